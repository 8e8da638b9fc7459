package com.raltevo.simple.module.headset

import com.google.gson.reflect.TypeToken
import com.raltevo.simple.bean.Language

/**
 * Gson type token for decoding a JSON list of Language objects.
 */
class TargetHistoryTypeToken : TypeToken<List<Language>>()
