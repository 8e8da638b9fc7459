/*
 * Keeps the typed text in the view model, starts translation on the button, and renders whatever
 * the view model emits. uiStateFlow carries the current result, or null when there is none, and
 * drives the result area. uiEventFlow carries one-off toasts and the request to open the
 * subscription page. The copy and dictionary buttons read uiStateFlow's current value, so they act
 * on the result shown at that moment.
 */
package com.raltevo.simple.module.notificationbar

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.camera.camera2.internal.compat.workaround.a_2
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor.EditorActionHandler
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.dictionary.DictionaryActivity
import com.raltevo.simple.utils.ClipboardUtils
import com.raltevo.simple.utils.KeyboardUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.setDefaultDebouncingClick
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityNotificationBarTranslateBinding
import kotlinx.coroutines.launch

/**
 * Quick translation opened from the persistent notification: type a word or a sentence and get the
 * translation, with dictionary pronunciations when the text is a single word.
 */
class NotificationBarTranslateActivity :
    BaseBindingActivity<ActivityNotificationBarTranslateBinding>(R.layout.activity_notification_bar_translate) {

    /**
     * The factory's initializer builds the instance the first time viewModel is read, and later
     * reads reuse it.
     */
    internal val viewModel: NotificationBarTranslateViewModel by viewModels {
        viewModelFactory { initializer { TranslateViewModelProvider() } }
    }

    /**
     * The adapter is created on first use and is shared by the list setup and collectUiState.
     */
    private val pronunciationAdapter by lazy(PronunciationListAdapterProvider)

    override fun initViews(savedInstanceState: Bundle?) {
        binding?.apply {
            // The content keeps clear of the status bar.
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, a_2(this@NotificationBarTranslateActivity, 23))
            queryEdit.setOnEditorActionListener(EditorActionHandler(this@NotificationBarTranslateActivity, 1))
            // Runs on every edit, so sourceText always matches the field, and the clear button
            // shows only while there is text.
            queryEdit.doAfterTextChanged {
                viewModel.sourceText = it?.toString().orEmpty()
                clearBtn.isVisible = viewModel.sourceText.isNotEmpty()
            }
            clearBtn.setDefaultDebouncingClick {
                // The watcher above fires on this change too: for example, "hello" becomes "",
                // sourceText becomes empty and clearBtn is hidden.
                queryEdit.setText("")
            }
            translateBtn.setDefaultDebouncingClick {
                KeyboardUtils.hideKeyboard(queryEdit)
                viewModel.translate()
            }
            // Pronunciations sit in one horizontal row.
            singleTranslationResultPronunciationList.layoutManager =
                LinearLayoutManager(this@NotificationBarTranslateActivity, LinearLayoutManager.HORIZONTAL, false)
            singleTranslationResultPronunciationList.adapter = pronunciationAdapter
            singleTranslationResultCopyLayout.setDefaultDebouncingClick {
                // With no result yet (null state), the tap does nothing.
                val state = viewModel.uiStateFlow.value ?: return@setDefaultDebouncingClick
                // Copies the translation, the same text shown in
                // singleTranslationResultTranslation.
                ClipboardUtils.copy(this@NotificationBarTranslateActivity, state.targetContent)
                ToastUtils.showToastRes(R.string.ts_copy_success)
            }
            singleTranslationResultMore.setDefaultDebouncingClick {
                val state = viewModel.uiStateFlow.value ?: return@setDefaultDebouncingClick
                // Either dictionary result may be null; the button is visible only when at least
                // one is set.
                DictionaryActivity.start(
                    this@NotificationBarTranslateActivity,
                    state.englishDictionaryResult,
                    state.chineseDictionaryResult
                )
            }
        }
        // Launched in lifecycleScope, so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            observeFlowsWhenStarted()
        }
    }

    /**
     * Shows the result, or hides the result area while there is none.
     */
    internal suspend fun collectUiState() {
        viewModel.uiStateFlow.collect { state ->
            val binding = binding ?: return@collect
            binding.singleTranslationResultGroup.isVisible = state != null
            if (state == null) {
                // The list is emptied so stale pronunciations do not reappear with the next
                // result.
                pronunciationAdapter.submitList(emptyList())
                return@collect
            }
            binding.singleTranslationResultText.text = state.sourceText
            binding.singleTranslationResultTranslation.text = state.targetContent
            pronunciationAdapter.submitList(state.pronunciationItems)
            binding.singleTranslationResultPronunciationList.visibility =
                if (state.pronunciationItems.isEmpty()) View.GONE else View.VISIBLE
            // Dictionary details are offered only for a dictionary result.
            binding.singleTranslationResultMore.isVisible =
                state.englishDictionaryResult != null || state.chineseDictionaryResult != null
        }
    }

    /**
     * Handles one-off events: a toast shows its message, and OpenSubPage launches through
     * VipLauncherManager with this activity.
     */
    internal suspend fun collectUiEvents() {
        viewModel.uiEventFlow.collect { event ->
            when (event) {
                is UiEvent.Toast -> ToastUtils.showToast(event.message)
                is UiEvent.OpenSubPage -> VipLauncherManager.launch(this)
            }
        }
    }
}
