package com.raltevo.simple.module.text

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentTextTranslationLayoutBinding
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.dialog.LoadingDialog
import com.raltevo.simple.dialog.WarnDialog
import com.raltevo.simple.history.TranslateHistoryAdapter
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.NetChangeObserver
import com.raltevo.simple.utils.StatusBarUtil
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class HomeTextTranslationFragment : BaseBindingFragment<FragmentTextTranslationLayoutBinding>() {

    private val naviViewModel: HomeTextTranslationNaviViewModel by activityViewModels()
    var viewModel: HomeTextTranslationVM? = null
    private var warnDialog: WarnDialog? = null
    private var pendingText = ""
    private var lastActionTime = 0L

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s == null) return
            val content = s.toString()
            // Input is limited to 2000 characters
            if (content.trim().length >= 2001) {
                // Trimmed length decides the cut, but the first 2000 raw characters are kept. For
                // example, 2001 letters become 2000 with the cursor at the end. The setText call
                // fires this watcher again, but at 2000 characters the check is false, so it does
                // not loop.
                try {
                    binding?.sourceEditText?.setText(s.toString().substring(0, 2000))
                    binding?.sourceEditText?.setSelection(2000)
                } catch (e: Exception) {
                    // If setting the text or the cursor throws, the cursor falls back to the
                    // start.
                    binding?.sourceEditText?.setSelection(0)
                }
                viewModel?.dispatch(HomeTextTranslatorViewAction.InputOverflowAction)
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // Sent on every edit. Whitespace-only text counts as content here, although the length
            // check above trims.
            viewModel?.dispatch(
                HomeTextTranslatorViewAction.EdInputAfterTextChangeAction(
                    hasContent = s != null && !TextUtils.isEmpty(s.toString())
                )
            )
        }
    }
    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_text_translation_layout

    override fun onViewCreated(root: View) {
        // The view model is scoped to this fragment and is null until here, so watcher dispatches
        // made earlier are dropped.
        viewModel = ViewModelProvider(this@HomeTextTranslationFragment)[HomeTextTranslationVM::class.java]
        StatusBarUtil.setLightStatusBar(requireActivity().window, false)
        // The root is padded by the system bar top inset. The insets are returned unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding?.root?.updatePadding(top = systemBars.top)
            insets
        }

        binding?.sourceEditText?.setDebouncingClick(500) {
            binding?.sourceEditText?.isFocusable = true
            binding?.sourceEditText?.requestFocus()
            binding?.sourceEditText?.isFocusableInTouchMode = true
        }
        binding?.resultContentText?.setDebouncingClick(500) {
            try {
                // Asks the parent not to intercept touches so this view can scroll its own text.
                // Failures, such as a view with no parent, are ignored.
                it.parent.requestDisallowInterceptTouchEvent(true)
            } catch (_: Exception) {
            }
        }
        binding?.targetLanguageText?.setDebouncingClick(500) {
            try {
                it.parent.requestDisallowInterceptTouchEvent(true)
            } catch (_: Exception) {
            }
        }
        binding?.sourcePlayIcon?.setDebouncingClick(500) {
            viewModel?.dispatch(HomeTextTranslatorViewAction.StartSpeakerSourceTextAction)
        }
        binding?.clickToTranslateText?.setDebouncingClick(500) {
            viewModel?.dispatch(HomeTextTranslatorViewAction.UserClickActionClickTranslation)
        }
        binding?.closeIcon?.setDebouncingClick(500) {
            viewModel?.dispatch(HomeTextTranslatorViewAction.UserClickActionCloseAction)
        }
        // Playback animations are hidden in offline mode.
        binding?.sourceLoadingAnimation?.visibility = if (!ApplicationUtils.isOfflineMode()) {
            View.VISIBLE
        } else View.GONE
        binding?.sourceLoadingAnimation?.setDebouncingClick(500) {
            viewModel?.dispatch(HomeTextTranslatorViewAction.StartSpeakerSourceTextAction)
        }
        binding?.resultPlayAnimation?.visibility = if (!ApplicationUtils.isOfflineMode()) {
            View.VISIBLE
        } else View.GONE
        binding?.resultPlayAnimation?.setDebouncingClick(500) {
            // The selected state is flipped before dispatching, so the drawable reflects the new
            // state immediately.
            it.isSelected = !it.isSelected
            viewModel?.dispatch(HomeTextTranslatorViewAction.StartSpeakerTranslationTextAction)
        }

        binding?.purgeIcon?.setDebouncingClick(500) {
            viewModel?.dispatch(HomeTextTranslatorViewAction.UserClickActionClearAction)
        }

        binding?.swapLanguageIcon?.setDebouncingClick(500) {
            viewModel?.dispatch(HomeTextTranslatorViewAction.SwitchSourceTargetLanguageAction)
        }

        binding?.resultContainer?.setDebouncingClick(500) {
            clearInputFocus()
        }

        binding?.resultLayout?.setDebouncingClick(500) {
            clearInputFocus()
        }

        binding?.cardContainer?.setDebouncingClick(500) {
            clearInputFocus()
        }

        binding?.sourceArea?.setDebouncingClick(500) {
            try {
                it.parent.requestDisallowInterceptTouchEvent(true)
            } catch (_: Exception) {
            }
        }

        // isActivated records whether headset listening is on. Each tap flips it and sends the
        // matching start or end action.
        binding?.vipCrownIcon?.setDebouncingClick(500) {
            if (it.isActivated) {
                it.isActivated = false
                viewModel?.dispatch(HomeTextTranslatorViewAction.EndHeadsetTranslateAction())
            } else {
                it.isActivated = true
                viewModel?.dispatch(HomeTextTranslatorViewAction.StartListeningHeadsetAction(it))
            }
        }

        binding?.settingsIcon?.setDebouncingClick(500) {
            findNavController().navigate(HomeTextTranslationFragmentDirections.actionSettingsFragmentToTranslationConfigBottomSheetDialog())
        }

        binding?.resultFullScreenIcon?.setDebouncingClick(500) {
            findNavController().navigate(
                HomeTextTranslationFragmentDirections
                    .actionTranslateToFullScreenTranslation(
                        sourceResult = binding?.sourceEditText?.text?.toString(),
                        targetTranslationResult = binding?.translatorText?.text?.toString(),
                        targetLanguage = binding?.targetLanguageText?.text?.toString()
                    )
            )
        }

        binding?.topBarLayout?.setDebouncingClick(500) {
            clearInputFocus()
        }
        binding?.copyArea?.setDebouncingClick(500) {
            clearInputFocus()
        }
        binding?.headsetTranslateContainer?.setDebouncingClick(500) {
            clearInputFocus()
        }
        binding?.translateMenusContainer?.setDebouncingClick(500) {
            findNavController().navigate(HomeTextTranslationFragmentDirections.actionTranslationHistoryFragment())
        }
        binding?.resultCleanContainer?.setDebouncingClick(500) {
            binding?.sourceEditText?.setText("")
            clearInputFocus()
        }
        binding?.editArea?.setDebouncingClick(500) {
            clearInputFocus()
        }
        binding?.resultCopyText?.setDebouncingClick(500) {
            // A null copy text is copied as an empty string.
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(null, binding?.copyContentText?.text?.toString() ?: "")
            )
        }

        binding?.historyRecyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = TranslateHistoryAdapter(requireContext())
            context.dividerBuilder()
                .asSpace()
                .size(12)
                .build()
                .addTo(this)
        }
        lifecycleScope.launch {
            // distinctUntilChanged drops repeated equal states, so the view is not rewritten with
            // identical data.
            viewModel?.viewStateStore?.sliceFlow()?.distinctUntilChanged()
                ?.collect { obj ->
                    if (obj.inputText.isEmpty()) {
                        pendingText = ""
                        setInputText("")
                    } else {
                        // While no view is bound, the latest input is kept in pendingText instead
                        // of being written to the view.
                        if (binding == null) {
                            pendingText = obj.inputText
                        } else {
                            setInputText(obj.inputText)
                        }
                    }
                    // The play icon needs both input text and no error, where an error id is any
                    // value above 0.
                    binding?.sourcePlayIcon?.isVisible = obj.inputText.isNotEmpty() && obj.translateErrorId <= 0
                    binding?.purgeIcon?.alpha = if (obj.inputText.isNotEmpty()) 1f else 0.4f
                    binding?.closeIcon?.isVisible = obj.inputText.isNotEmpty()
                    setLanguageNames(obj.sourceLanguageString, obj.selectedLanguageString)
                    // The first argument is the inverse of isShowInputContainer. The result text
                    // only counts as present when it differs from textNeverTranslated.
                    setActionViewState(
                        obj.isShowInputContainer.not(), obj.targetResultText.isNotEmpty()
                                && obj.targetResultText != obj.textNeverTranslated
                    )
                    // Runs after setInputText, so a non-empty sourceTargetTextString replaces the
                    // text just written into sourceEditText.
                    setContentSourceTextView(
                        obj.sourceLanguageString,
                        obj.sourceTargetTextString,
                        obj.sourceTargetTextString.isNotEmpty(),
                        obj.sourceLanguageString.isNotEmpty()
                    )
                    if (obj.isShowInputContainer) {
                        setPlaceholderVisible(false)
                        setTranslationResult(
                            obj.targetResultText,
                            obj.selectedLanguageString,
                            obj.targetResultText.isNotEmpty() && obj.targetResultText != obj.textNeverTranslated
                        )
                    } else {
                        setPlaceholderVisible(true)
                        setTranslationResult("", "", false)
                    }
                    if (obj.showLoading) {
                        setProgressVisible(true)
                        // Animation frames are reset only when text-to-speech is not allowed.
                        // Otherwise a running speech animation is left alone.
                        if (obj.canActionTextToSpeech.not()) {
                            resetSpeakingAnimation()
                            toggleLoadingAnimation(false)
                        }
                    } else {
                        if (obj.canActionTextToSpeech.not()) {
                            resetLoadingAnimation()
                            toggleSpeakingAnimation(false)
                        }
                        setProgressVisible(false)
                    }
                    // Checked after setInputText and setContentSourceTextView, so a clear request
                    // wins over any text written earlier in the same state.
                    if (obj.clearText) {
                        binding?.sourceEditText?.text?.clear()
                        clearInputFocus()
                    }
                    // Comes after setContentSourceTextView, which may have shown
                    // sourceSpeakAnimation, so an error hides it again.
                    if (obj.translateErrorId > 0) {
                        binding?.sourceEditText?.clearFocus()
                        binding?.sourceSpeakAnimation?.isVisible = false
                    }
                }
        }
        lifecycleScope.launch {
            viewModel?.viewEffectStore?.sliceFlow()?.distinctUntilChanged()
                ?.collect { viewEffect ->
                    when (viewEffect) {
                        is HomeTextTranslationVM.ViewEffects.ActivityNaviTo -> {
                            findNavController().navigate(viewEffect.direction, viewEffect.navOptions)
                        }
                        HomeTextTranslationVM.ViewEffects.HideVoiceAnimView -> {
                            toggleTtsAnimation(false)
                            toggleTargetTtsAnimation(false)
                        }
                        is HomeTextTranslationVM.ViewEffects.NextTipsView -> {
                            if (viewEffect.tipsContent.isNotEmpty()) {
                                // One WarnDialog is created lazily and reused. Each new non-empty
                                // tip replaces its text, and an empty tip dismisses it.
                                warnDialog = warnDialog ?: WarnDialog(requireContext())
                                warnDialog?.setContentTextView(viewEffect.tipsContent)
                                warnDialog?.show()
                            } else {
                                warnDialog?.dismiss()
                            }
                        }
                        is HomeTextTranslationVM.ViewEffects.NotifyRouterIntent -> {
                            (requireActivity() as HomeTextTranslationSuperActivity)
                                .dispatch(viewEffect.routerIntent)
                        }
                        HomeTextTranslationVM.ViewEffects.PlayTtsStartAnimation -> {
                            // Stopping first resets progress, so a start while already playing
                            // restarts from frame 0.
                            toggleTtsAnimation(false)
                            toggleTtsAnimation(true)
                        }
                        HomeTextTranslationVM.ViewEffects.PlayTtsStopAnimation -> {
                            toggleTtsAnimation(false)
                        }
                        HomeTextTranslationVM.ViewEffects.PlayTtsTargetStartAnimation -> {
                            // Same restart-from-zero order as the source animation.
                            toggleTargetTtsAnimation(false)
                            toggleTargetTtsAnimation(true)
                        }
                        HomeTextTranslationVM.ViewEffects.PlayTtsTargetStopAnimation -> {
                            toggleTargetTtsAnimation(false)
                        }
                        is HomeTextTranslationVM.ViewEffects.PlayTtsTargetText -> {
                            // An empty target string never reaches the player.
                            if (viewEffect.targetStr.isNotEmpty()) {
                                TtsPlayerManager.getInstance()
                                    .startSpeaker(viewEffect.targetStr, viewEffect.targetAbbr)
                            }
                        }
                    }
                }
        }

        viewModel?.dispatch(HomeTextTranslatorViewAction.CheckTargetLanguageAction)

        // The tips dialog is skipped when a translatorBean is waiting. In that case onResume shows
        // that result instead.
        if (naviViewModel.translatorBean == null) {
            val tipsRunnable = Runnable {
                findNavController().navigate(HomeTextTranslationFragmentDirections.actionTipsDialogFragment())
            }
            // Looper.myQueue() is the queue of the calling thread, so this check makes sure the
            // handler goes on the main queue.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw IllegalStateException("postIdle() must be main UI Thread")
            }
            // Run once the main thread becomes idle
            Looper.myQueue().addIdleHandler {
                tipsRunnable.run()
                false
            }
        }

        if (!AppUserManager.isUserVip()) {
            val vipRunnable = Runnable {
                // For non-VIP users the toggle is clicked once on idle. That runs the same path as
                // a user tap, including the 500 ms debounce.
                binding?.vipCrownIcon?.performClick()
            }
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw IllegalStateException("postIdle() must be main UI Thread")
            }
            Looper.myQueue().addIdleHandler {
                vipRunnable.run()
                false
            }
        }

        // Back finishes the whole activity instead of popping the navigation stack. The callback
        // is tied to this fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })

        // The network listener is attached 1000 ms later, so changes before then are not
        // dispatched.
        val observer = NetChangeObserver.attach(this)
        val netChangeListener: (Boolean) -> Unit = {
            viewModel?.dispatch(NetChangeViewAction.ServiceGatewayNetEventChangeAction())
        }
        UiRunner.postDelayed(1000L) {
            observer.observe(netChangeListener)
        }
    }

    private fun setLanguageNames(sourceName: String, targetName: String) {
        binding?.sourceLanguageNameText?.text = sourceName
        binding?.targetLanguageNameText?.text = targetName
    }

    private fun clearInputFocus() {
        binding?.sourceEditText?.clearFocus()
    }

    /**
     * Cancels and pins the last frame at full opacity, so the icon shows a still, completed state.
     */
    private fun resetLoadingAnimation() {
        binding?.sourceLoadingAnimation?.run {
            cancelAnimation()
            alpha = 1f
            progress = 1f
        }
    }

    private fun resetSpeakingAnimation() {
        binding?.resultPlayAnimation?.run {
            cancelAnimation()
            alpha = 1f
            progress = 1f
        }
    }

    private fun setInputText(text: String) {
        if (TextUtils.isEmpty(text)) {
            binding?.sourceEditText?.text?.clear()
        } else {
            binding?.sourceEditText?.setText(text)
            binding?.sourceEditText?.setSelection(text.length)
        }
    }

    /**
     * Selected and clickable follow isAnim only while the view is shown. When it is hidden, both
     * keep their previous values.
     */
    private fun setActionViewState(_show: Boolean, isAnim: Boolean) {
        binding?.resultContentText?.isVisible = _show
        if (_show) {
            val result = isAnim
            binding?.resultContentText?.isSelected = result
            binding?.resultContentText?.isClickable = result
        }
    }

    private fun setPlaceholderVisible(visible: Boolean) {
        binding?.subtitleTranslateContainer?.isVisible = visible
    }

    /**
     * str1 goes into copyContentText, which is the text the copy action puts on the clipboard.
     * When hidden, the old texts stay in the views.
     */
    private fun setTranslationResult(result: String?, str1: String?, visible: Boolean) {
        if (visible) {
            binding?.resultArea?.isVisible = true
            binding?.translatorText?.text = result
            binding?.copyContentText?.text = str1
        } else {
            binding?.resultArea?.isVisible = false
        }
    }

    /**
     * Loading is shown by toggling vipCrownIcon itself. GONE collapses its space, and it also
     * hides the headset toggle while loading.
     */
    private fun setProgressVisible(visible: Boolean) {
        val mVisible = when {
            visible -> View.VISIBLE
            else -> View.GONE
        }
        binding?.vipCrownIcon?.visibility = mVisible
    }

    private fun setContentSourceTextView(
        titleLanguage: String, sourceLabel: String?, showSource: Boolean, showTarget: Boolean
    ) {
        // Hiding targetLanguageText with INVISIBLE keeps its space, so the header does not shift
        // while the source label shows.
        if (showSource) {
            binding?.targetLanguageText?.visibility = View.INVISIBLE
            binding?.sourcePlayIcon?.isVisible = false
            binding?.sourceLanguageText?.isVisible = true
            binding?.sourceLanguageText?.text = titleLanguage
            if (sourceLabel != null) {
                binding?.sourceEditText?.setText(sourceLabel)
            }
            binding?.sourceLoadingAnimation?.isVisible = ApplicationUtils.isOfflineMode().not()
            binding?.sourceSpeakAnimation?.isVisible = ApplicationUtils.isOfflineMode().not()
        } else {
            binding?.sourceLanguageText?.isVisible = false
            binding?.sourceLoadingAnimation?.isVisible = false
            binding?.sourceSpeakAnimation?.isVisible = false
            if (showTarget) {
                binding?.targetLanguageText?.isVisible = true
                binding?.sourcePlayIcon?.isVisible = true
            } else {
                binding?.targetLanguageText?.isVisible = false
                binding?.sourcePlayIcon?.isVisible = false
            }
        }
    }

    /**
     * Stopping only sets alpha to 0 and pauses. The view stays VISIBLE, so its click handler still
     * receives taps.
     */
    private fun toggleLoadingAnimation(play: Boolean) {
        binding?.sourceLoadingAnimation?.let { t ->
            if (play) {
                t.isVisible = true
                t.alpha = 1f
                t.playAnimation()
            } else {
                t.alpha = 0f
                t.pauseAnimation()
            }
        }
    }

    private fun toggleSpeakingAnimation(play: Boolean) {
        binding?.resultPlayAnimation?.let { t ->
            if (play) {
                t.alpha = 1f
                t.playAnimation()
            } else {
                t.alpha = 0f
                t.pauseAnimation()
            }
        }
    }

    /**
     * Starting rewinds to progress 0. Stopping cancels and hides it, so the next start always
     * begins fresh.
     */
    private fun toggleTtsAnimation(play: Boolean) {
        binding?.sourceSpeakAnimation?.let { t ->
            if (play) {
                t.progress = 0F
                t.alpha = 1f
                t.playAnimation()
            } else {
                t.pauseAnimation()
                t.cancelAnimation()
                t.alpha = 0f
            }
        }
    }

    private fun toggleTargetTtsAnimation(play: Boolean) {
        binding?.resultLoadingAnimation?.let { t ->
            if (play) {
                t.progress = 0F
                t.alpha = 1f
                t.playAnimation()
            } else {
                t.pauseAnimation()
                t.cancelAnimation()
                t.alpha = 0f
            }
        }
    }

    override fun onDestroy() {
        this.warnDialog?.dismiss()
        super.onDestroy()
        TtsUpLoadManger.cancelLoad()
        binding?.sourceEditText?.removeTextChangedListener(textWatcher)
    }

    /**
     * Stops speech and resets all four animations, so none appear to be running when the screen
     * returns.
     */
    override fun onPause() {
        super.onPause()
        viewModel?.dispatch(HomeTextTranslatorViewAction.FragmentOnPauseAction)
        TtsPlayerManager.getInstance().stop()
        toggleTtsAnimation(false)
        toggleTargetTtsAnimation(false)
        resetLoadingAnimation()
        resetSpeakingAnimation()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.dispatch(HomeTextTranslatorViewAction.FragmentOnResumeAction)
        // naviViewModel is activity-scoped, so a bean set elsewhere survives until this fragment
        // resumes. It is cleared after showing, so the result appears only once.
        naviViewModel.translatorBean?.let {
            viewModel?.showTranslationResult(it, true)
            naviViewModel.translatorBean = null
        }
    }
}
