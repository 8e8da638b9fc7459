/*
 * Shows a full-height bottom-sheet dialog for typing or pasting text to translate, capped at 2000
 * characters, with pickers for the source and target languages. User actions go to
 * TextTransInputVM as TextTransInputEvent values through handleViewAction. The fragment collects
 * the view model's eventFlow and applies what comes back: toasts, clearing or restoring the text,
 * opening LanguageSelectedDialog and showing the chosen languages. Results reach the host only
 * through inputCallback, so nothing is reported while it is null. onCreateDialog registers a
 * keyboard layout listener on the activity's content view and stores it as a view tag, so that
 * onDismiss can find it and remove it.
 */
package com.raltevo.simple.module.text

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.camera.camera2.internal.compat.workaround.a_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.idle.KeyboardLayoutListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentTextTransInputBinding
import com.raltevo.simple.base.BaseBindingBottomSheetFragment
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.WarnDialog
import com.raltevo.simple.dialog.language.LanguageSelectedDialog
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.webpage.WebpageTransActivity
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.KeyboardUtils
import com.raltevo.simple.utils.StringUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * 文本翻译输入弹窗
 */
class TextTransInputFragment : BaseBindingBottomSheetFragment<FragmentTextTransInputBinding>() {

    /**
     * Implemented by the host to receive the confirmed text and every language change the view
     * model reports.
     */
    interface InputCallback {
        fun onInputConfirm(content: String)

        /**
         * Sends both the display names shown in the labels and the matching language codes.
         */
        fun onLanguageUpdate(sourceLanguage: String, targetLanguage: String, sourCode: String, targetCode: String)
    }

    var inputCallback: InputCallback? = null
    /**
     * Holds the overflow warning, so a new one is created only when none is showing.
     */
    var warnDialog: WarnDialog? = null
    /**
     * Assigned in initViews and scoped to this fragment, so it stays null until the view is set
     * up.
     */
    var viewModel: TextTransInputVM? = null

    override fun getLayoutId(): Int = R.layout.fragment_text_trans_input

    override fun initViews(view: View) {
        viewModel = ViewModelProvider(this)[TextTransInputVM::class.java]

        arguments?.let {
            
            // The view model parses the whole arguments bundle, and the "content" entry is placed
            // in the field. This happens before the filter and the watcher are attached, so
            // neither one runs for the preset text.
            viewModel?.handleViewAction(TextTransInputEvent.ParseData(it))

            binding?.inputEditText?.setText(it.getString("content", ""))
        }

        // Stretches the container that holds this view to fill the sheet in both directions.
        if (view.parent != null) {
            (view.parent as ViewGroup).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            (view.parent as ViewGroup).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Lets long text scroll inside the field itself.
        binding?.inputEditText?.movementMethod = ScrollingMovementMethod.getInstance()

        val inputFilter = object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                val destLen = dest?.length ?: 0
                // Works out how many characters may still enter: 2000 minus the length the text
                // will keep after the replaced range is removed. Example: with 1990 characters
                // present and nothing selected (dend equal to dstart), keep is 10. maxOf stops it
                // from going below 0.
                val keep = maxOf(2000 - (destLen - (dend - dstart)), 0)

                // Acts only when the incoming span is longer than the room left. Shorter input
                // falls through to the null return.
                if (source != null && end - start > keep) {

                    // If a warning is already showing, no second dialog is stacked on it, but the
                    // input is still trimmed.
                    if (warnDialog?.isShowing != true) {
                        context?.let {
                            warnDialog = WarnDialog(it)
                            warnDialog?.show()

                            warnDialog?.showWarning(
                                getString(R.string.ts_input_overflow_text),
                                getString(R.string.ts_know_text)
                            )
                        }
                    }
                    // Accepts only the first keep characters. Pasting 25 characters with keep at
                    // 10 inserts 10. Returning null at 109 tells the framework to accept the
                    // source unchanged.
                    return source.subSequence(start, start + keep)
                }
                return null
            }
        }

        binding?.inputEditText?.filters = arrayOf(inputFilter)

        binding?.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // Confirm works only when the field holds at least one character.
                    binding?.confirmButton?.isEnabled = it.isNotEmpty()

                    // The web-page chip appears only when StringUtils.URL_PATTERN finds a match
                    // somewhere in the text.
                    binding?.homeTvTranslatorHtml?.visibility = if(StringUtils.URL_PATTERN.matcher(it.toString()).find()){
                        View.VISIBLE
                    }else {
                        View.GONE
                    }

