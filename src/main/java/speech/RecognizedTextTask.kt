/*
 * Runnable that passes one recognition result to the handler's callback with an empty second
 * argument, and does nothing when callback is null.
 */
package speech

import com.raltevo.simple.speech.handler.MicrosoftSpeechHandler

class RecognizedTextTask(
    val handler: MicrosoftSpeechHandler,
    val text: String,
    val isFinal: Boolean,
    val language: String
) : Runnable {
    override fun run() {
        handler.callback?.onAsrResult(text, "", language, isFinal)
    }
}
