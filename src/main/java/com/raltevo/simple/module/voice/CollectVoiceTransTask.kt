/*
 * Passes each resultFlow emission to a VoiceTransFlowCollector; run suspends until collection ends
 * or is cancelled.
 */
package com.raltevo.simple.module.voice

class CollectVoiceTransTask(
    private val fragment: VoiceTranslationFragment
) {

    suspend fun run() {
        fragment.viewModel.resultFlow.collect(
            VoiceTransFlowCollector(fragment)
        )
    }
}
