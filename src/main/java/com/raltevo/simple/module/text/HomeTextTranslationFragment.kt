/*
 * Drives the home text-translation screen: it wires the input box, the result area and the home
 * entries to debounced listener classes, and turns text edits and lifecycle events into
 * HomeTextTranslatorViewAction dispatches on HomeTextTranslationVM. The public setters and
 * animation toggles only touch views through the nullable binding, so they do nothing once the
 * binding is gone. initView must run first, because it creates viewModel, and every dispatch made
 * before that is dropped by the safe call. A translatorBean left in the activity-scoped
 * naviViewModel is shown once on resume and then cleared.
 */
package com.raltevo.simple.module.text

import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.idle.IdleQueueRunner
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
import kotlinx.coroutines.launch
import ui.text.listener.TextFragmentRunnable

class HomeTextTranslationFragment : BaseBindingFragment<FragmentTextTranslationLayoutBinding>() {

    /**
     * Scoped to the activity, so another screen can leave a translatorBean here that onResume
     * picks up.
     */
    private val naviViewModel: HomeTextTranslationNaviViewModel by activityViewModels()
    /**
     * Stays null until initView assigns it, so the watcher and lifecycle callbacks cannot reach
     * the view model before then.
     */
    var viewModel: HomeTextTranslationVM? = null
    var warnDialog: WarnDialog? = null
    var pendingText = ""
    var lastActionTime = 0L

