/*
 * Routes one click to one of several screen actions, chosen by the integer kind given at
 * construction together with an untyped target and payload. Kind 1 starts the package installer
 * for a downloaded file, and kinds 2, 3, 5 and 9 forward the click to a phone input handler, a
 * document result screen, a dictionary callback or a pronunciation callback. Kinds 6, 7, 8 and the
 * default share one playback pattern: ignore the click while the item is loading or playing, mark
 * it as loading and show the row's loading animation. All but kind 6 then ask the host fragment
 * for a login check, reset the row that played before, record the new row and start TTS loading.
 */
package com.base.subscribe.helper

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.core.content.FileProvider

import com.base.subscribe.UserManager
import com.`milavia`.report.sdk.AppState
import com.`milavia`.report.sdk.AppUpgradeActivity
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.raltevo.simple.adapter.TransDocRecordAdapter
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.database.bean.HeadsetTransBean
import com.raltevo.simple.database.bean.HeadsetTransModeFreeHistoryBean
import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.module.camera.word.model.WordTranslationResult
import com.raltevo.simple.module.camera.word.ui.WordTranslationResultCardView
import com.raltevo.simple.module.doc.result.DocTransManager
import com.raltevo.simple.module.headset.CurrentHeadsetPlayBean
import com.raltevo.simple.module.headset.CurrentPlayBeanModeFree
import com.raltevo.simple.module.headset.PlayClickListener
import com.raltevo.simple.module.headset.TouchFragmentPlayClickListener
import com.raltevo.simple.module.headset.adapter.HeadsetTransAdapter
import com.raltevo.simple.module.headset.adapter.HeadsetTransModeFreeAdapter
import com.raltevo.simple.module.headset.adapter.HeadsetTransModeTouchAdapter
import com.raltevo.simple.module.notificationbar.PronunciationItemUiState
import com.raltevo.simple.module.notificationbar.PronunciationItemViewHolder
import com.raltevo.simple.module.voice.CurrentPlayBean
import com.raltevo.simple.module.voice.VoiceTranslationFragment
import com.raltevo.simple.module.voice.ItemPlayClickListener
import com.raltevo.simple.module.voice.adapter.VoiceTransAdapter
import com.raltevo.simple.service.AppUserManager

import phone.login.PhoneInputBinding

import java.io.File

/**
 * Single click listener for many screens, chosen by kind. Each branch casts target and payload to
 * the types it expects, so a wrong pairing throws ClassCastException on click. Any kind other than
 * 1 to 3 and 5 to 9 falls to the voice translation branch.
 */
class MultiClickListener(private val target:Any,private val payload:Any,private val kind:Int):View.OnClickListener {

