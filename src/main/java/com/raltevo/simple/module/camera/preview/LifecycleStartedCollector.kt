/*
 * While the fragment's view lifecycle is at least STARTED, runs three collectors as sibling child
 * coroutines. One switches between the photo and word-selection controls on each mode change, one
 * renders the word-selection UI state, and one reacts to remaining-count events. repeatOnLifecycle
 * cancels all three when the view drops below STARTED and relaunches them when it returns, and
 * collect stays suspended until the view lifecycle is destroyed.
 */
package com.raltevo.simple.module.camera.preview

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenletia.ycfy.R
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.camera.CameraTranslationMode
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.ToastUtils
import kotlinx.coroutines.launch

class LifecycleStartedCollector(
    private val fragment: CameraTranslationFragment
) {

    suspend fun collect() = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        /**
         * 监听模式变化的核心逻辑
         * 负责切换 底部控制按钮/取词浮窗/提示文字/帮助图标 的显示状态
         */
        launch {
            fragment.modeViewModel.mode.collect { newMode ->
                val binding = fragment.binding ?: return@collect
                with(binding.cameraPreviewBinding) {
                    // 停止提示文字动画
                    previewTvPrompt.clearAnimation()

                    val cameraHelpIcon = binding.cameraTranslatorIvHelp
                    val photoBottomContainer = binding.photoTranslationLanguage
                    val wordBottomContainer = binding.wordSelectionTranslationLanguage
                    val countdownText = previewTvPrompt
                    val shutterButton = takePhotoViews
                    val wordSelectionOverlay = wordSelectionViews

                    // WORD_SELECTION is the only mode with its own branch; every other mode gets
                    // the photo layout.
                    when (newMode) {
                        CameraTranslationMode.WORD_SELECTION -> {
                            // 显示取词视图，隐藏拍照视图

                            wordBottomContainer.visibility = View.VISIBLE
                            // INVISIBLE keeps the hidden container's layout space, while the help
                            // icon uses GONE and gives its space up.
                            photoBottomContainer.visibility = View.INVISIBLE
                            countdownText.visibility = View.INVISIBLE // 提示文字隐藏

                            cameraHelpIcon.visibility = View.GONE // 帮助图标隐藏

                            shutterButton.visibility = View.INVISIBLE // 快门不可见
                            wordSelectionOverlay.visibility = View.VISIBLE // 显示触摸层
                        }

                        else -> {
                            // 其余模式：显示拍照视图
                            wordBottomContainer.visibility = View.INVISIBLE
                            photoBottomContainer.visibility = View.VISIBLE
                            countdownText.visibility = View.VISIBLE // 恢复可见
                            cameraHelpIcon.visibility = View.VISIBLE // 恢复帮助图标

                            shutterButton.visibility = View.VISIBLE // 恢复快门可见
                            wordSelectionOverlay.visibility = View.INVISIBLE // 隐藏取词遮罩
                        }
                    }

                }
            }
        }

        // 2. 观察取词状态 (WordTranslationViewModel UiState)
        launch {
            fragment.cameraWordTranslationViewModel.uiState.collect { state ->
                val binding = fragment.binding ?: return@collect
                with(binding.cameraPreviewBinding) {
                    // 更新文案/按钮
                    wordSelectionPrompt.setText(state.prompt.promptResId)
                    // The icon comes from isLocked alone and the trigger text from isTranslating
                    // alone; each falls back to plus or start when false.
                    val lockRes = if (state.isLocked)
                        R.drawable.aissfyg_word_selection_translation_lock
                    else R.drawable.aissfyg_word_selection_translation_plus
                    wordSelectionIcon.setImageResource(lockRes)

                    val actionText = if (state.isTranslating)
                        R.string.aissfyg_word_selection_translation_release
                    else R.string.aissfyg_word_selection_translation_start
                    wordSelectionTranslationTrigger.setText(actionText)

                    // 更新结果卡片
                    wordSelectionTranslationResultCard.apply {
                        // The card shows only in WORD_SELECTION and only with a non-null result.
                        // mode.value is read only when uiState emits, because the mode collector
                        // never touches this card.
                        val shouldShow = fragment.modeViewModel.mode.value == CameraTranslationMode.WORD_SELECTION &&
                                state.translationResult != null
                        visibility = if (shouldShow) View.VISIBLE else View.GONE
                        // With a null result the card keeps its last bound content but stays GONE.
                        state.translationResult?.let { result ->
                            bind(result)
                        }
                    }
                }
            }
        }

        // 3. 观察剩余次数事件
        launch {
            fragment.cameraWordTranslationViewModel.countEvents.collect { remaining ->
                ToastUtils.showToast(fragment.getString(R.string.ts_free_remainder_count, remaining))
                // Every event shows the toast. Only a non-VIP user at exactly 0 also has analysis
                // stopped and the VIP screen opened; for example, 3 only toasts, and 0 for a VIP
                // only toasts.
                if (!AppUserManager.isUserVip() && remaining == 0) {
                    // The analyzer is cleared before the reset so no new frames reach the
                    // analysis; if imageAnalysis is null, only the reset and the launch run.
                    fragment.imageAnalysis?.clearAnalyzer()
                    fragment.cameraWordTranslationViewModel.resetAnalysis()
                    VipLauncherManager.launch(fragment.requireContext())
                }
            }
        }
    }
}