                    // The font shrinks from 17 to 14 once the text reaches 40 characters and grows
                    // back below that.
                    if(it.length >= 40) {
                        binding?.inputEditText?.textSize = 14f
                    }else {
                        binding?.inputEditText?.textSize = 17f
                    }
                }
            }

        })

        // The watcher was added after the initial setText, so the confirm button's first enabled
        // state is set by hand just below.
        requestInputFocus()

        // 设置确认按钮初始状态
        binding?.confirmButton?.isEnabled = binding?.inputEditText?.text?.isNotEmpty() ?: false

        // The view model receives the current text and decides whether this tap clears or revokes.
        // It answers with OperateClear or OperateRevoke, which also swap this icon's image.
        binding?.clearIcon?.setDebouncingClick(500) {
            val content = binding?.inputEditText?.text?.toString() ?: ""
            viewModel?.handleViewAction(TextTransInputEvent.ClickOperationEvent(content))
        }

        binding?.confirmButton?.setDebouncingClick(500) {
            val inputText = binding?.inputEditText?.text?.toString() ?: ""

            // The sheet closes before the host is given the text.
            dismiss()

            inputCallback?.onInputConfirm(inputText)
        }

        binding?.homeTvTranslatorHtml?.setDebouncingClick(500) {
            // the address found in the text, as the chip's visibility found it
            val inputText = StringUtils.URL_PATTERN.matcher(binding?.inputEditText?.text?.toString() ?: "").let { if (it.find()) it.group() else "" }

            // The sheet is dismissed before the VIP check, so it is gone whichever way the check
            // goes. Any exception from the block below is caught and ignored.
            dismiss()
           try {
               
                // A user without VIP and without free quota is sent to the VIP launcher instead of
                // the web-page screen.
                if(!AppUserManager.isUserVip() && !TextLanguageManager.instance.isFreeQuotaAvailable()) {
                    VipLauncherManager.launch(requireActivity())
                    return@setDebouncingClick
                }
               
                val intent = Intent(requireActivity(), WebpageTransActivity::class.java)
                // Passes the first matched address, or an empty string when no match is found.
                intent.putExtra("webpage_url", inputText)
                ContextCompat.startActivity(requireActivity(), intent, null)
           }catch (e: Exception) {
                
           }

        }

        binding?.swapLanguageIcon?.setDebouncingClick(500) {
            viewModel?.handleViewAction(TextTransInputEvent.LanguageChangeClickAction)
        }

        binding?.sourceLanguageText?.setDebouncingClick(500) {
            viewModel?.handleViewAction(TextTransInputEvent.ShowSourceLanguageDialogAction)
        }

        binding?.targetLanguageText?.setDebouncingClick(500) {
            viewModel?.handleViewAction(TextTransInputEvent.ShowTargetLanguageDialogAction)
        }

        // The collector restarts each time the lifecycle reaches CREATED again.
        // distinctUntilChanged drops an event equal to the one just before it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val lifecycle = lifecycle
                viewModel?.apply {
                    eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).distinctUntilChanged().collect {
                        if(it is TextTransInputEvent.ShowToastEvent) {
                            ToastUtils.showToast(it.msg)
                        }else if(it is TextTransInputEvent.OperateClear) {
                            binding?.inputEditText?.text?.clear()

                            binding?.clearIcon?.setImageResource(R.drawable.ic_input_trans_revoke)

                        }else if(it is TextTransInputEvent.OperateRevoke) {
                            binding?.inputEditText?.setText(it.operateContent)

                            binding?.clearIcon?.setImageResource(R.drawable.ic_input_trans_clear)
                        }else if(it is TextTransInputEvent.ShowSourceLanguageSelectDialogEvent) {
                            
                            // The source picker opens with the fixed value 1900, the current code
                            // and the recent source history. A selection is sent back together
                            // with the field's current text.
                            LanguageSelectedDialog().apply {
                                selectedCallback = object : LanguageSelectedDialog.SelectedCallback {
                                    override fun onLanguageSelected(bean: Language, supported: Boolean) {
                                        this@TextTransInputFragment.viewModel?.handleViewAction(
                                            TextTransInputEvent.SourceLanguageAfterSelectAction(
                                                supported, bean, this@TextTransInputFragment.binding?.inputEditText?.text?.toString()
                                            )
                                        )
                                    }

                                    // When either picker closes, focus and the keyboard return to
                                    // the input field.
                                    override fun onDismiss() {
                                        requestInputFocus()
                                    }
                                }

                            }.showDialog(
                                childFragmentManager,
                                1900,
                                it.selectedLanguageCode,
                                TextLanguageManager.instance.sourceRecentHistory
                            )

                        }else if(it is TextTransInputEvent.ShowTargetLanguageSelectDialogEvent) {
                            
                            // The target picker is keyed by the event's httpLanguageCode and uses
                            // the recent target history.
                            LanguageSelectedDialog().apply {
                                selectedCallback = object : LanguageSelectedDialog.SelectedCallback {
                                    override fun onLanguageSelected(bean: Language, supported: Boolean) {
                                        this@TextTransInputFragment.viewModel?.handleViewAction(
                                            TextTransInputEvent.TargetLanguageAfterSelectAction(bean, supported)
                                        )
                                    }

                                    override fun onDismiss() {
                                        requestInputFocus()
                                    }
                                }

                            }.showDialogWithCode(childFragmentManager,
                                it.httpLanguageCode,
                                it.selectedLanguageCode,
                                TextLanguageManager.instance.targetRecentHistory
                            )
                        }else if(it is TextTransInputEvent.ShowLanguageEvent) {
                            //更新UI 并且更新主页面的语言
                            binding?.sourceLanguageText?.text = it.sourceLanguage
                            // Updates both labels, then forwards the same names and codes to the
                            // host.
                            binding?.targetLanguageText?.text = it.targetLanguage

                            // Because ShowLanguageEvent always reaches the host here, any language
                            // change made in this sheet also updates the host.
                            inputCallback?.onLanguageUpdate(
                                it.sourceLanguage,
                                it.targetLanguage,
                                it.sourceCode,
                                it.targetCode
                            )

                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the caret to the end of the text and asks KeyboardUtils to show the keyboard for this
     * field.
     */
    fun requestInputFocus() {
        binding?.inputEditText?.apply {
            requestFocus()
            setSelection(text?.length ?: 0)
            KeyboardUtils.showKeyboard(this, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run in onCreate, before the dialog is built, for the style to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.InputTransDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        if (dialog is BottomSheetDialog) {

            val behavior = dialog.behavior

            // A peek height equal to the screen height, together with STATE_EXPANDED, opens the
            // sheet at full height while leaving it draggable.
            behavior.peekHeight = UiUtils.getScreenHeight(requireContext())

            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            behavior.isDraggable = true

            binding?.inputEditText?.setMBehavior(behavior)
        }

        dialog.window?.apply {
            // The background is dimmed to half strength behind the sheet.
            setDimAmount(0.5f) // 设置背景变暗程度 (0.0f-1.0f)

            setBackgroundDrawable(
                ColorDrawable(getResources().getColor(R.color.mw_transparent_10_color, null))
            )
        }

        // 初始化键盘高度监听器
        activity?.window?.let { window ->
            val keyboardListener = a_2(this@TextTransInputFragment, 28)

            // FLAG_LAYOUT_NO_LIMITS is cleared from the activity window whenever it is set, both
            // here and again in onDismiss.
            if (window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }

            // 获取根视图
            val contentView = window.findViewById<FrameLayout>(android.R.id.content)!!

            // 创建键盘布局监听器
            val listener = KeyboardLayoutListener(
                window,
                intArrayOf(KeyboardUtils.getKeyboardHeight(window)),
                keyboardListener,
                0
            )

            // 添加视图树观察者
            contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)

            // 保存监听器实例以便后续清理
            contentView.setTag(-8, listener)
        }

        // The keyboard listener is attached to the activity's content view, not to the dialog, so
        // it stays registered until onDismiss removes it through tag -8.
        return dialog
    }

    /**
     * Finds the listener through the same tag it was saved under and removes it only if the tag
     * holds a global layout listener. This avoids a failure when the dialog was created without an
     * activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // 清理键盘高度监听器
        activity?.window?.let { window ->
            if (window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }

            // 获取根视图
            val contentView = window.findViewById<FrameLayout>(android.R.id.content)!!

            // 移除视图树观察者
            val listener = contentView.getTag(-8)
            if (listener is ViewTreeObserver.OnGlobalLayoutListener) {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }

        // The parent's dismissal logic runs only after the listener has been removed.
        super.onDismiss(dialog)
    }
}
