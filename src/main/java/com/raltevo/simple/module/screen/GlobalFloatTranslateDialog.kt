/*
 * Shows a floating view with a source text and its translation, each with copy and speech
 * controls, plus a retry action. Views are looked up in initView, which post runs after inflation.
 * Until then sourceTextView is null and runDelayedTask returns without translating. runDelayedTask
 * shows the translating state, arms a timeout on UiRunner under NET_WORK_TOKEN and launches
 * translateSource on the main dispatcher. Each translate callback removes that token, then shows
 * the result, shows retry, or opens the VIP launcher and closes. Detaching cancels the timeout,
 * speech loading, playback and the job, and clears both texts.
 */
package com.raltevo.simple.module.screen

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.TextTranslatorRequestParams
import com.raltevo.simple.domain.model.event.MsgEvent
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.networkAdapter.TranslatorNetAdapter
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.sp.ScreenTranslatorLanguageSp
import com.raltevo.simple.utils.ClipboardUtils
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.TtsFileUtils
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.setDebouncingClick
import app.floatbutton.GlobalFloatDialogRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

class GlobalFloatTranslateDialog : FrameLayout {

    /**
     * Both constructors inflate the same layout into this view and defer initView with post, so it
     * runs after the constructor returns, once the view's queued work is processed.
     */
    constructor(context: Context) : super(context){
        inflate(context, R.layout.float_window_translate_dialog_layout, this)
        post { initView() }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        inflate(context, R.layout.float_window_translate_dialog_layout, this)
        post { initView() }
    }



    /*原文*/
    var sourceTextView: TextView? = null
    /*翻译结果*/
    var resultTextView: TextView? = null

    var translatingLayout: LinearLayout? = null
    var retryTextView: TextView? = null
    var resScrollView: NestedScrollView? = null
    var sourceScrollView: NestedScrollView? = null
    var sourceCopyImage: ImageView? = null
    var sourcePlayAnimation: LottieAnimationView? = null
    var sourceLoadingAnimation: LottieAnimationView? = null
    var resCopyImage: ImageView? = null
    var resPlayAnimation: LottieAnimationView? = null
    var resLoadingAnimation: LottieAnimationView? = null
    /**
     * One adapter per dialog; translateSource reuses it for every request, including retries.
     */
    private val netAdapter =  TranslatorNetAdapter()

    /**
     * Replaced on every runDelayedTask call after the previous job is cancelled, so only the
     * latest request runs; onDetachedFromWindow also cancels it.
     */
    var translateJob: Job? = null
    var onClose: (() -> Unit)? = null
    /**
     * Set true only by the success callback and false by the failure, third callback and detach,
     * so it means a translation result is on screen.
     */
    var isTranslating = false
    /**
     * The retry button only runs this; it is cleared on detach, after which retry taps do nothing.
     */
    var motionRunnable: Runnable? = null

    /**
     * Both codes are empty until initView reads them, and ttsLoad returns early on an empty
     * language, so speech before initView does nothing.
     */
    var sourceLanguage = ""
    var targetLanguage = ""

    private fun initView(){
        sourceLanguage = FloatLanguageManager.getSourceLanguage()
        targetLanguage = FloatLanguageManager.getTargetLanguage()
        sourceTextView = findViewById(R.id.floatWindowTvSource)//原文
        resScrollView = findViewById(R.id.floatWindowNslRes)//翻译结果
        sourceScrollView = findViewById(R.id.floatWindowNslSource)//原文
        translatingLayout = findViewById(R.id.floatWindowLlTranslating)//翻译中
        retryTextView = findViewById(R.id.floatWindowTvRetry)//重新翻译
        resultTextView = findViewById(R.id.floatWindowTvRes)//翻译结果

        sourceCopyImage = findViewById(R.id.floatWindowIvCopy)//原文复制
        resCopyImage = findViewById(R.id.floatWindowResIvCopy)//翻译结果复制

        sourcePlayAnimation = findViewById(R.id.floatWindowSourceLottiePlay)//原文播放
        sourceLoadingAnimation = findViewById(R.id.floatWindowSourceLottieLoading)//原文播放中

        resPlayAnimation = findViewById(R.id.floatWindowResLottiePlay)//翻译结果播放
        resLoadingAnimation = findViewById(R.id.floatWindowResLottieLoading)//翻译结果播放中

        //关闭
        setDebouncingClick(500L,this){
            onClose?.invoke()
        }

        //原文复制
        sourceCopyImage?.let { view ->
            setDebouncingClick(500L, view){
                val text = sourceTextView?.text
                if (text != null) {
                    ClipboardUtils.copy(it.context,text.toString())
                    ToastUtils.showToastRes(R.string.ts_copy_success)
                }
            }
        }

        //翻译结果复制
        resCopyImage?.let { view ->
            setDebouncingClick(500L, view){
                // Before a successful translation the result view may hold stale or empty text, so
                // copying is allowed only while isTranslating is true.
                if (isTranslating){
                    val text = resultTextView?.text
                    if (text != null) {
                        ClipboardUtils.copy(it.context,text.toString())
                        ToastUtils.showToastRes(R.string.ts_copy_success)
                    }
                }

            }
        }

        //重新翻译
        retryTextView?.let { view ->
            setDebouncingClick(500L, view){
                motionRunnable?.run()
            }
        }

        //原文播放
        sourcePlayAnimation?.let { view ->
            setDebouncingClick(500L, view){
                // The source side is spoken with sourceLanguage, taken from FloatLanguageManager
                // at initView time, not re-read per tap.
                ttsLoad(this,sourceLanguage,sourceTextView?.text?.toString(),sourcePlayAnimation,sourceLoadingAnimation)
            }
        }

        //翻译结果播放
        resPlayAnimation?.let { view ->
            setDebouncingClick(500L, view){
                // Gated like the copy button, so speech is only requested for a result produced by
                // a successful translation.
                if (isTranslating){
                    ttsLoad(this,targetLanguage,resultTextView?.text?.toString(),resPlayAnimation,resLoadingAnimation)
                }
            }
        }
    }

