package com.raltevo.simple.module.headset

import com.google.gson.reflect.TypeToken
import com.raltevo.simple.bean.Language

/**
 * The subclass keeps the List<Language?> type argument for Gson at runtime.
 */
class LanguageListTypeToken : TypeToken<List<Language?>>()