    /**
     * Kept as a field so that onDestroy removes the same instance it registered.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s == null) return
            val content = s.toString()
            // Input is limited to 2000 characters
            if (content.trim().length >= 2001) {
                try {
                    binding?.sourceEditText?.setText(s.toString().substring(0, 2000))
                    binding?.sourceEditText?.setSelection(2000)
                } catch (e: Exception) {
                    // If setting the text or the caret throws, the caret falls back to the start.
                    binding?.sourceEditText?.setSelection(0)
                }
                // Sent after the truncation, so the view model learns about the overflow once the
                // box already holds the shortened text.
                viewModel?.dispatch(HomeTextTranslatorViewAction.InputOverflowAction)
            }
        }

        // This also runs for programmatic changes such as truncation, setInputText and
        // setContentSourceTextView. A null or empty Editable reports isEditing = false.
        override fun afterTextChanged(s: Editable?) {
            viewModel?.dispatch(
                HomeTextTranslatorViewAction.EdInputAfterTextChangeAction(
                    isEditing = s != null && !TextUtils.isEmpty(s.toString())
                )
            )
        }
    }
    var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_text_translation_layout

    override fun initView(root: View) {
        // Scoped to this fragment, unlike naviViewModel, so it is recreated along with the
        // fragment.
        viewModel = ViewModelProvider(this@HomeTextTranslationFragment)[HomeTextTranslationVM::class.java]
        StatusBarUtil.setLightStatusBar(requireActivity().window, false)
        // Pads the root by the system-bar top inset and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding?.root?.updatePadding(top = systemBars.top)
            insets
        }

        binding?.sourceEditText?.addTextChangedListener(textWatcher)
        binding?.sourceEditText?.setDebouncingClick(500, InputTextClickListener(this))
        binding?.resultContentText?.setDebouncingClick(500, TranslateInputClickListener(this))
        binding?.inputPurgeText?.setDebouncingClick(500, InputPurgeClickListener(this))
        binding?.inputCloseIcon?.setDebouncingClick(500, InputCloseClickListener(this))
        binding?.resultCleanText?.setDebouncingClick(500, ResultCleanClickListener(this))
        binding?.resultFullScreenIcon?.setDebouncingClick(500, ResultFullScreenClickListener(this))
        // Both play buttons are hidden in offline mode and shown otherwise.
        // setContentSourceTextView later applies the same rule to the input buttons.
        binding?.inputPlayAnimation?.visibility = if (!ApplicationUtils.isOfflineMode()) {
            View.VISIBLE
        } else View.GONE
        binding?.inputPlayAnimation?.setDebouncingClick(500, InputTtsPlayClickListener(this))
        binding?.resultPlayAnimation?.visibility = if (!ApplicationUtils.isOfflineMode()) {
            View.VISIBLE
        } else View.GONE
        binding?.resultPlayAnimation?.setDebouncingClick(500, ResultTtsPlayClickListener(this))
        binding?.resultCopyIcon?.setDebouncingClick(500, CopyTextClickListener(this))
        binding?.swapLanguageIcon?.setDebouncingClick(500, LanguageChangeClickListener(this))
        binding?.sourceLanguageArea?.setDebouncingClick(500, SourceLanguageClickListener(this))
        binding?.targetLanguageArea?.setDebouncingClick(500, TargetLanguageClickListener(this))
        binding?.offlineArea?.setDebouncingClick(500, OfflineClickListener(this))
        binding?.copyArea?.setDebouncingClick(500, TranslateButtonClickListener(this))

        // Home entries
        binding?.vipCrownIcon?.setDebouncingClick(500, VipClickListener(this))
        binding?.settingsIcon?.setDebouncingClick(500, SettingsClickListener(this))
        // Passed as an object rather than built with this fragment, unlike the other listeners.
        binding?.editArea?.setDebouncingClick(500, HeadsetClickListener)
        binding?.phrasesContainer?.setDebouncingClick(500, PhrasesClickListener(this))
        binding?.subtitleTranslateContainer?.setDebouncingClick(500, SubtitleTranslateClickListener(this))
        binding?.screenTranslateContainer?.setDebouncingClick(500, ScreenTranslateClickListener(this))
        binding?.webpageContainer?.setDebouncingClick(500, WebpageTranslateClickListener(this))
        binding?.notificationBarContainer?.setDebouncingClick(500, NotificationBarClickListener(this))
        binding?.historyAllText?.setDebouncingClick(500, TranslateHistoryClickListener(this))
        binding?.dictionaryContainer?.setDebouncingClick(500, DictionaryClickListener(this))

        // A vertical history list with 12-unit space dividers between items.
        binding?.historyRecyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = TranslateHistoryAdapter(requireContext())
            context.dividerBuilder()
                .asSpace()
                .size(12)
                .build()
                .addTo(this)
        }
        // The view model's events go to HomeTextTranslationFlowCollector, and the history list is
        // refreshed while the screen is resumed.
        lifecycleScope.launch { observeCreatedState() }
        lifecycleScope.launch { observeResumedState() }

        // Dispatched once each time the view is set up, before any idle tasks run.
        viewModel?.dispatch(HomeTextTranslatorViewAction.CheckTargetLanguageAction)

        // The copied-text offer is skipped when a translatorBean is waiting. In that case onResume
        // shows that result instead.
        if (naviViewModel.translatorBean == null) {
            // Looper.myQueue() returns the calling thread's queue, so the idle handler is
            // registered on the main thread or not at all.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw IllegalStateException("postIdle() must be main UI Thread")
            }
            // Run once the main thread becomes idle
            Looper.myQueue().addIdleHandler(IdleQueueRunner(TextFragmentRunnable(this, 1)))
        }

        if (!AppUserManager.isUserVip()) {
            // For non-VIP users the VIP page opens once on idle, the page a tap on the crown opens.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw IllegalStateException("postIdle() must be main UI Thread")
            }
            Looper.myQueue().addIdleHandler(IdleQueueRunner(TextFragmentRunnable(this, 2)))
        }

        // Back goes through the view model, which restores the input or asks for a second press
        // before leaving. The callback is tied to this fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, HomeTextTranslationBackListener(this))

        // The listener is set only after a 1000 ms delay, so network changes in the first second
        // are not routed to this fragment's listener.
        val observer = NetChangeObserver.attach(this)
        UiRunner.postDelayed(1000L) {
            observer.listener = HomeTextTranslationFragmentOnViewBindingListener(this)
        }
    }

    fun setLanguageNames(sourceName: String, targetName: String) {
        binding?.sourceLanguageText?.text = sourceName
        binding?.targetLanguageText?.text = targetName
    }

    fun clearInputFocus() {
        binding?.sourceEditText?.clearFocus()
    }

    /**
     * Returns the input play icon to its last frame at full opacity, undoing the alpha 0 that
     * toggleLoadingAnimation(false) leaves behind.
     */
    fun resetLoadingAnimation() {
        binding?.inputPlayAnimation?.run {
            cancelAnimation()
            alpha = 1f
            progress = 1f
        }
    }

    fun resetSpeakingAnimation() {
        binding?.resultPlayAnimation?.run {
            cancelAnimation()
            alpha = 1f
            progress = 1f
        }
    }

