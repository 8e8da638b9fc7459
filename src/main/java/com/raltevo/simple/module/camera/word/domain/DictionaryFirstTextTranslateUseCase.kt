/*
 * Translates text by trying a dictionary lookup first for English-to-Chinese and
 * Chinese-to-English, and otherwise calls a translation web API, including when the dictionary
 * finds nothing. translateText runs on the IO dispatcher and checks an LRU cache before doing any
 * lookup. Each successful result is stored in that cache, so a repeat request skips the network.
 * API failures become TranslationException subtypes, while translateTextOrNull wraps the same call
 * and returns null instead.
 */
package com.raltevo.simple.module.camera.word.domain

import android.util.LruCache
import com.raltevo.simple.api.ITranslatorApi
import com.raltevo.simple.bean.TextTranslatorRequestBody
import com.raltevo.simple.lib.net.TranslatorRetrofit
import com.raltevo.simple.lib.net.components.TranslatorResponse
import com.raltevo.simple.module.camera.word.model.WordTranslationResult
import com.raltevo.simple.module.camera.word.model.toWordTranslationResult
import com.raltevo.simple.networkAdapter.DictionaryNetAdapter
import com.raltevo.simple.service.AppUserManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DictionaryFirstTextTranslateUseCase {
  private val dictionaryNetAdapter by lazy { DictionaryNetAdapter() }

  private val textTranslatorApi: ITranslatorApi by lazy {
    TranslatorRetrofit.getInstance().retrofit.create(ITranslatorApi::class.java)
  }

  /**
   * Keeps at most 100 results and evicts the least recently used entry. Only successes are stored,
   * so a failed text is retried on the next call.
   */
  private val cache = LruCache<String, WordTranslationResult>(100)

  /**
   * Example: from "en", to "zh", content "apple" gives "en->zh:apple"; an empty source gives
   * "->zh:apple", which is a separate entry from the "en" one.
   */
  private fun makeCacheKey(content: String, from: String, to: String): String {
    return "$from->$to:$content"
  }

  suspend fun translateText(
    text: String, sourceLang: String, targetLang: String
  ): WordTranslationResult {
    return withContext(Dispatchers.IO) {
      // Blank input, such as only spaces, fails before any cache or network work.
      if(text.isBlank()) {
        throw TranslationException.ContentEmptyException("翻译内容为空", null)
      }

      val cacheKey = makeCacheKey(text, sourceLang, targetLang)
      val cacheValue = cache[cacheKey]
      if(cacheValue != null) {
        return@withContext cacheValue
      }

      // 尝试词典查询
      try {
        // An empty source language is treated like English for the dictionary path.
        if((sourceLang == "en" || sourceLang == "") && targetLang == "zh") {
          val dictResult = dictionaryNetAdapter.searchEnglish(text)
          if(dictResult != null) {
            val transResult = dictResult.toWordTranslationResult()
            cache.put(cacheKey, transResult)
            return@withContext transResult
          }
        } else if(sourceLang == "zh" && targetLang == "en") {
          val dictResults = dictionaryNetAdapter.searchChinese(text)
          if(dictResults.isNotEmpty()) {
            // 将词典结果转换为翻译结果
            val translation = dictResults.joinToString("; ") { it.english }
            val transResult = WordTranslationResult(
              text = text,
              translation = translation,
              fromDictionary = true,
              chineseDictionaryResult = dictResults,
            )
            cache.put(cacheKey, transResult)
            return@withContext transResult
          }
        }
      } catch(e: Exception) {
        // Cancellation is rethrown so the coroutine stops; any other dictionary error falls
        // through to the API request below.
        if(e is CancellationException) throw e
        e.message?.let {
          // 词典查询失败，使用翻译API
        }
      }

      val requestBody = TextTranslatorRequestBody(
        source = sourceLang, target = targetLang, q = text,
      )
      val response = textTranslatorApi.translateText(requestBody)
      when(response) {
        is TranslatorResponse.Success -> {
          val wrapper = response.responseBody.value
          // A successful response without a result body is still treated as a failure.
          val result = wrapper.result ?: throw TranslationException.ApiException("翻译API返回结果为 null")
          val translations = result.translations
          // Only the first translation is used, and any others are dropped.
          if(translations.isNotEmpty()) {
            val transResult = WordTranslationResult(
              text = text,
              translation = translations.first().translatedText,
              fromDictionary = false,
            )
            cache.put(cacheKey, transResult)
            return@withContext transResult
          } else {
            throw TranslationException.ApiException("翻译API返回结果中没有翻译内容")
          }
        }

        is TranslatorResponse.Failure.Exception -> {
          response.exceptionMessage
          throw TranslationException.ApiException("翻译API异常${'：'}${response.exceptionMessage}")
        }

        is TranslatorResponse.Failure.ServerError -> {
          // 处理特殊错误码
          when(response.code) {
            // A 403 becomes a quota error only for non-VIP users; for VIP users it is reported as
            // a general API error with the server message.
            403 -> {
              if(AppUserManager.isUserVip()) {
                throw TranslationException.ApiException("翻译API异常${'：'}${response.responseErrorMessage}")
              } else {
                throw TranslationException.LimitExceededException("免费翻译次数用尽", null)
              }
            }

            else -> {
              throw TranslationException.ApiException("翻译API异常${'：'}${response.responseErrorMessage}")
            }
          }
        }

        else -> {
          // Any other response type gets a generic error without details.
          throw TranslationException.ApiException("翻译API异常")
        }
      }
    }
  }

  suspend fun translateTextOrNull(
    text: String, sourceLang: String, targetLang: String
  ): WordTranslationResult? {
    return withContext(Dispatchers.IO) {
      try {
        translateText(text, sourceLang, targetLang)
      } catch(e: CancellationException) {
        // This is caught before the general Exception so that cancelling the caller is not turned
        // into a null result.
        throw e
      } catch(e: Exception) {
        // Every other failure, including each TranslationException, is logged and mapped to null.
        e.printStackTrace()
        null
      }
    }
  }
}
