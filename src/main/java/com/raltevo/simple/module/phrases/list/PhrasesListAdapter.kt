/*
 * Shows a flat list of group headers and phrase rows, each row with its text in the source and
 * target languages and a Lottie play button whose animation reflects the row's loading or playing
 * state. Every entry in items is a GroupHeaderItem or a PhraseItem; getItemViewType,
 * onCreateViewHolder and onBindViewHolder switch on that split. Binding reads the shared
 * sourceCode, targetCode and selectedItem. Tapping a play button updates the selection and passes
 * the phrase and targetCode to onPhraseClick.
 */
package com.raltevo.simple.module.phrases.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ItemPhraseBinding
import com.zenletia.ycfy.databinding.ItemPhrasesGroupBinding
import com.raltevo.simple.module.phrases.MultiLangText
import com.raltevo.simple.utils.setDefaultDebouncingClick

class PhrasesListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_GROUP_HEADER = 0
        const val VIEW_TYPE_PHRASE_ITEM = 1
    }

    /**
     * Language code used for the header text and the upper text of each phrase row; targetCode
     * selects the lower text.
     */
    var sourceCode: String = ""
    var targetCode: String = ""
    /**
     * Item whose play button was last tapped. Being a data class, it is compared with other items
     * by field values.
     */
    var selectedItem: PhraseItem? = null
    /**
     * Callers fill this list directly. The adapter never announces changes to it, so callers must
     * notify the adapter themselves.
     */
    val items = ArrayList<Any>()

    /**
     * Resets the selected row's flags before rebinding every row, so its button goes back to the
     * idle frame.
     */
    fun clearSelection() {
        selectedItem?.let {
            it.isLoading = false
            it.isPlaying = false
        }
        selectedItem = null
        notifyDataSetChanged()
    }

    var onPhraseClick: ((MultiLangText, String) -> Unit)? = null

    /**
     * With an empty list there is nothing to redraw, so no notify happens.
     */
    fun setLanguages(srcCode: String, targetCode: String) {
        this.sourceCode = srcCode
        this.targetCode = targetCode
        if (items.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    inner class GroupHeaderViewHolder(val binding: ItemPhrasesGroupBinding) : RecyclerView.ViewHolder(binding.root)

    data class GroupHeaderItem(val groupName: MultiLangText)

    /**
     * isFirst, isLast and isSingle only choose the background and divider. isLoading and isPlaying
     * are mutable and read at bind time to pick the animation.
     */
    data class PhraseItem(
        val phrase: MultiLangText,
        val isFirst: Boolean,
        val isLast: Boolean,
        val isSingle: Boolean,
        var isLoading: Boolean = false,
        var isPlaying: Boolean = false,
    )

    inner class PhraseItemViewHolder(val binding: ItemPhraseBinding) : RecyclerView.ViewHolder(binding.root) {
        var onClick: ((PhraseItem) -> Unit)? = null
        /**
         * These file names also serve as the play button's tag, recording which animation it
         * currently holds.
         */
        val loadingAnimationFile = "ts_lottie_tts_loading.json"
        val playAnimationFile = "ts_lottie_home_play.json"

        // 缓存已加载的动画内容
        private val compositionCache = mutableMapOf<String, String>()

        /**
         * Reads an asset's JSON at most once per holder, then parses it on the calling thread. If
         * parsing yields no composition, the view keeps its previous animation. Otherwise the
         * animation loops endlessly from the start.
         */
        fun loadAnimation(view: LottieAnimationView, fileName: String) {
            // 从缓存中获取或加载动画内容
            val animationContent = compositionCache.getOrPut(fileName) {
                view.context.assets.open(fileName).bufferedReader().use { it.readText() }
            }

            // 直接使用动画内容创建Composition
            val composition = LottieCompositionFactory.fromJsonStringSync(animationContent, fileName).value ?: return
            view.setComposition(composition)
            view.repeatMode = LottieDrawable.RESTART
            view.repeatCount = LottieDrawable.INFINITE
        }
    }

    /**
     * Anything other than a GroupHeaderItem counts as a phrase row, and binding then casts it to
     * PhraseItem.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is GroupHeaderItem -> VIEW_TYPE_GROUP_HEADER
            else -> VIEW_TYPE_PHRASE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GROUP_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_phrases_group, parent, false)
                ItemPhrasesGroupBinding.bind(view).let { binding ->
                    GroupHeaderViewHolder(binding)
                }
            }

            VIEW_TYPE_PHRASE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_phrase, parent, false)

                ItemPhraseBinding.bind(view).let { binding ->
                    PhraseItemViewHolder(binding)
                }
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GroupHeaderViewHolder -> {
                val item = items[position] as GroupHeaderItem
                holder.binding.textView.text = item.groupName.getByLangCode(sourceCode)
            }

            is PhraseItemViewHolder -> {
                val item = items[position] as PhraseItem

                // Reassigned on every bind, so the handler reads the adapter's current selection
                // and targetCode. Example: A is selected and B is tapped; A's flags are cleared,
                // every row rebinds, B becomes selected, and onPhraseClick gets B's phrase.
                // Tapping A again keeps the selection and just calls onPhraseClick again.
                holder.onClick = { phraseItem ->
                    // 如果当前点击的不是已选择的项目，则清除之前的选择
                    if (selectedItem != null && selectedItem != phraseItem) {
                        clearSelection()
                    }

                    // 设置新的选择项目
                    selectedItem = phraseItem
                    onPhraseClick?.invoke(phraseItem.phrase, targetCode)
                }

                holder.binding.apply {
                    tvSourceText.text = item.phrase.getByLangCode(sourceCode)
                    // 获取目标语言对应的文本
                    val translatedText = item.phrase.getByLangCode(targetCode)
                    // 然后更新 targetText
                    tvTargetText.text = translatedText

                    // 根据item的位置设置不同的背景
                    val backgroundResId = when {
                        // Order matters: a row with both isSingle and isFirst set gets the single
                        // background.
                        item.isSingle -> R.drawable.phrase_item_bg_single
                        item.isFirst -> R.drawable.phrase_item_bg_first
                        item.isLast -> R.drawable.phrase_item_bg_last
                        else -> R.drawable.phrase_item_bg_middle
                    }
                    root.setBackgroundResource(backgroundResId)

                    // 设置分割线的显示
                    divider.visibility = if (item.isLast || item.isSingle) View.GONE else View.VISIBLE

                    // 处理Lottie动画
                    ttsPlay.apply {
                        // 先取消之前的动画
                        cancelAnimation()

                        // isLoading is checked first, so a row with both flags set shows the
                        // loading animation.
                        when {
                            item.isLoading -> {
                                // 只在动画资源发生变化时才重新设置
                                if (tag != holder.loadingAnimationFile) {
                                    holder.loadAnimation(this, holder.loadingAnimationFile)
                                    // The tag is set after loading, so a later bind of the same
                                    // state can compare against it.
                                    tag = holder.loadingAnimationFile
                                    playAnimation()
                                }
                            }

                            item.isPlaying -> {
                                // 只在动画资源发生变化时才重新设置
                                if (tag != holder.playAnimationFile) {
                                    holder.loadAnimation(this, holder.playAnimationFile)
                                    tag = holder.playAnimationFile
                                    playAnimation()
                                }
                            }

                            else -> {
                                // 显示最后一帧而不播放动画，并清除tag
                                holder.loadAnimation(this, holder.playAnimationFile)
                                // Moves to the last frame of the play animation without playing
                                // it. Clearing the tag makes the next loading or playing bind
                                // reload its file.
                                progress = 1f
                                tag = null
                            }
                        }
                    }

                    // 总是设置点击监听器
                    ttsPlay.setDefaultDebouncingClick {
                        // Passes the item captured at this bind, not whatever the holder shows
                        // later.
                        holder.onClick?.invoke(item)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
