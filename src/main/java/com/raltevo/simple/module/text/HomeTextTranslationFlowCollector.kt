/*
 * Turns each HomeTextTranslatorViewEvent collected from a flow into UI work on one
 * HomeTextTranslationFragment. Most events pass their fields straight to fragment setters. Others
 * open dialogs, start TTS loading, launch activities or finish the host activity. The fragment is
 * the shared state: its binding, loadingDialog, warnDialog, lastActionTime and textWatcher are
 * read and replaced here. Because emit touches views, it must be collected on the Android main
 * thread, and branches that go through binding?. do nothing once the binding is null.
 */
package com.raltevo.simple.module.text

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.base.subscribe.UserManager
import com.base.subscribe.manager.ProductDownTimeManager
import com.zenletia.ycfy.R
import com.raltevo.simple.dialog.LoadingDialog
import com.raltevo.simple.dialog.OfflineLanguageDialog
import com.raltevo.simple.dialog.WarnDialog
import com.raltevo.simple.dialog.language.LanguageSelectedDialog
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.landscapescreenshow.LandscapeScreenShowActivity
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.UiRunner
import ui.text.listener.TextFragmentRunnable
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理自定义业务事件
 */
class HomeTextTranslationFlowCollector(private val fragment: HomeTextTranslationFragment) : FlowCollector<HomeTextTranslatorViewEvent> {

