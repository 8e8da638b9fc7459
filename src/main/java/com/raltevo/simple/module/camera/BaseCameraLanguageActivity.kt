/*
 * Base for camera screens that pick source and target languages through
 * CameraLanguageSelectedDialog, backed by an activity-scoped CameraLanguageViewModel. A pick whose
 * code differs from the current one clears the view model's restoreOnClear and writes the new code
 * and name. It then pushes them to CameraTranslatorManager and updates that manager's history
 * list. Every pick, changed or not, then reaches the subclass hook, so subclasses only refresh
 * their own UI.
 */
package com.raltevo.simple.module.camera

import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.CameraLanguageSelectedDialog
import com.raltevo.simple.manager.CameraTranslatorManager
import com.raltevo.simple.manager.LanguageManager

abstract class BaseCameraLanguageActivity<VDB : ViewDataBinding>(
    @LayoutRes layoutId: Int
) : BaseBindingActivity<VDB>(layoutId) {
    /**
     * Created by viewModels() on first access and kept across configuration changes; the default
     * factory supplies the SavedStateHandle the view model's constructor needs.
     */
    private val viewModel: CameraLanguageViewModel by viewModels()

    /**
     * Exposes the private delegate so the dialog callbacks and subclasses all reach the same
     * instance.
     */
    fun getLanguageViewModel(): CameraLanguageViewModel = viewModel

    fun showSourceLanguageSelectDialog() {
        CameraLanguageSelectedDialog().apply {
            selectedCallback = object : CameraLanguageSelectedDialog.SelectedCallback {
                override fun onLanguageSelected(bean: Language, isHotLanguage: Boolean) {
                    val viewModel = getLanguageViewModel()
                    val newLanguageCode = bean.language
                    // The four manager fields all point at CameraTranslatorManager.instance, so
                    // this compares against the singleton's current source code.
                    if (newLanguageCode != viewModel.sourceLanguageCodeManager.sourceLanguageCode) {
                        // Marks the pick as deliberate; without this, the view model's onCleared
                        // would write back the languages captured when it was created.
                        viewModel.restoreOnClear = false
                        viewModel.sourceLanguageCodeManager.sourceLanguageCode = newLanguageCode
                        viewModel.sourceLanguageNameManager.sourceLanguageName = bean.name
                        CameraTranslatorManager.instance.setCameraSourceLanguage(
                            viewModel.sourceLanguageCodeManager.sourceLanguageCode,
                            viewModel.sourceLanguageNameManager.sourceLanguageName
                        )
                        // Hot-list picks promote an existing history entry. Other picks are added
                        // unless LanguageManager reports the code as a placeholder, in which case
                        // history is left alone.
                        if (isHotLanguage) {
                            CameraTranslatorManager.instance.promoteSourceHistoryByCode(
                                viewModel.sourceLanguageCodeManager.sourceLanguageCode,
                                viewModel.sourceLanguageNameManager.sourceLanguageName
                            )
                        } else if (!LanguageManager.instance.isPlaceholderCode(bean.language)) {
                            CameraTranslatorManager.instance.addSourceHistoryByCode(
                                viewModel.sourceLanguageCodeManager.sourceLanguageCode,
                                viewModel.sourceLanguageNameManager.sourceLanguageName
                            )
                        }
                    }
                    // Reached even when the chosen code equals the current one, with no state
                    // written.
                    onSourceLanguageSelected(bean)
                }
            }
            // The dialog is given the current source code and the camera source history list to
            // display.
            showSelector(
                supportFragmentManager,
                1900,
                getLanguageViewModel().sourceLanguageCodeManager.sourceLanguageCode,
                CameraTranslatorManager.instance.cameraSourceHistoryLanguageList
            )
        }
    }

    fun showTargetLanguageSelectDialog() {
        CameraLanguageSelectedDialog().apply {
            selectedCallback = object : CameraLanguageSelectedDialog.SelectedCallback {
                override fun onLanguageSelected(bean: Language, isHotLanguage: Boolean) {
                    val viewModel = getLanguageViewModel()
                    val newLanguageCode = bean.language
                    // Same guard as the source side: reselecting the current target skips all
                    // writes and history updates.
                    if (newLanguageCode != viewModel.targetLanguageCodeManager.targetLanguageCode) {
                        viewModel.restoreOnClear = false
                        viewModel.targetLanguageCodeManager.targetLanguageCode = newLanguageCode
                        viewModel.targetLanguageNameManager.targetLanguageName = bean.name
                        CameraTranslatorManager.instance.setCameraTargetLanguage(
                            viewModel.targetLanguageCodeManager.targetLanguageCode,
                            viewModel.targetLanguageNameManager.targetLanguageName
                        )
                        // Unlike the source side there is no placeholder check here, so every
                        // non-hot pick is added to target history.
                        if (!isHotLanguage) {
                            CameraTranslatorManager.instance.addTargetHistoryByCode(
                                viewModel.targetLanguageCodeManager.targetLanguageCode,
                                viewModel.targetLanguageNameManager.targetLanguageName
                            )
                        } else {
                            CameraTranslatorManager.instance.promoteTargetHistoryByCode(
                                viewModel.targetLanguageCodeManager.targetLanguageCode,
                                viewModel.targetLanguageNameManager.targetLanguageName
                            )
                        }
                    }
                    // Called after the view model and manager are updated, or straight away if the
                    // code did not change.
                    onTargetLanguageSelected(bean)
                }
            }
            showSelector(
                supportFragmentManager,
                1901,
                getLanguageViewModel().targetLanguageCodeManager.targetLanguageCode,
                CameraTranslatorManager.instance.cameraTargetHistoryLanguageList
            )
        }
    }

    /**
     * Implemented by subclasses to react to the chosen language; the shared state is already
     * updated by then.
     */
    abstract fun onSourceLanguageSelected(bean: Language)
    abstract fun onTargetLanguageSelected(bean: Language)
}
