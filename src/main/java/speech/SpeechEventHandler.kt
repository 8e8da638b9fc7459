/*
 * Routes Speech SDK recognition events to MicrosoftSpeechHandler.onRecognized. An instance with
 * action 0 forwards interim RecognizingSpeech results with false, and any other instance forwards
 * RecognizedSpeech results with true.
 */
package speech

import com.microsoft.cognitiveservices.speech.ResultReason
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs
import com.microsoft.cognitiveservices.speech.util.EventHandler
import com.raltevo.simple.speech.handler.MicrosoftSpeechHandler

class SpeechEventHandler(
    val handler: MicrosoftSpeechHandler,
    val action: Int          // 0 = recognizing, otherwise recognized
) : EventHandler<SpeechRecognitionEventArgs> {
    override fun onEvent(sender: Any, e: SpeechRecognitionEventArgs) {
        when (action) {
            0 -> if (e.result.reason == ResultReason.RecognizingSpeech) {
                handler.onRecognized(e.result, false)
            }
            else -> when (e.result.reason) {
                ResultReason.RecognizedSpeech -> handler.onRecognized(e.result, true)
                // NoMatch and every other reason are dropped, so no result reaches the handler for
                // them.
                ResultReason.NoMatch -> {}
                else -> {}
            }
        }
    }
}
