/*
 * Shows a list of TranslateRegion items as rows with original and translated text, each side
 * having its own Lottie speak button. A tap on either button reports the row position and a flag
 * (true for the translation side) through onItemAction. The single shared playState decides which
 * one button shows the loading or playing animation, and every other button is reset to a still
 * play icon. Callers change playState and then notify with a Boolean payload to rebind just that
 * side's button. Asset JSON is kept in assetCache, so each file is read only once.
 */
package com.raltevo.simple.module.camera.result.compare

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.parser.moshi.JsonReader
import com.zenletia.ycfy.databinding.LayoutItemCompareTranslationBinding
import com.raltevo.simple.module.camera.TranslateRegion
import okio.buffer
import okio.source
import java.io.BufferedReader
import java.io.ByteArrayInputStream

internal class CompareTranslationAdapter : RecyclerView.Adapter<CompareTranslationAdapter.ViewHolder>() {
    /**
     * Backing list read by getItemCount and full binds; callers mutate it and must notify the
     * adapter themselves.
     */
    val regions = arrayListOf<TranslateRegion>()
    /**
     * Maps asset file name to its full JSON text; entries are never removed and are shared by
     * every row.
     */
    val assetCache = mutableMapOf<String, String>()
    var onItemAction: ((Int, Boolean) -> Unit)? = null

    /**
     * Setting this redraws nothing by itself; only rows rebound afterwards pick up the new state.
     */
    var playState: PlayState = Initial
    /**
     * Read only during a full bind, so toggling it needs a rebind without payloads to take effect.
     */
    var showOriginal = true

    private fun LottieAnimationView.loadLottieAsset(assetFileName: String) {
        // 首先检查缓存
        val assetJson = assetCache
            .getOrPut(assetFileName) {
                // The whole file is read as text on the calling thread; if the open fails, the
                // exception escapes the bind and nothing is cached.
                BufferedReader(context.assets.open(assetFileName).reader()).use { it.readText() }
            }
        // 从缓存的JSON加载Lottie动画
        val composition = LottieCompositionFactory.fromJsonReaderSync(
            JsonReader.of(ByteArrayInputStream(assetJson.toByteArray()).source().buffer()),
            assetFileName,
            true
        ).value ?: return
        // A null parse result returns early above, leaving the view's previous animation and
        // repeat settings untouched.
        setComposition(composition)
        // Loops from the start until cancelAnimation is called.
        repeatMode = ValueAnimator.RESTART
        repeatCount = LottieDrawable.INFINITE
    }

    override fun getItemCount() = regions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutItemCompareTranslationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            binding.originalSpeak.setOnClickListener {
                // Position is read at click time so it follows item moves; it can be
                // RecyclerView.NO_POSITION (-1) while the holder is being removed, and it is
                // passed on as is.
                onItemAction?.invoke(bindingAdapterPosition, false)
            }
            binding.translationSpeak.setOnClickListener {
                onItemAction?.invoke(bindingAdapterPosition, true)
            }
        }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops looping animations for rows that scroll off screen.
        holder.binding.originalSpeak.cancelAnimation()
        holder.binding.translationSpeak.cancelAnimation()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // No payloads means a full bind, which the base class routes to the two-argument
            // override below.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach {
                // Each Boolean payload rebinds only that side's button, true for translation;
                // other payload types are ignored.
                if (it is Boolean) {
                    holder.bindPlayState(position, it)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val region = regions[position]
        holder.binding.originalText.text = region.originalText
        holder.binding.translationText.text = region.translation
        // Both sides are bound so a freshly bound row reflects the current playState.
        holder.bindPlayState(position, false)
        holder.bindPlayState(position, true)
        holder.binding.originalText.visibility = if (showOriginal) View.VISIBLE else View.GONE
        holder.binding.originalSpeak.visibility = if (showOriginal) View.VISIBLE else View.GONE
    }

    /**
     * The view's tag records which looping asset was started, so repeated binds leave a running
     * animation alone. Example: with playState = Loading(3, true), row 3's translation button
     * loads and plays the loading asset once; a later bind sees the tag and skips it, while row
     * 3's original button and all other rows get the play icon at full progress with the tag
     * cleared.
     */
    private fun ViewHolder.bindPlayState(position: Int, translation: Boolean) {
        val speakView = if (translation) binding.translationSpeak else binding.originalSpeak
        when (val state = playState) {
            is Initial -> {
                speakView.loadLottieAsset("ts_lottie_home_play.json")
                speakView.cancelAnimation()
                // Progress 1 shows the last frame as the still icon.
                speakView.progress = 1f
                speakView.tag = null
            }

            is Loading -> if (state.position == position && state.translation == translation) {
                // 加载中
                if (speakView.tag != "ts_lottie_tts_loading.json") {
                    speakView.loadLottieAsset("ts_lottie_tts_loading.json")
                    speakView.tag = "ts_lottie_tts_loading.json"
                    speakView.playAnimation()
                }
            } else {
                speakView.loadLottieAsset("ts_lottie_home_play.json")
                speakView.cancelAnimation()
                speakView.progress = 1f
                speakView.tag = null
            }

            is Playing -> if (state.position == position && state.translation == translation) {
                // Same asset as the still icon but looping; the tag changing from the loading name
                // is what makes the switch replay it.
                if (speakView.tag != "ts_lottie_home_play.json") {
                    speakView.loadLottieAsset("ts_lottie_home_play.json")
                    speakView.tag = "ts_lottie_home_play.json"
                    speakView.playAnimation()
                }
            } else {
                speakView.loadLottieAsset("ts_lottie_home_play.json")
                speakView.cancelAnimation()
                speakView.progress = 1f
                speakView.tag = null
            }
        }
    }

    class ViewHolder(val binding: LayoutItemCompareTranslationBinding) :
        RecyclerView.ViewHolder(binding.root)
}
