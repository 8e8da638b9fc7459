/*
 * Holds a nullable translation bean, exposed to Java as a plain field.
 */
package com.raltevo.simple.module.text

import androidx.lifecycle.ViewModel
import com.raltevo.simple.bean.TextTranslatorBean

class HomeTextTranslationNaviViewModel : ViewModel() {
    @JvmField
    var translatorBean: TextTranslatorBean? = null
}
