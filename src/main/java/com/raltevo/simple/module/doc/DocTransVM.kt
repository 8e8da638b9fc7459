/*
 * Holds the state of a document-translation screen as LiveData that the screen observes: the
 * source and target languages, the picked file, the finished record and the stored history.
 * Picking a file reads its name and size through the content resolver on the IO dispatcher. It
 * then checks the size and extension on the main thread before publishing the file. Language
 * choices are published and also persisted as JSON. History is read from and cleared in the app
 * database off the main thread.
 */
package com.raltevo.simple.module.doc

import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenletia.ycfy.R
import com.raltevo.simple.MyApplication
import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.LoveSAFFileInfo
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.bean.DocTransQueryBean
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.sp.DocTransLanSp
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocTransVM : ViewModel() {
    val sourceLanguage = MutableLiveData<Language>()
    val targetLanguage = MutableLiveData<Language>()
    val selectedFile = MutableLiveData<LoveSAFFileInfo>()
    val historyList = MutableLiveData<List<DocTransHistoryBean>>()

    fun parseChoiceFile(uri: Uri) {
        viewModelScope.launch {
            launch(Dispatchers.IO) {
                val fileInfo = try {
                    // A null resolver, a null cursor or an empty cursor leaves fileInfo null, so
                    // nothing is published. Column 0 (display name) and column 1 (size) are passed
                    // in that order.
                    MyApplication.getInstance().contentResolver?.query(uri, queryColumns, null, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            LoveSAFFileInfo(
                                cursor.getString(cursor.getColumnIndexOrThrow(queryColumns[0])),
                                cursor.getString(cursor.getColumnIndexOrThrow(queryColumns[1]))
                            )
                        } else null

                    }
                } catch (e: Exception) {
                    LogHelper.logError("DocumentTransVM",e)
                    // A failed query is logged and ends this IO job, so the current selection
                    // stays as it was.
                    return@launch
                }
                // Setting LiveData values and showing toasts both need the main thread.
                launch(Dispatchers.Main) {
                    try {
                        if (fileInfo != null) {
                            // A size that is not numeric makes toLong throw, and the catch below
                            // logs it without choosing a file.
                            var fileSize = fileInfo.size.toLong()
                            // A name with no dot gives an empty extension, which the format check
                            // rejects. For example, "report.PDF" gives "PDF", which is lowercased
                            // to "pdf" and accepted.
                            val fileFormat = fileInfo.name.substringAfterLast('.', "")
                            // Files larger than 10 MB are rejected
                            if (fileSize > (1024 * 1024 * 10)) {
                                // The limit is 1024 * 1024 * 10 = 10,485,760 bytes, so a file of
                                // exactly that size passes.
                                ToastUtils.showToastRes(R.string.str_file_size_overflow)
                                return@launch
                            }
                            if (!supportedFormats.contains(fileFormat.lowercase())) {
                                ToastUtils.showToastRes(R.string.str_file_format_not_support)
                                return@launch
                            }
                            // The uri is attached only once both checks have passed.
                            fileInfo.fileUri = uri
                            selectedFile.value = fileInfo
                        }
                    } catch (e: Exception) {
                        LogHelper.logError("DocumentTransVM",e)
                    }
                }
            }

        }
    }

    /**
     * A null language is ignored. Each side writes to its own key, so the source and target are
     * stored separately.
     */
    fun saveLanguage(lan: Language?, isSource: Boolean) {
        lan?.let {
            if (isSource) {
                sourceLanguage.value = it
                DocTransLanSp.default().putString2("doc_source_language", GsonUtil.bean2Json(it))
            } else {
                targetLanguage.value = it
                DocTransLanSp.default().putString2("doc_target_language", GsonUtil.bean2Json(it))
            }
        }
    }
    /**
     * The finished translation as a record; the screen lists, stores and opens it.
     */
    val savedRecord = MutableLiveData<DocTransHistoryBean?>()

    /** Polls the translation of an uploaded document by its flow number. */
    suspend fun queryDocTransTask(fileSn: String) = queryResult(fileSn)

    /**
     * The languages are read at call time, so an unset language leaves its field null in the
     * record.
     */
    fun downloadFile(result: DocTransQueryBean, fileInfo: LoveSAFFileInfo) {
        savedRecord.value = DocTransHistoryBean(
            sourceLanguage.value?.language, targetLanguage.value?.language,
            result.originalPreUrl, result.translatedPreUrl, result.translatedFile,
            fileInfo.name, result.filename
        )
    }

    /** Forgets the stored doc records and empties the list. */
    fun clearHistory() {
        // The list empties at once on the main thread, before the database clear on IO has
        // finished.
        historyList.value = emptyList()
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.getDatabase(ApplicationUtils.getContext()).docTransHistoryDao().clear()
        }
    }

    /**
     * The rows are loaded on IO, and the assignment then runs back on the main dispatcher of
     * viewModelScope.
     */
    fun queryHistory() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(ApplicationUtils.getContext()).docTransHistoryDao().getAll()
            }.run {
                historyList.value = this
            }
        }
    }

    companion object {
        /**
         * These are compared with the lowercased extension, so entries must stay lowercase.
         */
        val supportedFormats = arrayListOf("doc", "docx", "pdf")
        val queryColumns = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
    }
}
