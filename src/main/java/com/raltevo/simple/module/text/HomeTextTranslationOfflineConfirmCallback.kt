/*
 * Confirms an offline model download by dispatching the language keys from the dialog event to the
 * fragment's view model.
 */
package com.raltevo.simple.module.text

class HomeTextTranslationOfflineConfirmCallback(
    private val fragment: HomeTextTranslationFragment,
    private val event: HomeTextTranslatorViewEvent
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel?.dispatch(
            HomeTextTranslatorViewAction.OfflineConfirmDownloadAction(
                (event as HomeTextTranslatorViewEvent.ShowOfflineModelDownloadDialogEvent).languages.keys.toList()
            )
        )
    }
}
