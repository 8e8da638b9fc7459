/*
 * Runs the screen-translation home screen: it switches a floating-button service on and off, lets
 * the user pick source and target languages from recent-history lists, and opens guide dialogs.
 * Stored language JSON is loaded into the ViewModel's LiveData. Its observers then rebuild the
 * history lists from storage and update the labels. A choice made in the language dialog moves
 * that language to the front of its history and saves both the language and the history. The
 * service starts only when overlay and accessibility access are both granted; otherwise the guide
 * dialog sends the user to system settings and sets awaiting flags, which onResume,
 * onActivityResult and EventBus code 10 check afterwards to dismiss the dialog and start the
 * service.
 */
package com.raltevo.simple.module.screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.floatbutton.ScreenTranslationDismissListener
import app.floatbutton.ScreenTranslationRunnable
import app.floatbutton.ServiceViewClickListener
import com.google.gson.reflect.TypeToken
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityScreenTranslateLayoutBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.bean.Language
import com.raltevo.simple.common.utils.FloatPermissionUtils
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.domain.model.event.MsgAnyEvent
import com.raltevo.simple.manager.LanguageManager
import com.raltevo.simple.service.accessibility.AccessibilityApi
import com.raltevo.simple.service.accessibility.core.utils.openAccessibilityService
import com.raltevo.simple.service.accessibility.isAccessibilityEnabled
import com.raltevo.simple.sp.AppConfigSp
import com.raltevo.simple.sp.ScreenTranslatorLanguageSp
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.LanguageUtils
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.setDebouncingClick
import com.raltevo.simple.module.subtitle.floating.SubtitleFloatService
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 屏幕翻译主页
 */
