/*
 * Shows one saved translation in a bottom sheet and lets the user hear either side spoken, copy or
 * enlarge the target text, or close the sheet. Text and language codes come from a TextTransBean
 * in the fragment arguments. Speech is two-staged: a click asks TtsUpLoadManger for an audio file
 * through a load listener for that area, and that listener's success passes the file path to
 * TtsPlayerManager with a matching play listener. The input and result areas each have their own
 * pair of listener classes, and both pairs drive the animated views only through the companion
 * helpers.
 */
package com.raltevo.simple.module.text

import android.content.Context
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import com.base.subscribe.UserManager
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentTextTranslationResultLayoutBinding
import com.raltevo.simple.base.BaseBindingBottomSheetFragment
import com.raltevo.simple.database.bean.TextTransBean
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.module.landscapescreenshow.LandscapeScreenShowActivity
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ClipboardUtils
import com.raltevo.simple.utils.StatusBarUtil
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.TtsFileUtils
import com.raltevo.simple.utils.setDebouncingClick
import java.io.File

class TextTransResultFragment : BaseBindingBottomSheetFragment<FragmentTextTranslationResultLayoutBinding>() {

    companion object {
        /**
         * Starting rewinds progress to 0 so every load shows the animation from the start;
         * stopping pauses, cancels and fades the view to alpha 0 but leaves its visibility
         * unchanged.
         */
        private fun setInputLoading(fragment: TextTransResultFragment, loading: Boolean) {
            fragment.binding?.inputLoadingView?.let { loadingView ->
                if (loading) {
                    loadingView.progress = 0f
                    loadingView.alpha = 1f
                    loadingView.playAnimation()
                } else {
                    loadingView.pauseAnimation()
                    loadingView.cancelAnimation()
                    loadingView.alpha = 0f
                }
            }
        }

        /**
         * Despite the parameter name, the flag means playing: true also forces VISIBLE before
         * fading in, while false only fades out and pauses, leaving the animation on its current
         * frame.
         */
        private fun setInputPlaying(fragment: TextTransResultFragment, loading: Boolean) {
            fragment.binding?.inputPlayView?.let { playView ->
                if (loading) {
                    playView.visibility = View.VISIBLE
                    playView.alpha = 1f
                    playView.playAnimation()
                } else {
                    playView.alpha = 0f
                    playView.pauseAnimation()
                }
            }
        }

        /**
         * Same start and stop behaviour as setInputLoading, applied to the result area's loading
         * view.
         */
        private fun setResultLoading(fragment: TextTransResultFragment, loading: Boolean) {
            fragment.binding?.resultLoadingView?.let { loadingView ->
                if (loading) {
                    loadingView.progress = 0f
                    loadingView.alpha = 1f
                    loadingView.playAnimation()
                } else {
                    loadingView.pauseAnimation()
                    loadingView.cancelAnimation()
                    loadingView.alpha = 0f
                }
            }
        }

        /**
         * Unlike setInputPlaying, this never changes visibility; it only toggles alpha and the
         * animation.
         */
        private fun setResultPlaying(fragment: TextTransResultFragment, loading: Boolean) {
            fragment.binding?.resultPlayView?.let { playView ->
                if (loading) {
                    playView.alpha = 1f
                    playView.playAnimation()
                } else {
                    playView.alpha = 0f
                    playView.pauseAnimation()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_text_translation_result_layout
    }

    override fun initViews(view: View) {
        // Back removes this fragment instead of running the default back action; tying the
        // callback to viewLifecycleOwner unregisters it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            parentFragmentManager.beginTransaction()
                .remove(this@TextTransResultFragment)
                .commit()
        }
        // The non-null assertion means initViews needs the fragment attached to an activity with a
        // window, or it throws.
        StatusBarUtil.setLightStatusBar(activity?.window!!, false)
        // Only the top padding follows the system bars inset, and returning CONSUMED stops child
        // views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = statusBars.top)
            WindowInsetsCompat.CONSUMED
        }

        // With no bean under this key nothing is bound and no click listener is set, so only back
        // handling and inset padding take effect.
        arguments?.getParcelable<TextTransBean>("key_trans_history_bean")
            ?.let { bean ->
                binding?.srcLangText?.text = bean.srcName
                binding?.srcText?.text = bean.srcContent
                binding?.dstLangText?.text = bean.dstName
                binding?.dstText?.text = bean.dstContent
                // Clicks within 500 ms are ignored; a null srcCode or srcContent throws at click
                // time, not when the sheet opens.
                binding?.inputPlayView?.setDebouncingClick(500) {
                    val srcCode = bean.srcCode!!
                    val srcContent = bean.srcContent!!
                    context?.let { ctx ->
                        // Speech playback requires a logged-in user
                        if (!UserManager.isLogin()) {
                            // A logged-out user is sent to login and no audio is requested, so
                            // playback needs another tap after logging in.
                            AppUserManager.doLogin(requireActivity())
                        } else {
                            TtsUpLoadManger.load(
                                ctx, srcCode, srcContent,
                                InputAreaTtsLoadListener(this@TextTransResultFragment)
                            )
                        }
                    }
                }
                // Mirrors the source-text path for the target text, reporting to the result area's
                // load listener.
                binding?.resultPlayView?.setDebouncingClick(500) {
                    val dstCode = bean.dstCode!!
                    val dstContent = bean.dstContent!!
                    context?.let { ctx ->
                        if (!UserManager.isLogin()) {
                            AppUserManager.doLogin(requireActivity())
                        } else {
                            TtsUpLoadManger.load(
                                ctx, dstCode, dstContent,
                                ResultAreaTtsLoadListener(this@TextTransResultFragment)
                            )
                        }
                    }
                }
                binding?.dstCopyButton?.setDebouncingClick(500) { v ->
                    ClipboardUtils.copyToClipboard(v.context, bean.dstContent)
                    ToastUtils.showToastRes(R.string.ts_copy_success)
                }
                // A null dstCode throws when this button is tapped.
                binding?.dstFullscreenButton?.setDebouncingClick(500) { v ->
                    LandscapeScreenShowActivity.start(v.context, bean.dstContent, bean.dstCode!!)
                }
                // Closes the sheet the same way the back callback does.
                binding?.closeButton?.setDebouncingClick(500) {
                    parentFragmentManager.beginTransaction()
                        .remove(this@TextTransResultFragment)
                        .commit()
                }
            }
    }

    /**
     * Playback callbacks for the source text: preparing shows the playing animation, completion
     * hides it, and an error reports and discards the audio file that failed.
     */
    private class InputTtsRealStartPlayListener(
        private val fragment: TextTransResultFragment,
        private val filePath: String?,
        private val context: Context
    ) : MyPlayer.PlayEventListener() {

        override fun onPrepared2() {
            setInputPlaying(fragment, true)
        }

        override fun onComplete() {
            setInputPlaying(fragment, false)
        }

        /**
         * The file at filePath is deleted after an error; a null path skips deletion and only
         * shows the toast.
         */
        override fun onError2() {
            ToastUtils.showToastRes(R.string.ts_tts_play_error)
            if (filePath != null) {
                val file = File(filePath)
                TtsFileUtils.deleteTtsFile(context, file)
            }
        }

        /**
         * Leaves the play view opaque and parked on its last frame, the same idle look that a
         * failed load restores.
         */
        override fun onFinish() {
            fragment.binding?.inputPlayView?.let {
                it.cancelAnimation()
                it.alpha = 1f
                it.progress = 1f
            }
        }
    }

    /**
     * Load callbacks for the source text; a successful load starts playback with
     * InputTtsRealStartPlayListener.
     */
    private class InputAreaTtsLoadListener(private val fragment: TextTransResultFragment) :
        TtsUpLoadManger.LoadEventListener() {
        override fun onStarted() {
            // Any running playing animation is hidden before the loading animation appears, so the
            // two never show together.
            setInputPlaying(fragment, false)
            setInputLoading(fragment, true)
        }

        override fun onSuccess(srcText: String, filePath: String) {
            setInputLoading(fragment, false)
            // The loading view is hidden before this check, so it cannot stay visible when the
            // fragment is no longer resumed; in that case the loaded audio is not played.
            if (fragment.lifecycle.currentState != Lifecycle.State.RESUMED) return
            val context = fragment.context ?: return
            TtsPlayerManager.getInstance().play(
                context, filePath, InputTtsRealStartPlayListener(
                    fragment = fragment,
                    filePath = filePath,
                    context = context
                )
            )
        }

        /**
         * Treated as failure: shows the error toast, stops loading and restores the play view to
         * its idle frame.
         */
        override fun onFinished() {
            ToastUtils.showToastRes(R.string.ts_tts_play_error)
            setInputLoading(fragment, false)
            fragment.binding?.inputPlayView?.let {
                it.cancelAnimation()
                it.alpha = 1f
                it.progress = 1f
            }
        }

    }

    /**
     * Result-area twin of InputAreaTtsLoadListener, acting on the result loading and play views
     * instead.
     */
    private class ResultAreaTtsLoadListener(private val fragment: TextTransResultFragment) :
        TtsUpLoadManger.LoadEventListener() {
        override fun onStarted() {
            setResultPlaying(fragment, false)
            setResultLoading(fragment, true)
        }

        override fun onSuccess(srcText: String, filePath: String) {
            setResultLoading(fragment, false)
            // As in the input listener, loading stops first and playback is skipped unless the
            // fragment is resumed.
            if (fragment.lifecycle.currentState != Lifecycle.State.RESUMED) return
            val context = fragment.context ?: return
            TtsPlayerManager.getInstance().play(
                context, filePath, ResultTtsRealStartPlayListener(
                    fragment = fragment,
                    filePath = filePath,
                    context = context
                )
            )
        }

        override fun onFinished() {
            ToastUtils.showToastRes(R.string.ts_tts_play_error)
            setResultLoading(fragment, false)
            fragment.binding?.resultPlayView?.let {
                it.cancelAnimation()
                it.alpha = 1f
                it.progress = 1f
            }
        }
    }

    /**
     * Result-area twin of InputTtsRealStartPlayListener; errors also delete the failed audio file
     * when a path is known.
     */
    private class ResultTtsRealStartPlayListener(
        private val fragment: TextTransResultFragment,
        private val filePath: String?,
        private val context: Context
    ) : MyPlayer.PlayEventListener() {

        override fun onPrepared2() {
            setResultPlaying(fragment, true)
        }

        override fun onComplete() {
            setResultPlaying(fragment, false)
        }

        override fun onError2() {
            ToastUtils.showToastRes(R.string.ts_tts_play_error)
            if (filePath != null) {
                val file = File(filePath)
                TtsFileUtils.deleteTtsFile(context, file)
            }
        }

        /**
         * Restores the result play view to an opaque, fully advanced idle frame.
         */
        override fun onFinish() {
            fragment.binding?.resultPlayView?.let {
                it.cancelAnimation()
                it.alpha = 1f
                it.progress = 1f
            }
        }
    }
}
