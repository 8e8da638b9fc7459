// Stand-in for the SMS gateway behind the phone-login host: the stand-in server hands it the
// login code for a number, and it prints the message (as the phone would show it) and keeps the
// last one per number, which is what the phone's owner reads.
package standin

import java.util.concurrent.ConcurrentHashMap

object SmsSink {

    private val inbox = ConcurrentHashMap<String, String>()

    /** Delivers text to the phone with this number. */
    @JvmStatic
    fun deliver(phone: String, text: String) {
        inbox[phone] = text
        println("SMS to $phone: $text")
    }

    /** The last message delivered to the number, or null. */
    @JvmStatic
    fun lastMessage(phone: String): String? = inbox[phone]
}
