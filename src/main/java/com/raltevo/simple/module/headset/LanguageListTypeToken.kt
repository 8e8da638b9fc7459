/*
 * Gson type token that captures List<Language> for deserialising language lists.
 */
package com.raltevo.simple.module.headset

import com.google.gson.reflect.TypeToken
import com.raltevo.simple.bean.Language

class LanguageListTypeToken : TypeToken<List<Language>>() {

}