    /**
     * Empty text clears the existing Editable instead of replacing it. Non-empty text puts the
     * caret after the last character. Both paths fire textWatcher.
     */
    fun setInputText(text: String) {
        if (TextUtils.isEmpty(text)) {
            binding?.sourceEditText?.text?.clear()
        } else {
            binding?.sourceEditText?.setText(text)
            binding?.sourceEditText?.setSelection(text.length)
        }
    }

    /**
     * isAnim sets the selected and clickable state only when the view is shown. A hidden view
     * keeps whatever state it had before.
     */
    fun setActionViewState(_show: Boolean, isAnim: Boolean) {
        binding?.resultContentText?.isVisible = _show
        if (_show) {
            val result = isAnim
            binding?.resultContentText?.isSelected = result
            binding?.resultContentText?.isClickable = result
        }
    }

    fun setPlaceholderVisible(visible: Boolean) {
        binding?.subtitleTranslateContainer?.isVisible = visible
    }

    /**
     * When hidden, the two text views keep their old contents, which reappear the next time the
     * menus are shown with new text.
     */
    fun setTranslationResult(result: String?, str1: String?, visible: Boolean) {
        if (visible) {
            binding?.translateMenusContainer?.isVisible = true
            binding?.resultTargetLanguageText?.text = result
            binding?.copyContentText?.text = str1
        } else {
            binding?.translateMenusContainer?.isVisible = false
        }
    }

    /**
     * Despite the name, this toggles vipCrownIcon, and hides it with GONE so it takes no space.
     */
    fun setProgressVisible(visible: Boolean) {
        val mVisible = when {
            visible -> View.VISIBLE
            else -> View.GONE
        }
        binding?.vipCrownIcon?.visibility = mVisible
    }

    /**
     * showTarget only controls the close icon. A null sourceLabel leaves the input text untouched.
     * When the source is shown, the play and loading icons follow the same offline rule as in
     * initView.
     */
    fun setContentSourceTextView(
        titleLanguage: String, sourceLabel: String?, showSource: Boolean, showTarget: Boolean
    ) {
        binding?.inputCloseIcon?.isVisible = showTarget
        if (showSource) {
            binding?.inputSourceLanguageText?.isVisible = true
            binding?.inputSourceLanguageText?.text = titleLanguage
            if (sourceLabel != null) {
                binding?.sourceEditText?.setText(sourceLabel)
            }
            binding?.inputPlayAnimation?.isVisible = ApplicationUtils.isOfflineMode().not()
            binding?.inputLoadingAnimation?.isVisible = ApplicationUtils.isOfflineMode().not()
        } else {
            binding?.inputSourceLanguageText?.isVisible = false
            binding?.inputPlayAnimation?.isVisible = false
            binding?.inputLoadingAnimation?.isVisible = false
        }
    }

    /**
     * Stopping only fades the icon to alpha 0 and pauses it. The view stays visible in the layout
     * and keeps its current frame.
     */
    fun toggleLoadingAnimation(play: Boolean) {
        binding?.inputPlayAnimation?.let { t ->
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

    fun toggleSpeakingAnimation(play: Boolean) {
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
     * Starting always rewinds to progress 0. Stopping cancels the animation and hides it with
     * alpha 0.
     */
    fun toggleTtsAnimation(play: Boolean) {
        binding?.inputLoadingAnimation?.let { t ->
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

    fun toggleTargetTtsAnimation(play: Boolean) {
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

    /**
     * The dialog is dismissed before super.onDestroy runs. Any pending TTS upload is also
     * cancelled here.
     */
    override fun onDestroy() {
        this.warnDialog?.dismiss()
        super.onDestroy()
        TtsUpLoadManger.cancelLoad()
        binding?.sourceEditText?.removeTextChangedListener(textWatcher)
    }

    /**
     * Playback is stopped, the two loading animations are hidden, and both play icons are reset to
     * their last frame, so the screen comes back to a resting state.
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

    /**
     * The bean is shown once and then nulled, so later resumes do not show it again. This is why
     * initView skips the idle task for it when one is waiting.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.dispatch(HomeTextTranslatorViewAction.FragmentOnResumeAction)
        naviViewModel.translatorBean?.let {
            viewModel?.showTranslationResult(it, true)
            naviViewModel.translatorBean = null
        }
    }
}
