/*
 * Looks up Chinese and English dictionary entries over the network. Both methods run on the IO
 * dispatcher, trim the query, and share one API service that is created on the first call and then
 * reused. A success gives a Chinese result list or English content. An exception or server-error
 * response is thrown as DictionarySearchException, which callers must catch. Any other response
 * type gives an empty list or null.
 */
package com.raltevo.simple.networkAdapter

import com.raltevo.simple.api.ITranslatorApi
import com.raltevo.simple.lib.net.TranslatorRetrofit
import com.raltevo.simple.lib.net.components.TranslatorResponse
import com.raltevo.simple.module.dictionary.DictionarySearchException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DictionaryNetAdapter {

    /**
     * The cached service belongs to each adapter instance, so every new adapter builds its own
     * service on its first search.
     */
    private var api: ITranslatorApi? = null

    suspend fun searchChinese(query: String) = withContext(Dispatchers.IO) {
        val service = api ?: TranslatorRetrofit.instance.retrofit.create(ITranslatorApi::class.java).also {
            api = it
        }
        service ?: return@withContext listOf()
        val response = service.queryChineseDictionary(query.trim())

        response ?: return@withContext listOf()
        return@withContext when (response) {
            is TranslatorResponse.Failure.Exception -> {
                // A missing exception message becomes an empty string in the thrown exception.
                throw DictionarySearchException(response.exceptionMessage.orEmpty())
            }
            is TranslatorResponse.Failure.ServerError -> {
                throw DictionarySearchException(response.responseErrorMessage)
            }
            is TranslatorResponse.Success -> {
                // The body's result list is returned as it is, so an empty list here means no
                // matches.
                response.responseBody.value.result
            }
            else -> listOf()
        }
    }

    suspend fun searchEnglish(query: String) = withContext(Dispatchers.IO) {
        val service = api ?: TranslatorRetrofit.instance.retrofit.create(ITranslatorApi::class.java).also {
            api = it
        }
        service ?: return@withContext null
        val response = service.queryEnglishDictionary(query.trim())

        response ?: return@withContext null
        return@withContext when (response) {
            is TranslatorResponse.Failure.Exception -> {
                throw DictionarySearchException(response.exceptionMessage.orEmpty())
            }
            is TranslatorResponse.Failure.ServerError -> {
                throw DictionarySearchException(response.responseErrorMessage)
            }
            is TranslatorResponse.Success -> {
                // Only the content of the English result is returned; the rest of the result
                // object is dropped.
                val result = response.responseBody.value.result
                result.content
            }
            else -> null
        }
    }

}
