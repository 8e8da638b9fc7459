package com.raltevo.simple.module.headset

import com.google.gson.reflect.TypeToken
import com.raltevo.simple.bean.Language

/**
 * Keeps the nullable generic list type for Gson despite type erasure.
 */
class LanguageListTypeToken : TypeToken<List<Language?>?>()
