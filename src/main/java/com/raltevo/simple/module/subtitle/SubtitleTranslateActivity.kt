/*
 * Drives the subtitle-translation screen, where the user picks and swaps source and target
 * languages through the view model, opens settings and starts or stops SubtitleFloatService.
 * Starting runs a chain of checks: FloatStatusManager.showing, login, VIP status and the offline
 * model states, then requestCapture for overlay permission and a MediaProjection grant. The grant
 * is kept in SubtitleTranslateManager.resultCode and projectionData, which are written before the
 * service starts and cleared when the button stops it. A pendingCaptureRequest flag in the view
 * model, set from the KEY_REQUEST_CAPTURE extra, makes the next onResume ask for capture once
 * overlay permission is held. Offline model download progress arrives as modelStateFlow and is
 * shown through a loading dialog tagged "loading".
 */
package com.raltevo.simple.module.subtitle

import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.base.subscribe.UserManager
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivitySubtitleTranslateBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.LoadingDialog
import com.raltevo.simple.dialog.language.LanguageSelectedDialog
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.screen.FloatStatusManager
import com.raltevo.simple.module.subtitle.floating.SubtitleFloatService
import com.raltevo.simple.module.subtitle.setting.SubtitleSettingDialog
import com.raltevo.simple.module.text.MLKitTextTranslate
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 字幕翻译界面，确认悬浮窗与截屏权限后启动 [SubtitleFloatService]。
 */
