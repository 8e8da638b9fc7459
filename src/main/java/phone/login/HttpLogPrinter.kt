/*
 * Sends HTTP log messages to logLine. When logging is enabled, JSON bodies are pretty-printed and
 * written one line at a time.
 */
package phone.login

import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 按日志级别输出
 */
fun logByLevel(level: HttpLoggingInterceptor.Level, message: String) {
  when (level) {
    // Only BODY messages depend on logEnabled. Messages at any other level go to logLine
    // unchanged, even when logging is off.
    HttpLoggingInterceptor.Level.BODY -> if (logEnabled) {
      // Text that starts with { or [ but fails to parse falls back to the raw message. For
      // example, {"a":1} prints as three lines with four-space indentation.
      val jsonText = try {
        if (message.startsWith("{")){
          JSONObject(message).toString(4) // 格式化json日志
        }else if (message.startsWith("[")){
          JSONArray(message).toString(4) //格式化jsonArray日志
        } else{
          message
        }
      } catch (e: JSONException) {
        message
      }
      // 按行拆分并去掉末尾的空行后逐行输出
      val lines = Regex(LINE_SEPARATOR).split(jsonText, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
      for (line in lines) {
        logLine(line)
      }
    }

    else -> logLine(message)
  }
}
