/*
 * Reacts to a Boolean auto-mode value by setting the speech handler's params and then restarting
 * it on the fragment's activity.
 */
package com.raltevo.simple.module.headset

import com.raltevo.simple.speech.handler.param.ParamsBuilder

class TouchFragmentAutoObserver(
    private val fragment: HeadsetTranslateModeTouchFragment
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        // The cast throws on null or on any non-Boolean value.
        val isAuto = obj as Boolean
        // A detached fragment returns here without touching the speech handler.
        val requireActivity = fragment.activity ?: return
        // Automatic mode uses a params builder, manual mode clears it
        if (isAuto) {
            fragment.getSpeechHandler().setParams(ParamsBuilder())
        } else {
            fragment.getSpeechHandler().setParams(null)
        }
        fragment.getSpeechHandler().start(requireActivity)
    }
}