class ScreenTranslationActivity :
    BaseBindingActivity<ActivityScreenTranslateLayoutBinding>(R.layout.activity_screen_translate_layout) {

    /**
     * Tracks whether the floating-button service is treated as running. Only
     * updateFloatButtonState writes it, and the toggle click reads it to choose between stopping
     * and starting.
     */
    private var floatButtonShowing: Boolean = false
    private val viewModel by viewModels<ScreenTransVM>()

    private val TAG = "ScreenTranslationActivity"

    /**
     * 引导弹窗
     */
    val guideDialog: ScreenInfoDialog by lazy {
        // The first callback handles overlay access and the second handles accessibility. Both set
        // awaitingOverlayPermission so that returning to this activity can finish setup in
        // onResume or on event code 10.
        ScreenInfoDialog(
            this,
            {
                awaitingOverlayPermission = true
                // The overlay settings page opens, after a 500 ms delay on the UI runner, only
                // while overlay access is missing; otherwise the callback only sets the flag.
                if (!FloatPermissionUtils.hasPermission(this)) {
                    // 跳转系统悬浮窗权限设置页
                    UiRunner.postDelayed(
                        500L, Runnable {
                            // The result comes back through onActivityResult with
                            // REQUEST_CODE_OVERLAY, which re-reads the dialog's permission state.
                            startActivityForResult(
                                Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:$packageName")
                                ),
                                REQUEST_CODE_OVERLAY
                            )
                            // The overlay tutorial shows over the settings page.
                            UiRunner.post(ScreenTranslationRunnable(this, 0))
                        }
                    )
                }
            },
            {
                // Both flags are set because hasFloatPermissions needs overlay and accessibility
                // together; onResume clears each one once its access is present.
                awaitingOverlayPermission = true
                awaitingAccessibilityPermission = true
                openAccessibilityService(this, AccessibilityApi.getInstance())
                // The accessibility tutorial shows over the settings page.
                UiRunner.post(ScreenTranslationRunnable(this, 2))
                // Refreshes the dialog's permission indicators 500 ms after the accessibility
                // settings are opened.
                UiRunner.postDelayed(
                    500L, Runnable { guideDialog.refreshPermissionState() }
                )
            }
        )
    }


    // 语言选择方案

    private val sourceHistoryList = arrayListOf<Language>()
    /**
     * The maxHistorySize limit is applied only in the selection callback of showChoiceLangDialog;
     * addToHistory appends without any limit.
     */
    private val targetHistoryList = arrayListOf<Language>()
    private val maxHistorySize: Int = 5

    /**
     * Null until srcLang first emits; the swap click does nothing while it is null, and the
     * source-picker click depends on it being set.
     */
    private var sourceLanguage: Language? = null

    /**
     * Holds English as the default target until the targetLang observer replaces it.
     */
    private var targetLanguage: Language = Language(
        "en",
        ApplicationUtils.getString(R.string.ts_main_english)
    )


    /**
     * init views
     */
    override fun initViews(savedInstanceState: Bundle?) {

        // The guard skips a second register call, which EventBus rejects when the same subscriber
        // is already registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // Sets the height of view l to the top status-bar inset on each inset pass and returns the
        // insets unconsumed, so other views still receive them.
        binding?.l?.apply {
            // 状态栏占位高度
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                view.layoutParams?.let {
                    it.height = statusBarHeight
                    view.layoutParams = it
                }
                insets
            }
        }

        // The initial selected state comes from the stored auto-hide flag, which defaults to true
        // when nothing is stored.
        binding?.e?.isSelected = AppConfigSp.getInstance().getBoolean2(
            "key_is_auto_hide_screen_float_button", true
        )

        with(viewModel) {

            // The field and label update at once, while the history rebuild runs in a coroutine:
            // stored JSON replaces the list contents, and then the current target is appended if
            // it is missing.
            targetLang.observe(this@ScreenTranslationActivity) {
                LogHelper.logInfo(TAG, "targetLang: $it")
                targetLanguage = it
                lifecycleScope.launch {
                    val historyJson = ScreenTranslatorLanguageSp.getInstance()
                        .getString("screen_target_recent_history", "")
                    if (historyJson.isNotEmpty()) {
                        val languages: List<Language> = GsonUtil.json2Bean(
                            historyJson, object : TypeToken<List<Language>>() {}
                        )
                        targetHistoryList.clear()
                        //获取APP版本号
                        val app_version_tag = AppConfigSp.getInstance()
                            .getString("key_app_current_version_tag", "-1")
                        // When the stored version tag equals this literal, the stored list is
                        // copied as it is. Any other tag copies item by item and writes the list
                        // back only while targetHistoryNeedsSave is true, then clears that flag.
                        if (TextUtils.equals("10026_1.2.6", app_version_tag)) {
                            //插入法
                            targetHistoryList.addAll(languages)
                        } else {
                            languages.forEach {
                                targetHistoryList.add(it)
                            }

                            if (targetHistoryNeedsSave) {
                                LogHelper.logDebug(TAG, "保存targetHistoryList")
                                ScreenTranslatorLanguageSp.getInstance().putString2(
                                    "screen_target_recent_history",
                                    GsonUtil.bean2Json(targetHistoryList)
                                )
                                targetHistoryNeedsSave = false
                            }
                        }
                        // Example: stored [fr, de] with target en gives [fr, de, en]; with target
                        // fr the list stays [fr, de].
                        addToHistory(targetLanguage, targetHistoryList)
                    } else {
                        addToHistory(targetLanguage, targetHistoryList)
                    }

                }
                binding?.j?.text = targetLanguage.name
            }

            // Mirrors the target observer with the source keys and list; the label is set from the
            // emitted value.
            srcLang.observe(this@ScreenTranslationActivity) {
                LogHelper.logInfo(TAG, "srcLang: $it")
                sourceLanguage = it
                lifecycleScope.launch {
                    val historyJson = ScreenTranslatorLanguageSp.getInstance()
                        .getString("screen_source_recent_history", "")
                    if (historyJson.isNotEmpty()) {
                        val languages: List<Language> = GsonUtil.json2Bean(
                            historyJson, object : TypeToken<List<Language>>() {}
                        )
                        sourceHistoryList.clear()
                        //获取APP版本号
                        val app_version_tag = AppConfigSp.getInstance()
                            .getString("key_app_current_version_tag", "-1")
                        if (TextUtils.equals("10026_1.2.6", app_version_tag)) {
                            //插入法
                            sourceHistoryList.addAll(languages)
                        } else {
                            languages.forEach {
                                sourceHistoryList.add(it)
                            }

                            if (sourceHistoryNeedsSave) {
                                LogHelper.logDebug(TAG, "保存sourceHistoryList")
                                ScreenTranslatorLanguageSp.getInstance().putString2(
                                    "screen_source_recent_history",
                                    GsonUtil.bean2Json(sourceHistoryList)
                                )
                                sourceHistoryNeedsSave = false
                            }
                        }
                        addToHistory(sourceLanguage, sourceHistoryList)
                    } else {
                        addToHistory(sourceLanguage, sourceHistoryList)
                    }

                }
                binding?.i?.text = it.name
            }

            // 初始化源语言和目标语言
            val systemLanguageCode = LanguageUtils.getSystemLanguageCode().lowercase()
            LogHelper.logInfo(tag, "systemLanguageCode: $systemLanguageCode")
            val sourceJson = ScreenTranslatorLanguageSp.getInstance()
                .getString("screen_source_language", "")
            // With no stored source, the default pairs the lowercased system language code with
            // the ts_main_text_check_language string as its name.
            srcLang.value = if (sourceJson.isEmpty()) {
                Language(
                    systemLanguageCode,
                    ApplicationUtils.getString(R.string.ts_main_text_check_language)
                )
            } else {
                GsonUtil.fromJson(Language::class.java, sourceJson)
            }
            // The target always comes from getTargetLanguage; assigning either value delivers it
            // to the observers registered above once this activity is active.
            targetLang.value = GsonUtil.fromJson(
                Language::class.java,
                ScreenTranslatorLanguageSp.getInstance().getTargetLanguage()
            )
            LanguageManager.getInstance().loadLanguages()
            // An empty language list leads to findLanguage with the system code; otherwise the
            // loaded list goes to applyLanguages.
            if (LanguageManager.getInstance().languageList.isEmpty()) {
                findLanguage(systemLanguageCode)
            } else {
                applyLanguages(LanguageManager.getInstance().languageList)
            }

        }


        // When showing, the click stops the service and resets the UI. Otherwise it refuses while
        // SubtitleFloatService.running is true, starts the service if both permissions are
        // present, or else shows the guide dialog and refreshes its indicators.
        binding?.f?.setDebouncingClick(500L) {
            if (floatButtonShowing) {
                stopService(Intent(this, FloatButtonService::class.java))
                updateFloatButtonState(false)
            } else {
                if (SubtitleFloatService.running) {
                    ToastUtils.showToastRes(R.string.app_ts_close_subtitle_translate)
                } else {
                    if (hasFloatPermissions()) startFloatButtonService()
                    else {
                        // 打开弹窗引导用户授权
                        guideDialog.show()
                        guideDialog.refreshPermissionState()
                    }
                }
            }
        }

        // 进行语言调换
        binding?.h?.setDebouncingClick(500L) {
            // Example: source ja and target en become source en and target ja, and both are stored
            // through updateLanguageSelection. The history lists are not changed.
            sourceLanguage?.let { sl ->
                val fl: Language = targetLanguage
                sourceLanguage = fl
                targetLanguage = sl
                updateLanguageSelection(true, fl)
                updateLanguageSelection(false, targetLanguage)
            }
        }

        // 选择源语言
        binding?.i?.setDebouncingClick(500L) {
            try {
                // A null sourceLanguage throws at the non-null assertion, and the empty catch
                // turns the click into a no-op.
                showChoiceLangDialog(true, sourceLanguage!!.language)
            } catch (e: Exception) {
            }
        }

        // 选择目标语言
        binding?.j?.setDebouncingClick(500L) {
            showChoiceLangDialog(false, targetLanguage.language)
        }

        // 功能引导页
        binding?.g?.setDebouncingClick(500L) {
            val targetJump = Intent(this, FunctionGuideActivity::class.java)
            startActivity(targetJump)
        }

        // 引导帮助中心
        // 设置权限
        binding?.a?.setDebouncingClick(500L) {
            // Guide dialogs 0 and 1 shut each other out: opening one sets its flag, and the other
            // click returns early while that flag is true.
            if (guideDialogTwoShown) return@setDebouncingClick
            guideDialogOneShown = true
            val dialog = GuideAnimDialog(this, 0)
            dialog.setOnDismissListener(ScreenTranslationDismissListener(this, 0))
            dialog.show()
        }

        // 设置辅助功能
        binding?.c?.setDebouncingClick(500L) {
            if (guideDialogOneShown) return@setDebouncingClick
            guideDialogTwoShown = true
            val dialog = GuideAnimDialog(this, 1)
            dialog.setOnDismissListener(ScreenTranslationDismissListener(this, 1))
            dialog.show()
        }

        // 全部支持 详情页
        binding?.b?.setDebouncingClick(500L) {
            // The root view is disabled before guide dialog 2 is shown.
            binding?.root?.isEnabled = false

            val dialog = GuideAnimDialog(this, 2)
            dialog.setOnDismissListener(ScreenTranslationDismissListener(this, 2))
            dialog.show()
        }

        binding?.k?.setDebouncingClick(500L) {
            finish()
        }


        // 自动隐藏悬浮按钮开关
        binding?.e?.setOnClickListener(ServiceViewClickListener(this, 1))

        // Starts from FloatStatusManager.showing so the label and icon match a service that is
        // already running.
        updateFloatButtonState(FloatStatusManager.showing)
    }

    /**
     * Keeps the flag, the text of d and the icon of f in step, so callers never update them
     * separately.
     */
    fun updateFloatButtonState(show: Boolean) {
        floatButtonShowing = show
        binding?.d?.text =
            if (show) getString(R.string.app_str_click_close_float_boll) else getString(R.string.app_str_click_open_float_boll)
        binding?.f?.setImageResource(if (show) R.drawable.app_icon_close_float_boll_img else R.drawable.app_icon_open_float_boll_img)
    }

    fun hasFloatPermissions(): Boolean {
        // Both overlay drawing and the accessibility service must be enabled; either one missing
        // returns false.
        return Settings.canDrawOverlays(this) && isAccessibilityEnabled(this)
    }

    /**
     * 启动浮窗服务
     */
    fun startFloatButtonService() {

        // Only overlay access is checked here, and without it the method returns with the UI state
        // unchanged.
        if (!FloatPermissionUtils.hasPermission(this)) return

        val targetIntent = Intent(this, FloatButtonService::class.java)
        startService(targetIntent)

        updateFloatButtonState(true)

    }


    /**
     * 配置完悬浮窗权限后，回到App中，在onResume中处理相关逻辑
     */
    private var awaitingOverlayPermission = false
    /**
     * Set by the accessibility callback of the guide dialog and cleared in onResume once
     * accessibility is enabled.
     */
    private var awaitingAccessibilityPermission = false

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored; the permission state is re-read from the system through the
        // dialog's refresh 500 ms later.
        if (requestCode == REQUEST_CODE_OVERLAY) {
            LogHelper.logVerbose(TAG, "悬浮窗口权限已配置.")
            UiRunner.postDelayed(
                500L, Runnable { guideDialog.refreshPermissionState() }
            )
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in initViews.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(msgEvent: MsgAnyEvent) {
        // Code 9 only resets the button UI to off. Code 10 acts only while the guide dialog is
        // showing: it dismisses the dialog and starts the service if both permissions are present
        // and the overlay flag is still set. Any other code is ignored.
        if (msgEvent.code == 9) {
            updateFloatButtonState(false)
        } else if (msgEvent.code == 10) {
            if (guideDialog.isShowing()) {
                guideDialog.dismiss()

                if (hasFloatPermissions() && awaitingOverlayPermission) {
                    awaitingOverlayPermission = false; startFloatButtonService()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The accessibility flag is cleared as soon as accessibility is enabled, whatever the
        // overlay state.
        if (isAccessibilityEnabled(this)) {
            if (awaitingAccessibilityPermission) {
                awaitingAccessibilityPermission = false
            }
        }

        if (hasFloatPermissions()) {
            // The flag is cleared even when the dialog is no longer showing; the service starts
            // only when the dialog was still open, and in that case a later code 10 event no
            // longer starts it.
            if (awaitingOverlayPermission) {
                awaitingOverlayPermission = false
                if (guideDialog.isShowing()) {
                    guideDialog.dismiss(); startFloatButtonService()
                }
            }
        }

        // Losing either permission resets the flag, label and icon to off; the service itself is
        // not stopped here.
        if (!hasFloatPermissions()) {
            //如果悬浮窗和无障碍有一个没有了
            updateFloatButtonState(false)
        }
    }

    // ====================================================语言管理===========================================
    private var sourceHistoryNeedsSave = false
    /**
     * While true, the matching observer writes the rebuilt history back to storage and then resets
     * the flag.
     */
    private var targetHistoryNeedsSave = false

    /**
     * Public flags read and set by the guide-dialog clicks above.
     */
    var guideDialogOneShown = false
    var guideDialogTwoShown = false

    /**
     * Appends to the end only when no equal entry exists; a null language leaves the list
     * unchanged.
     */
    private fun addToHistory(
        language: Language?, tempList: ArrayList<Language>
    ) {
        language?.let {
            LogHelper.logInfo(TAG, "addToHistory contains: ${tempList.contains(it)}")
            if (!tempList.contains(it)) {
                tempList.add(it)
            }
        }
    }

    /**
     * Updates only the label and the stored language under the source or target key; the history
     * lists and the ViewModel LiveData are not touched.
     */
    private fun updateLanguageSelection(
        isSourceChanged: Boolean,
        language: Language
    ) {
        if (isSourceChanged) {
            binding?.i?.text = language.name
            ScreenTranslatorLanguageSp.getInstance()
                .putString2("screen_source_language", GsonUtil.bean2Json(language))
        } else {
            binding?.j?.text = language.name
            ScreenTranslatorLanguageSp.getInstance()
                .putString2("screen_target_language", GsonUtil.bean2Json(language))
        }
    }

    private fun showChoiceLangDialog(isSourceSelection: Boolean, tvName: String?) {
        // The dialog receives the current language code and the live history list, and the
        // callback below changes that same list.
        val dialog = SimLangChoiceDialog.newInstance("from_page_screen", isSourceSelection)
        dialog.selectedCallback = object : SimLangChoiceDialog.SelectedCallback {
            override fun onLanguageSelected(bean: Language) {
                val tempList =
                    if (isSourceSelection) sourceHistoryList else targetHistoryList
                // Example with history [fr, de, es, it, pt]: picking ja gives [ja, fr, de, es, it]
                // and drops pt; picking es gives [es, fr, de, it, pt].
                val existingPosition = tempList.indexOf(bean)
                val currentSelectionPosition = 0
                if (existingPosition == -1) {
                    tempList.add(currentSelectionPosition, bean)
                    if (tempList.size > maxHistorySize) {
                        // Only one entry is removed per new pick, so a list that was already
                        // longer than maxHistorySize stays longer.
                        tempList.removeAt(tempList.size - 1)
                    }
                } else {
                    // remove deletes the first equal entry, and reinserting at index 0 moves it to
                    // the front without changing the size.
                    if (tempList.remove(bean)) tempList.add(currentSelectionPosition, bean)
                }
                // 更新源语言或目标语言并保存状态

                if (isSourceSelection) {
                    // Only the field is replaced; the ViewModel LiveData keeps its earlier value.
                    sourceLanguage = bean
                } else {
                    targetLanguage = bean
                }
                updateLanguageSelection(isSourceSelection, bean)

                // The reordered history is saved right after the selection, so the next observer
                // rebuild reads the new order.
                if (isSourceSelection) {
                    ScreenTranslatorLanguageSp.getInstance().putString2(
                        "screen_source_recent_history",
                        GsonUtil.bean2Json(sourceHistoryList)
                    )
                } else {
                    ScreenTranslatorLanguageSp.getInstance().putString2(
                        "screen_target_recent_history",
                        GsonUtil.bean2Json(targetHistoryList)
                    )
                }

            }

        }
        dialog.showDialog(
            supportFragmentManager,
            tvName,
            if (isSourceSelection) sourceHistoryList else targetHistoryList
        )
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the return from the overlay settings page.
         */
        private const val REQUEST_CODE_OVERLAY = 101
    }
}
