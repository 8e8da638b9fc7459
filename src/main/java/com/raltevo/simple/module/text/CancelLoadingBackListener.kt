/*
 * Backing out of the loading dialog dismisses it, drops the fragment's reference, and dispatches a
 * cancel-translation action to the view model.
 */
package com.raltevo.simple.module.text

import com.raltevo.simple.dialog.LoadingDialog

class CancelLoadingBackListener(private val fragment: HomeTextTranslationFragment) :
    LoadingDialog.OnBackListener {
    override fun onBack() {
        fragment.loadingDialog?.dismiss()
        fragment.loadingDialog = null
        fragment.viewModel?.dispatch(HomeTextTranslatorViewAction.CancelTranslatorAction)
    }
}