class SubtitleTranslateActivity :
    BaseBindingActivity<ActivitySubtitleTranslateBinding>(R.layout.activity_subtitle_translate) {

    /**
     * Scoped to this activity, so the languages, the float flag and pendingCaptureRequest outlive
     * configuration changes that recreate the activity.
     */
    private val viewModel by viewModels<SubtitleTranslateViewModel>()

    /** 请求截屏权限的启动器。请求成功后进入 [SubtitleFloatService]。 */
    private val screenCaptureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            // Reached only when consent returned RESULT_OK with a data intent; a denial or null
            // data leaves the stored grant as it was and starts nothing. Once projectionData is
            // non-null, requestCapture starts the service from it without a new prompt.
            SubtitleTranslateManager.resultCode = result.resultCode
            SubtitleTranslateManager.projectionData = result.data
            startService(Intent(this, SubtitleFloatService::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so the start/stop icon follows SubtitleFloatService.running even
        // if the service changed state while this screen was not visible.
        viewModel.floatEnabled.value = SubtitleFloatService.running
        // 从悬浮窗权限设置返回后，若已授权则继续申请截屏
        val pendingCapture = viewModel.pendingCaptureRequest
        // The flag is cleared before the permission check, so the request is used up once whatever
        // the outcome. A user who comes back without overlay permission is not asked for capture
        // on later resumes.
        viewModel.pendingCaptureRequest = false
        if (pendingCapture && Settings.canDrawOverlays(this)) {
            val mediaProjectionManager = getSystemService(MediaProjectionManager::class.java)
            // Unlike requestCapture, this path does not look at projectionData and always asks for
            // a fresh consent.
            screenCaptureLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
        }
    }

    /**
     * Wires every click handler when binding is present, then attaches observers for both
     * languages, the model-state flow and the float flag. The observers attach even when binding
     * is null.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // The float button sends the user here when its grant was used: onResume asks again.
        if (intent.getBooleanExtra(KEY_REQUEST_CAPTURE, false)) viewModel.pendingCaptureRequest = true
        binding?.let {
            // Only finishes the activity. A service that is already running is not stopped here.
            it.a.setDebouncingClick {
                finish()
            }
            // 返回按钮避开状态栏
            ViewCompat.setOnApplyWindowInsetsListener(it.a) { view, insets ->
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Sets the top margin to the status-bar inset on each dispatch, replacing any
                // margin from the layout. The insets are returned unconsumed.
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = statusBars.top }
                insets
            }
            it.c.setDebouncingClick {
                // Requires sourceLanguage to hold a value, because the !! throws if it is still
                // null when this is clicked.
                LanguageSelectedDialog().apply {
                    selectedCallback = object : LanguageSelectedDialog.SelectedCallback {
                        override fun onLanguageSelected(bean: Language, isAutoChecked: Boolean) {
                            // A language that needs an offline model is not applied here.
                            // Confirming passes it to downloadOfflineModel with true, and the
                            // target picker passes false. Cancelling leaves the current source as
                            // it was.
                            if (SubtitleTranslateViewModel.needsOfflineModel(bean)) {
                                OfflineModelPromptDialog(
                                    R.string.app_ts_subtitle_translate_language_switch_prompt_dialog_title,
                                    R.string.app_ts_subtitle_translate_language_switch_prompt_dialog_content,
                                    R.string.app_ts_subtitle_translate_language_switch_prompt_dialog_confirm,
                                    R.string.app_ts_subtitle_translate_language_switch_prompt_dialog_cancel,
                                    onConfirm = {
                                        viewModel.downloadOfflineModel(bean, true)
                                    },
                                    onDismiss = {},
                                ).show(supportFragmentManager, null)
                            } else {
                                viewModel.setSourceLanguage(bean)
                            }
                        }

                        override fun onDismiss() {
                        }
                    }
                    // The source picker is narrowed to the subtitle-supported codes.
                    filterList = SubtitleTranslateManager.supportedLanguageCodes
                }
                    .showDialog(
                        supportFragmentManager, 1900,
                        viewModel.sourceLanguage.value!!.language,
                        TextLanguageManager.getInstance().getSourceRecentHistory()
                    )
            }
            it.f.setDebouncingClick {
                // Same flow as the source picker, except that no filterList is set, so the target
                // list is not narrowed to supportedLanguageCodes. It also opens through
                // showDialogWithCode with an empty string and needs targetLanguage to be non-null
                // for its !!.
                LanguageSelectedDialog().apply {
                    selectedCallback = object : LanguageSelectedDialog.SelectedCallback {
                        override fun onLanguageSelected(bean: Language, isAutoChecked: Boolean) {
                            if (SubtitleTranslateViewModel.needsOfflineModel(bean)) {
                                OfflineModelPromptDialog(
                                    R.string.app_ts_subtitle_translate_language_switch_prompt_dialog_title,
                                    R.string.app_ts_subtitle_translate_language_switch_prompt_dialog_content,
                                    R.string.app_ts_subtitle_translate_language_switch_prompt_dialog_confirm,
                                    R.string.app_ts_subtitle_translate_language_switch_prompt_dialog_cancel,
                                    onConfirm = {
                                        viewModel.downloadOfflineModel(bean, false)
                                    },
                                    onDismiss = {},
                                ).show(supportFragmentManager, null)
                            } else {
                                viewModel.setTargetLanguage(bean)
                            }
                        }

                        override fun onDismiss() {
                        }
                    }
                }.showDialogWithCode(
                    supportFragmentManager, "",
                    viewModel.targetLanguage.value!!.language,
                    TextLanguageManager.getInstance().getTargetRecentHistory()
                )
            }
            it.e.setDebouncingClick {
                val target = viewModel.targetLanguage.value ?: return@setDebouncingClick
                val source = viewModel.sourceLanguage.value ?: return@setDebouncingClick
                // The swap is skipped when the current target code is not in
                // supportedLanguageCodes; a null language on either side also aborts it.
                if (!SubtitleTranslateManager.supportedLanguageCodes.contains(target.language)) {
                    return@setDebouncingClick
                }
                // Both values were read before either setter runs, so the second call still
                // receives the old source. For example, English to French becomes French to
                // English. Only the new source is checked against supportedLanguageCodes, since
                // only the source picker is limited to them.
                viewModel.setSourceLanguage(target)
                viewModel.setTargetLanguage(source)
            }
            // 点击设置按钮，打开字幕翻译设置弹窗
            it.b.setDebouncingClick {
                SubtitleSettingDialog().show(supportFragmentManager, null)
            }
            it.d.setDebouncingClick {
                // Tested before running, so while FloatStatusManager.showing is true even stopping
                // a running service is blocked and only the toast appears.
                if (FloatStatusManager.showing) {
                    ToastUtils.showToastRes(R.string.app_ts_close_screen_translate)
                } else {
                    if (SubtitleFloatService.running) {
                        // Clearing the stored grant makes the next start go through a fresh
                        // consent in requestCapture instead of reusing projectionData.
                        stopService(Intent(this, SubtitleFloatService::class.java))
                        SubtitleTranslateManager.resultCode = -1
                        SubtitleTranslateManager.projectionData = null
                    } else if (!UserManager.isLogin()) {
                        // Login is checked before VIP. Each branch only launches its own flow and
                        // returns, so the user has to press the button again afterwards.
                        AppUserManager.doLogin(this)
                    } else if (!AppUserManager.isUserVip()) {
                        VipLauncherManager.launch(this@SubtitleTranslateActivity)
                    } else {
                        // 点击开始按钮前检查模型状态：任一语言不支持离线模型则直接申请权限，不弹窗
                        val sourceBean = viewModel.sourceLanguage.value ?: run {
                            requestCapture(this@SubtitleTranslateActivity)
                            return@setDebouncingClick
                        }
                        val targetBean = viewModel.targetLanguage.value ?: run {
                            requestCapture(this@SubtitleTranslateActivity)
                            return@setDebouncingClick
                        }
                        // A language code of "-1" on either side is treated the same as a missing
                        // value and also skips the model checks.
                        if (sourceBean.language == "-1" || targetBean.language == "-1") {
                            requestCapture(this@SubtitleTranslateActivity)
                            return@setDebouncingClick
                        }
                        // If either state is NOT_SUPPORT, capture is requested with no prompt, and
                        // if both are DOWNLOADED it is requested the same way. Any other pair,
                        // such as a downloaded source with a target not yet downloaded, shows the
                        // prompt. There confirming starts downloadOfflineModel() and dismissing
                        // still goes on to requestCapture.
                        val sourceState = MLKitTextTranslate.getModelState(sourceBean.language)
                        val targetState = MLKitTextTranslate.getModelState(targetBean.language)
                        if (sourceState == MLKitTextTranslate.ModelState.NOT_SUPPORT ||
                            targetState == MLKitTextTranslate.ModelState.NOT_SUPPORT) {
                            requestCapture(this@SubtitleTranslateActivity)
                            return@setDebouncingClick
                        }
                        // 两种语言模型均已下载时，直接申请截屏
                        if (sourceState == MLKitTextTranslate.ModelState.DOWNLOADED &&
                            targetState == MLKitTextTranslate.ModelState.DOWNLOADED) {
                            requestCapture(this@SubtitleTranslateActivity)
                        } else {
                            // 模型未下载，弹窗提示下载
                            OfflineModelPromptDialog(
                                R.string.app_ts_subtitle_translate_offline_model_prompt_dialog_title,
                                R.string.app_ts_subtitle_translate_offline_model_prompt_dialog_content,
                                R.string.app_ts_subtitle_translate_offline_model_prompt_dialog_confirm,
                                R.string.app_ts_subtitle_translate_offline_model_prompt_dialog_cancel,
                                onConfirm = {
                                    viewModel.downloadOfflineModel()
                                },
                                onDismiss = {
                                    requestCapture(this@SubtitleTranslateActivity)
                                },
                            ).show(supportFragmentManager, null)
                        }
                    }
                }
            }
        }
        // The LiveData observers write each language's name into its label. They deliver the
        // current value when they attach, so the labels are filled at start-up.
        viewModel.sourceLanguage.observe(this) { bean ->
            binding?.c?.text = bean.name
        }
        viewModel.targetLanguage.observe(this) { bean ->
            binding?.f?.text = bean.name
        }
        // Collected only while at least STARTED: leaving that state cancels the collector and
        // returning starts it again. collectLatest drops the handling of one state when a newer
        // one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.modelStateFlow.collectLatest { state ->
                    if (state == MLKitTextTranslate.ModelState.DOWNLOADING) {
                        // The "loading" tag links this branch to the else branch. The lookup keeps
                        // a second dialog from being stacked when DOWNLOADING is emitted again or
                        // collection restarts.
                        if (supportFragmentManager.findFragmentByTag("loading") == null) {
                            val loadingDialog = LoadingDialog().apply {
                                this.backListener = object : LoadingDialog.OnBackListener {
                                    override fun onBack() {
                                    }
                                }
                            }
                            // LoadingDialog receives its settings through the arguments bundle
                            // under the keys isCancelable and msg.
                            loadingDialog.arguments = Bundle().apply {
                                putBoolean("isCancelable", true)
                                putString("msg",
                                    getString(R.string.app_ts_subtitle_translate_offline_downloading)
                                )
                            }
                            loadingDialog.show(supportFragmentManager, "loading")
                        }
                    } else {
                        // The dismiss, and the toast for DOWNLOADED, happen only if the loading
                        // dialog exists, so a non-downloading state with no dialog shown stays silent.
                        val loadingDialog = supportFragmentManager.findFragmentByTag("loading") as? LoadingDialog
                        if (loadingDialog != null) {
                            if (state == MLKitTextTranslate.ModelState.DOWNLOADED) {
                                ToastUtils.showToastRes(R.string.app_ts_subtitle_translate_offline_download_success_toast)
                            }
                            loadingDialog.dismiss()
                        }
                    }
                }
            }
        }
        // true shows the stop image and false the start image. In this class only onResume writes
        // floatEnabled.
        viewModel.floatEnabled.observe(this) { enabled ->
            binding?.d?.setImageResource(
                if (enabled) R.drawable.ic_subtitle_translate_stop
                else R.drawable.ic_subtitle_translate_start
            )
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        /** Set by SubtitleFloatService to have this screen ask for screen capture again. */
        const val KEY_REQUEST_CAPTURE = "key_request_capture"

        /**
         * Overlay permission is required first. A grant saved earlier in this process and not yet
         * used by a capture is reused without a new consent prompt. Otherwise a fresh capture
         * intent is launched.
         */
        fun requestCapture(activity: SubtitleTranslateActivity) {
            // Overlay permission is tested first, so a stored projectionData is not reused until
            // that permission is held. The dialog branch requests no capture in this call.
            when {
                // 请求悬浮窗权限
                !Settings.canDrawOverlays(activity) -> {
                    OverlayPermissionDialog().show(activity.supportFragmentManager, null)
                }

                // 已有本次进程内保存的截屏授权
                SubtitleTranslateManager.projectionData != null -> {
                    // Starts the service from the stored grant. resultCode keeps whatever value
                    // screenCaptureLauncher saved.
                    activity.startService(
                        Intent(activity, SubtitleFloatService::class.java)
                    )
                }

                // 权限齐全：申请截屏权限
                else -> {
                    val mm = activity.getSystemService(MediaProjectionManager::class.java)
                    // The result comes back in screenCaptureLauncher, which stores the grant and
                    // then starts the service.
                    activity.screenCaptureLauncher.launch(mm.createScreenCaptureIntent())
                }
            }

        }
    }
}