    /**
     * Dispatches on the event type; any event without a branch falls to else and is dropped
     * without effect.
     */
    override suspend fun emit(value: HomeTextTranslatorViewEvent) {
        when (value) {
            is HomeTextTranslatorViewEvent.ShowToastEvent -> ToastUtils.showToast(value.message)
            is HomeTextTranslatorViewEvent.ShowLanguageEvent -> {
                // UpdateLanguageEvent below ends in the same setter, so both events refresh the
                // same two language labels.
                fragment.setLanguageNames(value.sourceLanguage, value.targetLanguage)
            }

            is HomeTextTranslatorViewEvent.ShowTopTitleEvent -> fragment.setPlaceholderVisible(value.isShow)
            is HomeTextTranslatorViewEvent.ShowButtonTranslatorEvent -> fragment.setActionViewState(value.isShow, value.isSelected)
            is HomeTextTranslatorViewEvent.ShowTranslatorResultEvent -> {
                fragment.setTranslationResult(
                    value.targetLanguage,
                    value.content,
                    value.isShow
                )
            }

            is HomeTextTranslatorViewEvent.ChangeInputFocusEvent -> fragment.clearInputFocus()
            is HomeTextTranslatorViewEvent.UpdateInputAreaStatusUIEvent -> fragment.setContentSourceTextView(
                value.sourceLanguage,
                value.sourceText,
                value.isSuccess, value.isNeedShowInputClose
            )

            is HomeTextTranslatorViewEvent.SetInputContentEvent -> fragment.setInputText(value.content)
            is HomeTextTranslatorViewEvent.ShowInputPurgeContentEvent -> fragment.binding?.inputPurgeText?.text =
                value.content

            is HomeTextTranslatorViewEvent.UpdateLanguageEvent -> {
                fragment.setLanguageNames(
                    value.sourceLanguageName,
                    value.targetLanguageName,
                )
            }

            is HomeTextTranslatorViewEvent.ShowSourceLanguageSelectDialogEvent -> {
                // The dialog gets the source recent history so it can list it, and the user's
                // choice returns through SourceLanguageSelectedCallback, which is tied to this
                // fragment.
                val callback = SourceLanguageSelectedCallback(fragment)
                val sourceHistory = TextLanguageManager.getInstance().sourceRecentHistory
                LanguageSelectedDialog().apply {
                    selectedCallback = callback
                }.showDialog(
                    fragment.childFragmentManager,
                    1900,
                    value.selectedLanguageCode, sourceHistory
                )
            }

            is HomeTextTranslatorViewEvent.ShowTargetLanguageSelectDialogEvent -> {
                // Unlike the source dialog, this uses showDialogWithCode and passes
                // httpLanguageCode as well as the selected code; the choice returns through
                // TargetLanguageSelectedCallback.
                val callback = TargetLanguageSelectedCallback(fragment)
                val targetRecentHistory = TextLanguageManager.getInstance().targetRecentHistory
                LanguageSelectedDialog().apply {
                    selectedCallback = callback
                }.showDialogWithCode(
                    fragment.childFragmentManager,
                    value.httpLanguageCode,
                    value.selectedLanguageCode,
                    targetRecentHistory
                )
            }

            is HomeTextTranslatorViewEvent.InputAreaTtsPlay -> {
                // Runs only while the fragment has a context. Because let is inline, the return
                // below exits emit itself, so a logged-out user is sent to login and no TTS
                // request is made; the user must trigger playback again afterwards.
                fragment.context?.let {
                    if (!UserManager.isLogin()) {
                        AppUserManager.doLogin(fragment.requireActivity())
                        return
                    }
                    // The input-area listener receives the load results, so loading and playing
                    // states appear on the input side.
                    TtsUpLoadManger.load(
                        it,
                        value.languageCode,
                        value.content,
                        HomeTextTranslationFragmentInputAreaTtsLoadListener(fragment)
                    )
                }
            }

            is HomeTextTranslatorViewEvent.ResultAreaTtsPlay -> {
                // Same login gate as the input area, but the result-area listener is used, so the
                // state shows beside the translation.
                fragment.context?.let {
                    if (!UserManager.isLogin()) {
                        AppUserManager.doLogin(fragment.requireActivity())
                        return
                    }
                    TtsUpLoadManger.load(
                        it,
                        value.languageCode,
                        value.content,
                        HomeTextTranslationFragmentResultAreaTtsLoadListener(fragment)
                    )
                }
            }

            is HomeTextTranslatorViewEvent.StartResultFullScreenEvent -> fragment.binding?.copyContentText?.let {
                // The activity shows the text currently displayed in copyContentText, not content
                // from the event; only the language code comes from the event.
                LandscapeScreenShowActivity.start(
                    it.context,
                    it.text.toString(),
                    value.languageCode
                )
            }

            is HomeTextTranslatorViewEvent.ShowLoadingEvent -> {
                // Any exception while showing or dismissing is swallowed. If show throws,
                // loadingDialog is never assigned, so a later show event tries again.
                try {
                    if (!value.isShow) {
                        val loading = fragment.loadingDialog
                        if (loading != null) {
                            // DialogFragment.show commits a transaction, so the inner dialog may
                            // not exist or be showing yet. In that case the dismiss is recorded in
                            // dismissImmediately instead of calling dismiss.
                            val shownDialog = loading.dialog
                            if (shownDialog != null && shownDialog.isShowing) {
                                loading.dismiss()
                            } else {
                                loading.dismissImmediately = true
                            }
                            // The reference is cleared on both paths, so the next show event
                            // builds a fresh dialog rather than reusing one that is being
                            // dismissed.
                            fragment.loadingDialog = null
                        }
                    } else if (fragment.loadingDialog == null) {
                        // Only runs when no dialog is tracked, so repeated show events never stack
                        // several loading dialogs.
                        val bundle = Bundle()
                        bundle.putBoolean("isCancelable", true)
                        val loading = LoadingDialog()
                        loading.arguments = bundle
                        // With isCancelIgnored, back goes to a LoadingBackListener that ignores it
                        // instead of the fragment's CancelLoadingBackListener.
                        loading.backListener = if (value.isCancelIgnored) {
                            LoadingBackListener()
                        } else {
                            CancelLoadingBackListener(fragment)
                        }
                        val manager = fragment.childFragmentManager
                        loading.show(manager, "Loading")
                        // Stored after show so the matching hide event can find and dismiss this
                        // instance.
                        fragment.loadingDialog = loading
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }

            is HomeTextTranslatorViewEvent.ResetInputUiEvent -> {
                // The watcher is detached first so that clearing the text with setInputText("")
                // does not fire fragment.textWatcher. It is attached again at the end, so this
                // order must be kept.
                fragment.binding?.sourceEditText?.removeTextChangedListener(fragment.textWatcher)
                fragment.setPlaceholderVisible(true)
                fragment.setInputText("")
                fragment.clearInputFocus()
                fragment.setActionViewState(false, false)
                fragment.binding?.inputSourceLanguageText?.visibility = View.GONE
                fragment.binding?.inputPlayAnimation?.visibility = View.GONE
                fragment.binding?.inputLoadingAnimation?.visibility = View.GONE
                fragment.binding?.inputCloseIcon?.visibility = View.GONE
                fragment.binding?.sourceEditText?.addTextChangedListener(fragment.textWatcher)
                ProductDownTimeManager.isHomeShowTimer()
                // The progress and crown area follows the timer check, the same rule
                // ShowLastSuccessTranslatorUiEvent uses.
                fragment.setProgressVisible(ProductDownTimeManager.isHomeShowTimer())
                fragment.binding?.translateMenusContainer1?.visibility = View.VISIBLE
            }

            is HomeTextTranslatorViewEvent.ExecuteBackAppEvent -> {
                // Double-back exit. For example, a back at t=10000 shows the toast and stores
                // 10000. Another back at 11500 gives a difference of 1500, which is not above
                // 2000, so the activity finishes. A back at 12500 instead gives 2500, so the toast
                // shows again and the time resets.
                if (System.currentTimeMillis() - fragment.lastActionTime > 2000L) {
                    ToastUtils.showToastRes(R.string.ts_one_more_back)
                    fragment.lastActionTime = System.currentTimeMillis()
                } else {
                    var isHarmony = false
                    // Reflection reads the OS brand from com.huawei.system.BuildEx. Where that
                    // class or method is missing, the throw is caught and isHarmony stays false.
                    try {
                        val buildEx = Class.forName("com.huawei.system.BuildEx")
                        isHarmony = "Harmony".equals(
                            buildEx.getMethod("getOsBrand")
                                .invoke(buildEx)
                                .toString(), ignoreCase = true
                        )
                    } catch (e: Throwable) {
                        // ignore
                    }

                    // finishAndRemoveTask also removes the task from recents; other devices only
                    // finish the activity.
                    if (isHarmony) {
                        fragment.activity?.finishAndRemoveTask()
                    } else {
                        fragment.activity?.finish()
                    }
                }
            }

            is HomeTextTranslatorViewEvent.ShowLastSuccessTranslatorUiEvent -> {
                // Restores the last successful translation. The placeholder is shown, the action
                // buttons are off and focus is cleared. The source area gets the language name
                // with null text, marked successful with its close icon, and the result area shows
                // the stored target content.
                fragment.setPlaceholderVisible(true)
                fragment.setActionViewState(false, false)
                fragment.clearInputFocus()
                fragment.setContentSourceTextView(value.sourceLanguageName, null, true, true)
                fragment.setTranslationResult(value.targetLanguageName, value.lastSuccessTargetContent, true)
                fragment.setProgressVisible(ProductDownTimeManager.isHomeShowTimer())
            }

            is HomeTextTranslatorViewEvent.ShowVipEntryEvent -> fragment.setProgressVisible(value.isCrownShow)
            is HomeTextTranslatorViewEvent.ShowVipTimingAreaEvent ->
                fragment.binding?.root?.findViewById<View>(R.id.home_vip_timing_area)?.isVisible = value.isShow
            // The count-down parts are hours, minutes, seconds and hundredths.
            is HomeTextTranslatorViewEvent.UpdateVipCountDownTimeEvent -> fragment.binding?.root?.let { root ->
                listOf(
                    R.id.layout_home_vip_timing_binding_4, R.id.layout_home_vip_timing_binding_6,
                    R.id.layout_home_vip_timing_binding_8, R.id.layout_home_vip_timing_binding_10
                ).forEachIndexed { index, id -> root.findViewById<TextView>(id)?.text = value.time.getOrNull(index) }
            }
            is HomeTextTranslatorViewEvent.ShowVipTimeEndAreaEvent ->
                fragment.binding?.root?.findViewById<View>(R.id.home_vip_time_end_area)?.isVisible = value.isShow
            is HomeTextTranslatorViewEvent.OpenVipEvent -> {
                // Launches only while the fragment is attached to a context.
                fragment.context?.let { VipLauncherManager.launch(it) }
            }

            // Matched without is, so this event is a single object; the runnable runs on the UI
            // runner after 600 ms.
            HomeTextTranslatorViewEvent.StartCrownAnimEvent -> {
                UiRunner.postDelayed(600L, TextFragmentRunnable(fragment, 0))
            }

            is HomeTextTranslatorViewEvent.InputOverflowEvent -> {
                // A new WarnDialog is created only when none exists or the last one is no longer
                // showing, so repeated overflow events show one warning at a time.
                if (fragment.warnDialog == null || fragment.warnDialog?.isShowing == false) {
                    fragment.context?.let {
                        fragment.warnDialog = WarnDialog(it)
                        fragment.warnDialog?.show()
                        // The warning text is filled in after show has been called on the new
                        // dialog.
                        fragment.warnDialog?.showWarning(
                            fragment.getString(R.string.ts_input_overflow_text),
                            fragment.getString(R.string.ts_know_text)
                        )
                    }
                }
            }

            is HomeTextTranslatorViewEvent.ShowTextInputDialog -> {
                // The input screen gets the current content plus both language names and codes
                // through its arguments. The callback is set on the instance, so results go back
                // to this fragment.
                val inputFragment = TextTransInputFragment()
                val bundle = Bundle()
                bundle.putString("content", value.content)
                bundle.putString("sourceLanguage", value.sourceLanguage)
                bundle.putString("targetLanguage", value.targetLanguage)
                bundle.putString("sourceLanguageCode", value.sourceCode)
                bundle.putString("targetLanguageCode", value.targetCode)
                inputFragment.arguments = bundle
                inputFragment.inputCallback = InputDialogCallback(fragment)
                // showNow commits the transaction right away, so the fragment is added before emit
                // returns.
                inputFragment.showNow(fragment.childFragmentManager, "TextTransInputFragment")
            }

            is HomeTextTranslatorViewEvent.ShowOfflineModelDownloadDialogEvent -> {
                // The message lists the map's language values joined with "&". The whole event
                // goes to the confirm callback, so it can see every language that needs
                // downloading.
                OfflineLanguageDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_ts_offline_download_title),
                    value.languages.values.toList().joinToString("&"),
                    fragment.getString(R.string.ts_translator_cancel),
                    fragment.getString(R.string.app_ts_offline_download_language),
                    HomeTextTranslationOfflineConfirmCallback(fragment, value),
                ).show()
            }

            is HomeTextTranslatorViewEvent.SwitchUseOfflineModelEvent -> fragment.binding?.offlineTranslateIcon?.isSelected = value.useOffline
            is HomeTextTranslatorViewEvent.ShowHomeTranslateMenus -> {
                // The menu layer and the history group always share one visibility, either VISIBLE
                // or GONE.
                fragment.binding?.translateMenusLayer?.visibility = if (value.isShow) View.VISIBLE else View.GONE
                fragment.binding?.historyGroup?.visibility = if (value.isShow) View.VISIBLE else View.GONE
            }

            else -> {}
        }
    }
}
