/*
 * Supplies a new NotificationBarTranslateViewModel on each call and keeps none itself.
 */
package com.raltevo.simple.module.notificationbar

internal object TranslateViewModelProvider : ()-> NotificationBarTranslateViewModel {
    // ViewModel
    override fun invoke(): NotificationBarTranslateViewModel {
        return NotificationBarTranslateViewModel()
    }
}