    /**
     * The playback branches return from the whole method when the item is busy. The clicked view v
     * is used only by kind 2.
     */
    override fun onClick(v: View) {
        when (kind) {

        1 -> {
            target as AppUpgradeActivity
            val filePath = payload as String
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus ".NimbusFileProvider". It must match a
                // provider declared in the manifest, or getUriForFile throws
                // IllegalArgumentException.
                val contentUri = FileProvider.getUriForFile(
                        target,
                        target.packageName.toString() + ".NimbusFileProvider",
                        File(filePath)
                )
                // Without this read grant the installer cannot open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                contentUri
            } else {
                Uri.fromFile(File(filePath))
            }
            // The APK MIME type makes the system package installer handle the intent.
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            target.startActivity(intent)
            // The event is reported only after startActivity returns, so if no activity can handle
            // the intent, the exception skips the report.
            AppState.reportEvent("xh_ubc", null, false)
        }
        // Only this branch passes on the clicked view.
        2 -> { PlPhoneInputFrag.onInputClick(target as PhoneInputBinding, payload as PlPhoneInputFrag, v) }


        3 -> {
            val itemView = (target as TransDocRecordAdapter.DocRecordHolder).itemView
            val bean = payload as  DocTransHistoryBean
            // All four fields are asserted non-null, so a history record missing any of them
            // throws NullPointerException on click.
            DocTransManager.openDocTransResult(itemView.context, bean.srcContent!!, bean.dstContent!!, bean.dstDownloadUrl!!, bean.dst_filename!!, false)
        }
        5 -> {
            val result = target as WordTranslationResult
            val view = payload as WordTranslationResultCardView
            val englishDictionaryResult = result.englishDictionaryResult
            // Nothing happens when either the dictionary result or the card's callback is null.
            englishDictionaryResult?.let { view.onDictionaryClick?.invoke(it) }

        }

        6 -> {
            val bean = target as HeadsetTransModeOutputHistoryBean
            payload as HeadsetTransAdapter.HeadsetOutputViewHolder

            // This guard stops repeated taps from starting a second load for the same item while
            // the first is loading or playing.
            if (bean.isDowning || bean.isPlaying) {
                return
            }
            // The flags are set before any rebind, so a row rebound at this point shows the
            // loading state.
            bean.isDowning = true
            bean.isPendPlay = true
            // The alphas hide the play and end animations and show only the loading one.
            payload.playVoiceAnimation.alpha = 0f
            payload.playEndAnimation.alpha = 0f
            payload.loadingAnimation.alpha = 1f
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer bound.
            // The listener gets the position as it is.
            payload.playClickListener?.onPlayClick(payload.adapterPosition, bean)
        }

        7 -> {
            val bean = target as HeadsetTransModeFreeHistoryBean
            val h = payload as HeadsetTransModeFreeAdapter.BaseVoiceHolder

            if (bean.isDowning || bean.isPlaying) {
                return
            }
            bean.isDowning = true
            bean.isPendPlay = true
            h.playVoiceAnimation.alpha = 0f
            h.playEndAnimation.alpha = 0f
            h.loadingAnimation.alpha = 1f
            val listener = h.playClickListener
            if (listener != null) {
                val adapterPosition = h.adapterPosition
                // The listener must be a PlayClickListener; any other listener type throws
                // ClassCastException here.
                val fragment = (listener as PlayClickListener).fragment
                // Without login, both flags are rolled back and the row is rebound so it leaves
                // the loading state. Then the login screen opens and no TTS is loaded.
                if (!UserManager.isLogin()) {
                    bean.isDowning = false
                    bean.isPendPlay = false
                    fragment.mAdapter.notifyItemChanged(adapterPosition)
                    AppUserManager.toLogin(fragment.requireActivity())
                } else {
                    try {
                        // Any exception from stop is swallowed, so a failed stop does not block
                        // loading the new item.
                        TtsPlayerManager.getInstance().stop()
                    } catch (e: Exception) {
                    }
                    // Reset the item that was playing before, if it is another one
                    if (fragment.currentPlayBean.pos != -1 && fragment.currentPlayBean.pos != adapterPosition) {
                        fragment.currentPlayBean.data?.isPendPlay = false
                        fragment.currentPlayBean.data?.isDowning = false
                        fragment.currentPlayBean.data?.isPlaying = false
                        fragment.mAdapter.notifyItemChanged(fragment.currentPlayBean.pos)
                    }
                    // Record the new item before load so that mLoadListener sees the current
                    // position and bean.
                    fragment.currentPlayBean = CurrentPlayBeanModeFree(adapterPosition, bean, bean.isLeft)
                    // A null context means the fragment is detached, and the load is skipped.
                    val context = fragment.context
                    if (context != null) {
                        // dstCode is asserted non-null, and dstContent is passed as it is.
                        TtsUpLoadManger.load(context, bean.dstCode!!, bean.dstContent, fragment.mLoadListener)
                    }
                }
            }
        }
        8 -> {
            val bean = target as HeadsetTransBean
            val h = payload as HeadsetTransModeTouchAdapter.BaseVoiceHolder

            if (bean.isDowning || bean.isPlaying) {
                return
            }
            bean.isDowning = true
            bean.isPendPlay = true
            h.playVoiceAnimation.alpha = 0f
            h.playEndAnimation.alpha = 0f
            h.loadingAnimation.alpha = 1f
            val listener = h.playClickListener
            if (listener != null) {
                val adapterPosition = h.adapterPosition
                // Same flow as kind 7, but the listener must be a TouchFragmentPlayClickListener,
                // and the fragment's adapter and loadListener are used.
                val fragment = (listener as TouchFragmentPlayClickListener).fragment
                if (!UserManager.isLogin()) {
                    bean.isDowning = false
                    bean.isPendPlay = false
                    fragment.adapter.notifyItemChanged(adapterPosition)
                    AppUserManager.toLogin(fragment.requireActivity())
                } else {
                    // Stopping goes through the fragment here, not through TtsPlayerManager
                    // directly.
                    fragment.stopTtsPlayback()
                    // Reset the item that was playing before, if it is another one
                    if (fragment.currentPlayBean.pos != -1 && fragment.currentPlayBean.pos != adapterPosition) {
                        fragment.currentPlayBean.data?.isPendPlay = false
                        fragment.currentPlayBean.data?.isDowning = false
                        fragment.currentPlayBean.data?.isPlaying = false
                        fragment.adapter.notifyItemChanged(fragment.currentPlayBean.pos)
                    }
                    // Unlike kind 7, the record holds only the position and bean, with no side
                    // flag.
                    fragment.currentPlayBean = CurrentHeadsetPlayBean(adapterPosition, bean)
                    val context = fragment.context
                    if (context != null) {
                        TtsUpLoadManger.load(context, bean.dstCode!!, bean.dstContent, fragment.loadListener)
                    }
                }
            }
        }
        9 -> {
            target as PronunciationItemUiState
            val binding = (payload as PronunciationItemViewHolder).binding
            // The callback gets the item state itself and the speaker view from the row binding.
            target.onPlay.invoke(target,binding.symbolSpeaker)
        }
        else -> {
            // Any kind without its own branch ends here, so target must be a VoiceTransBean and
            // payload a VoiceTransAdapter.BaseVoiceHolder.
            val bean = target as VoiceTransBean
            val h = payload as VoiceTransAdapter.BaseVoiceHolder

            if (bean.isDowning || bean.isPlaying) {
                return
            }
            bean.isDowning = true
            bean.isPendPlay = true
            h.playVoiceView.alpha = 0f
            h.playVoiceEndView.alpha = 0f
            h.loadingView.alpha = 1f
            val listener = h.playClickListener
            if (listener != null) {
                val adapterPosition = h.adapterPosition
                val fragment = (listener as ItemPlayClickListener).fragment
                // Unlike kinds 7 and 8, playback is stopped and the previous row reset before the
                // login check.
                try {
                    TtsPlayerManager.getInstance().stop()
                } catch (e: Exception) {
                }
                // Reset the item that was playing before, if it is another one
                if (fragment.currentPlay.pos != -1 && fragment.currentPlay.pos != adapterPosition) {
                    fragment.currentPlay.data?.isPendPlay = false
                    fragment.currentPlay.data?.isDowning = false
                    fragment.currentPlay.data?.isPlaying = false
                    fragment.getAdapter()?.notifyItemChanged(fragment.currentPlay.pos)
                }
                // The new item is recorded even when the user is not logged in. resetPlayState
                // below then receives the fragment holding this new record.
                fragment.currentPlay = CurrentPlayBean(adapterPosition, bean)
                if (!UserManager.isLogin()) {
                    // Playback state is handed to the fragment's resetPlayState instead of
                    // clearing the bean's flags here.
                    VoiceTranslationFragment.resetPlayState(fragment)
                    AppUserManager.toLogin(fragment.requireActivity())
                } else {
                    val context = fragment.context
                    if (context != null) {
                        // As in kind 7, the load runs only while the fragment has a context, and
                        // dstCode must not be null.
                        TtsUpLoadManger.load(context, bean.dstCode!!, bean.dstContent, fragment.mLoadListener)
                    }
                }
            }

        }
        }
    }
}
