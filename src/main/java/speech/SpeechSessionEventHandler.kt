/*
 * Handles speech session and cancellation events, where the action picks how the untyped event is
 * read. Actions 0 and 1 expect SessionEventArgs, and any other action expects
 * SpeechRecognitionCanceledEventArgs and checks for an Error reason.
 */
package speech

import com.microsoft.cognitiveservices.speech.CancellationReason
import com.microsoft.cognitiveservices.speech.SessionEventArgs
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs
import com.microsoft.cognitiveservices.speech.util.EventHandler

class SpeechSessionEventHandler(
    val action: Int       // 0, 1 = session events, otherwise = canceled
) : EventHandler<Any> {
    override fun onEvent(sender: Any, e: Any) {
        when (action) {
            0 -> fun() {
                // Each branch's as-cast throws ClassCastException if the event has a different
                // type.
                e as SessionEventArgs
            }.invoke()
            1 -> fun() {
                e as SessionEventArgs
            }.invoke()
            else -> fun() {
                val eventArg = e as SpeechRecognitionCanceledEventArgs
                if (eventArg.reason == CancellationReason.Error) {
                    val errorDetail = eventArg.errorDetails
                }
            }.invoke()
        }
    }
}
