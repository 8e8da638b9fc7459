package app.idle

import com.raltevo.simple.dialog.LoadingDialog
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Implements both callbacks with empty bodies.
 */
class TranslatorLogListener : LoadingDialog.OnBackListener, HttpLoggingInterceptor.Logger  {

  /**
   * The message is ignored, so this logger writes nothing.
   */
  override fun log(message: String) {
    // HTTP log output is discarded
  }

  /**
   * Back presses are ignored here.
   */
  override fun onBack() {
    
  }

}
