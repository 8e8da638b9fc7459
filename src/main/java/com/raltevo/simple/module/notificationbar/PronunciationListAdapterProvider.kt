/*
 * Supplies a new PronunciationListAdapter on each call, usable as a function value.
 */
package com.raltevo.simple.module.notificationbar

internal object PronunciationListAdapterProvider : ()-> PronunciationListAdapter {
    // 发音列表适配器
    override fun invoke(): PronunciationListAdapter {
        return PronunciationListAdapter()
    }
}
