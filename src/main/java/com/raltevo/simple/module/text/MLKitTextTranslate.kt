/*
 * Manages on-device ML Kit translation models and translates text with them. getModelState works
 * out each language's state from the cached downloadedLanguages list and the per-language download
 * and delete jobs. downloadLanguage and deleteLanguage run their work on a main-thread scope, and
 * both refresh that list through fetchDownloadedModels, which also notifies modelChangeListeners.
 * translate runs only when both languages are in the list, and it reuses clients from a small LRU
 * cache. The private Task.await lets coroutines suspend on Play services Tasks.
 */
package com.raltevo.simple.module.text

import android.util.LruCache
import com.google.android.gms.tasks.Task
import com.google.mlkit.common.MlKitException
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object MLKitTextTranslate {

    // Listeners invoked after the list of downloaded models has been refreshed
    val modelChangeListeners = mutableSetOf<() -> Unit>()

    enum class ModelState {
        NOT_DOWNLOAD,
        DOWNLOADING,
        DOWNLOADED,
        DELETING,
        NOT_SUPPORT,
        ;
    }

    fun isDownloaded(languageCode: String) = getModelState(languageCode) == ModelState.DOWNLOADED

    /**
     * The checks run in this order: unsupported, in the downloaded list, active download, active
     * delete. So a language still in the list reports DOWNLOADED even while its delete job runs,
     * and keeps doing so until fetchDownloadedModels drops it.
     */
    fun getModelState(languageCode: String): ModelState {
        if (languageCode !in allLanguages) return ModelState.NOT_SUPPORT
        if (languageCode in downloadedLanguages) return ModelState.DOWNLOADED
        if (downloadingJobs[languageCode]?.isActive == true) return ModelState.DOWNLOADING
        if (deletingJobs[languageCode]?.isActive == true) return ModelState.DELETING
        return ModelState.NOT_DOWNLOAD
    }

    /**
     * Success here only means a download job was started, not that it finished; the outcome comes
     * from waitDownloadLanguage. The three early failure messages are matched by exact text in
     * downloadLanguages, so changing them changes that method's result.
     */
    fun downloadLanguage(language: String): Result<Unit> {
        when (getModelState(language)) {
            ModelState.DOWNLOADING -> {
                return Result.failure(MlKitException("Model already downloading", MlKitException.UNKNOWN))
            }
            ModelState.DOWNLOADED -> {
                return Result.failure(MlKitException("Model already downloaded", MlKitException.UNKNOWN))
            }
            ModelState.NOT_SUPPORT -> {
                return Result.failure(MlKitException("Model not supported", MlKitException.UNKNOWN))
            }
            else -> {
            }
        }
        // Storing the job here replaces any earlier, finished job for the same language.
        downloadingJobs[language] = scope.async {
            val result = runCatching {
                // A delete still in progress for this language is cancelled and awaited first, so
                // a delete and a download never overlap.
                deletingJobs[language]?.run {
                    cancel()
                    join()
                }
                modelManager
                    .download(
                        TranslateRemoteModel.Builder(TranslateLanguage.fromLanguageTag(language)!!).build(),
                        DownloadConditions.Builder().build()
                    )
                    .await()
            }
            if (result.isFailure) {
                return@async Result.failure(
                    result.exceptionOrNull()
                        ?: MlKitException("download failed with null exception", MlKitException.UNKNOWN)
                )
            }
            // Refreshing the list is what lets the state check below report DOWNLOADED; it also
            // fires modelChangeListeners.
            fetchDownloadedModels()

            if (getModelState(language) == ModelState.DOWNLOADED) {
                Result.success(Unit)
            } else {
                // this is weird case, download success but fetch model state failed
                Result.failure(
                    MlKitException("download success but fetch model state failed", MlKitException.UNKNOWN)
                )
            }
        }
        return Result.success(Unit)
    }

    private val modelManager: RemoteModelManager = RemoteModelManager.getInstance()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Holds at most three clients, keyed by source/target options. create builds a client on a
     * miss, and entryRemoved closes a client when it is dropped. For example, asking for a fourth
     * language pair closes the least recently used client.
     */
    private val translators = object : LruCache<TranslatorOptions, Translator>(3) {

        override fun create(options: TranslatorOptions): Translator {
            return Translation.getClient(options)
        }

        override fun entryRemoved(
            evicted: Boolean,
            key: TranslatorOptions,
            oldValue: Translator,
            newValue: Translator?
        ) {
            oldValue.close()
        }
    }

    /**
     * Starts empty, so every supported language reports NOT_DOWNLOAD until the first
     * fetchDownloadedModels call.
     */
    internal var downloadedLanguages: List<String> = emptyList()

    val allLanguages = TranslateLanguage.getAllLanguages()

    private val downloadingJobs: MutableMap<String, Deferred<Result<Unit>>> = mutableMapOf()

    private val deletingJobs: MutableMap<String, Job> = mutableMapOf()

    suspend fun fetchDownloadedModels() {
        val remoteModels = modelManager.getDownloadedModels(TranslateRemoteModel::class.java).await()
        downloadedLanguages = remoteModels.sortedBy { it.language }.map { it.language }
        modelChangeListeners.forEach { it() }
    }

    suspend fun translate(
        text: String,
        sourceModel: String,
        targetModel: String
    ): Result<String> {
        // Empty text returns before any model check, so it succeeds even when no models are
        // present.
        if (text.isEmpty()) return Result.success("")
        return runCatching {
            // State is checked with the codes converted by fromLanguageTag. An unmapped tag throws
            // on !!, and runCatching turns that into a failed Result.
            val sourceLangCode = TranslateLanguage.fromLanguageTag(sourceModel)!!
            val targetLangCode = TranslateLanguage.fromLanguageTag(targetModel)!!
            if (getModelState(sourceLangCode) != ModelState.DOWNLOADED
                || getModelState(targetLangCode) != ModelState.DOWNLOADED
            ) throw MlKitException("translate when model not ready", MlKitException.UNKNOWN)

            val options = TranslatorOptions.Builder()
                .setSourceLanguage(sourceLangCode)
                .setTargetLanguage(targetLangCode)
                .build()
            translators[options].translate(text)
                .await()
        }
    }

    suspend fun waitDownloadLanguage(language: String): Result<Unit> {
        // Otherwise this awaits the latest recorded job's Result; if no job was ever started for
        // this language, it fails.
        if (language in downloadedLanguages) return Result.success(Unit)
        return downloadingJobs[language]?.await()
            ?: Result.failure(
                MlKitException(
                    "wait download with null job",
                    MlKitException.UNKNOWN
                )
            )
    }

    /**
     * all() stops at the first false. A start that truly fails leaves the remaining languages
     * unstarted, yet the wait loop still runs. For example, with ["de","xx"] where xx is
     * unsupported, de downloads, xx fails in both loops, and the result is false.
     */
    suspend fun downloadLanguages(language: List<String>): Boolean {
        // Start every download first; a failure only counts if the model is not already on its way
        val allStarted = language.all {
            val result = downloadLanguage(it)
            if (result.isFailure) {
                val message = result.exceptionOrNull()?.message
                message == "Model already downloading" || message == "Model already downloaded"
            } else {
                true
            }
        }
        val allDownloaded = language.all {
            waitDownloadLanguage(it).isSuccess
        }
        return allStarted && allDownloaded
    }

    suspend fun deleteLanguage(language: String): Boolean {
        return when (getModelState(language)) {
            // Only a downloaded model is deleted; other states return false at once. The caller
            // suspends until the delete and the refresh have ended, and then true is returned.
            ModelState.DOWNLOADED -> {
                val job = scope.launch {
                    modelManager.deleteDownloadedModel(
                        TranslateRemoteModel.Builder(TranslateLanguage.fromLanguageTag(language)!!).build()
                    ).await()
                    fetchDownloadedModels()
                }
                // Recording the job lets a later downloadLanguage cancel and await it.
                deletingJobs[language] = job
                job.join()
                true
            }
            else -> false
        }
    }

    /**
     * A Task that is already complete is handled without suspending: it returns its result,
     * rethrows its exception, or throws CancellationException if it was cancelled. Otherwise the
     * coroutine resumes from a completion listener.
     */
    private suspend fun <T> Task<T>.await(): T {
        if (isComplete) {
            val e = exception
            return if (e == null) {
                if (isCanceled) {
                    throw CancellationException("Task $this was cancelled normally.")
                } else {
                    result
                }
            } else {
                throw e
            }
        }

        return suspendCancellableCoroutine { cont ->
            addOnCompleteListener {
                val e = it.exception
                if (e == null) {
                    // A cancelled Task cancels the continuation, so the awaiting caller gets a
                    // CancellationException.
                    if (it.isCanceled) cont.cancel() else cont.resume(it.result)
                } else {
                    cont.resumeWithException(e)
                }
            }
        }
    }
}