    fun setRetryVisible(visible: Boolean){
        retryTextView?.isVisible = visible
    }

    fun setTranslatingVisible(visible: Boolean){
        translatingLayout?.isVisible = visible
    }

    /**
     * Removing the NET_WORK_TOKEN callback first keeps the pending timeout runnable from acting on
     * this detached view. The texts are cleared so a reattached instance starts empty.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        UiRunner.removeCallbacks(NET_WORK_TOKEN)
        TtsUpLoadManger.cancelLoad()
        TtsPlayerManager.getInstance().stop()
        sourceTextView?.text = ""
        resultTextView?.text = ""
        translateJob?.cancel()
        isTranslating = false
        motionRunnable = null
    }



    /**
     * 翻译原文
     */
    suspend fun translateSource(sourceText: String){
        val mInstance = ScreenTranslatorLanguageSp.getInstance()
        val sourceSupportLanguage = GsonUtil.fromJsonToClass(
            Language::class.java,
            mInstance.getSourceLanguage())?.name


        val targetSupportLanguage = GsonUtil.fromJsonToClass(
            Language::class.java,
            mInstance.getTargetLanguage())?.name

        // Sends the dialog's own sourceLanguage and targetLanguage with the text. Three callbacks
        // follow in order: success with the result, failure, and a third path that leaves
        // translation for the VIP launcher.
        netAdapter.translate(
            TextTranslatorRequestParams(
                sourceLanguage,
                targetLanguage,
                sourceText
            ),{
                val targetContent = it.targetContent
                UiRunner.removeCallbacks(NET_WORK_TOKEN)
                // Only non-VIP users have a successful translation counted against their free
                // uses; failures and the third path do not increment.
                if (!AppUserManager.isUserVip()){
                    TextLanguageManager.getInstance().incrementFreeUsedCount()
                }

                // Hides the progress and retry views, then reveals the result scroll view that
                // holds the translated text.
                isTranslating = true
                setTranslatingVisible(false)
                setRetryVisible(false)
                resScrollView?.isVisible = true
                resultTextView?.text = targetContent
            },{
                UiRunner.removeCallbacks(NET_WORK_TOKEN)
                isTranslating = false
                ToastUtils.showToastRes(R.string.ts_translator_failed)
                setTranslatingVisible(false)
                // After a failure the retry view is shown, and its tap runs motionRunnable rather
                // than calling runDelayedTask directly.
                setRetryVisible(true)
            },{
                UiRunner.removeCallbacks(NET_WORK_TOKEN)
                isTranslating = false
                // Launches the VIP screen from this view's context, then closes through onClose
                // like a manual dismiss.
                context?.let {
                    VipLauncherManager.launch(it)
                }
                onClose?.invoke()
            })
    }


    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // A back key reaches dispatchKeyEvent as both a down and an up event, so one press posts
        // MsgEvent(11) twice. The event still goes on to normal dispatch afterwards.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getDefault().post(MsgEvent(11))
        }
        return super.dispatchKeyEvent(event)
    }

    companion object{

        const val defaultIndex = 0

        private const val NET_WORK_TOKEN = "NET_WORK_TOKEN"

        /**
         * Translates the source text the dialog shows, once its views exist (also the retry). The
         * network error runnable fires if no answer comes within 10 s.
         */
        @JvmStatic
        fun runDelayedTask(dialog: GlobalFloatTranslateDialog) {
            val sourceText = dialog.sourceTextView?.text?.toString()
            // Nothing is sent for null or empty text, and in that case the visible state and any
            // running job stay as they are.
            if (sourceText.isNullOrEmpty()) return
            dialog.setRetryVisible(false)
            dialog.setTranslatingVisible(true)
            // The timeout is armed before the job starts, and every translate callback removes it
            // by the same token, so it only fires when no callback arrives in time.
            UiRunner.postDelayedWithToken(NET_WORK_TOKEN, 10_000L, GlobalFloatDialogRunnable(dialog, 3))
            dialog.translateJob?.cancel()
            // A new scope is created for each call and is not tied to the view, so translateJob
            // and the detach handler are the only ways this work is cancelled.
            dialog.translateJob = CoroutineScope(Dispatchers.Main).launch {
                dialog.translateSource(sourceText)
            }
        }

        /**
         * Starting rewinds to frame 0 and makes the view opaque. Stopping cancels it and hides it
         * through alpha, so the view keeps its layout space and stays clickable.
         */
        private fun toggleAnimation(animationView: LottieAnimationView?, startPlaying: Boolean) {
            animationView?.apply {
                if (startPlaying) {
                    progress = 0f
                    alpha = 1f
                    playAnimation()
                } else {
                    pauseAnimation()
                    cancelAnimation()
                    alpha = 0f
                }
            }
        }

        /**
         * Leaves the play icon visible on its last frame, which serves as the idle look after
         * playback ends or loading fails.
         */
        private fun resetAnimation(animationView: LottieAnimationView?) {
            animationView?.apply {
                cancelAnimation()
                alpha = 1f
                progress = 1f
            }
        }

        /**
         * Playing forces visibility and opacity; stopping only hides through alpha and pauses, so
         * progress stays where it stopped.
         */
        private fun updatePlayState(
            dialog: GlobalFloatTranslateDialog,
            animationView: LottieAnimationView?,
            isPlaying: Boolean
        ) {
            animationView?.apply {
                if (isPlaying) {
                    isVisible = true
                    alpha = 1f
                    playAnimation()
                } else {
                    alpha = 0f
                    pauseAnimation()
                }
            }
        }

        /**
         * Loads speech for text in the given language, then plays the returned file. The play icon
         * hides while the loading spinner runs, and the icon comes back when playback starts.
         * After completion or failure, the icon returns to its idle last frame.
         */
        private fun ttsLoad(dialog: GlobalFloatTranslateDialog, language:String,text: String?,playAnimation: LottieAnimationView?, loadingAnimation: LottieAnimationView?) {
            if (language.isEmpty() || text.isNullOrEmpty()) return

            TtsUpLoadManger.load(dialog.context
                ,language
                ,text
                , object : TtsUpLoadManger.LoadEventListener() {
                    override fun onStarted() {
                        updatePlayState(dialog, playAnimation, false)
                        toggleAnimation(loadingAnimation, true)
                    }

                    // The spinner is stopped before playback begins. Then the player callbacks
                    // drive the play icon: prepared shows it animating, complete hides it, and
                    // finish resets it.
                    override fun onSuccess(key: String, filePath: String) {
                        toggleAnimation(loadingAnimation, false)
                        TtsPlayerManager.getInstance().play(dialog.context, filePath, object : MyPlayer.PlayEventListener() {
                            override fun onComplete() {
                                updatePlayState(dialog, playAnimation, false)
                            }

                            override fun onFinish() {
                                resetAnimation(playAnimation)
                            }

                            override fun onError2() {
                                ToastUtils.showToastRes(R.string.ts_tts_play_error)
                                // After a playback error the file at filePath is deleted through
                                // TtsFileUtils.
                                filePath?.let { TtsFileUtils.deleteTtsFile(dialog.context, File(it)) }
                            }

                            override fun onPrepared2() {
                                updatePlayState(dialog, playAnimation, true)
                            }
                        })
                    }

                    // In this listener onFinished shows the speech error toast, stops the spinner
                    // and restores the idle play icon.
                    override fun onFinished() {
                        ToastUtils.showToastRes(R.string.ts_tts_play_error)
                        toggleAnimation(loadingAnimation, false)
                        resetAnimation(playAnimation)
                    }
                })
        }

    }

}
