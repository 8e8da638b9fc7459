/*
 * Keeps the dictionary screen's current entry and loading flag as StateFlows that the UI collects,
 * starting from a built-in English sample entry. Entries come either from data the caller already
 * has, through entryDetailMode, or from a network lookup started by invoking the function that
 * search returns. After a lookup that finds content, users without VIP status use up one free
 * search and are told how many remain.
 */
package com.raltevo.simple.module.dictionary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.subscribe.UserManager
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Content
import com.raltevo.simple.bean.DictionaryChineseContent
import com.raltevo.simple.bean.DictionaryEnglishBean
import com.raltevo.simple.bean.Hwd
import com.raltevo.simple.bean.Phrase
import com.raltevo.simple.bean.PhraseItem
import com.raltevo.simple.bean.Sentence
import com.raltevo.simple.bean.SentenceItem
import com.raltevo.simple.bean.Syno
import com.raltevo.simple.bean.SynoItem
import com.raltevo.simple.bean.Trans
import com.raltevo.simple.bean.WordBean
import com.raltevo.simple.bean.WordContent
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.networkAdapter.DictionaryNetAdapter
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class DictionaryViewModel : ViewModel() {
    /**
     * The sample entry is built once for the class and shared by every instance as the first value
     * of searchResult.
     */
    companion object {
        // Sample entry shown before any search has been made
        val DEFAULT_RESULT = DictionarySearchResult(
            DictionarySearchType.ENGLISH,
            DictionaryEnglishBean(
                1221,
                "hello",
                Content(
                    WordBean(
                        "hello",
                        "CET4luan_2_1221",
                        WordContent(
                            null,
                            Sentence(
                                listOf(
                                    SentenceItem(
                                        "Hello, John! How are you?",
                                        "喂，约翰！你好吗？"
                                    ),
                                    SentenceItem(
                                        "Stanley, come and say hello to your nephew.",
                                        "斯坦利，过来和你的侄子打声招呼。"
                                    ),
                                    SentenceItem(
                                        "Well, hello there ! I haven't seen you for ages.",
                                        "嗨，你好！好久不见了。"
                                    ),
                                ),
                                "例句"
                            ),
                            "hɛˈlo, hə-",
                            Syno(
                                listOf(
                                    SynoItem(
                                        "int",
                                        "喂；哈罗",
                                        listOf(Hwd("hallo"), Hwd("holloo"))
                                    )
                                ),
                                "同近"
                            ),
                            "hə'ləʊ; he-",
                            "hello&type=1",
                            Phrase(
                                listOf(
                                    PhraseItem("say hello", "打招呼；问好"),
                                    PhraseItem("hello everyone", "大家好"),
                                    PhraseItem("hello and welcome", "欢迎莅临"),

                                    PhraseItem("hello again", "回魂妻（电影名称）"),
                                ),
                                "短语"
                            ),
                            null,
                            "hello&type=2",
                            listOf(
                                Trans(
                                    "喂；哈罗",
                                    "英释",
                                    "int",
                                    "中释",
                                    "used as a greeting when you see or meet someone"
                                )
                            )
                        )
                    )
                ),
                "CET4luan_2"
            ),
            emptyList()
        )
    }

    /**
     * This holds the Lazy wrapper itself rather than delegating with "by", so calls go through
     * .value; the adapter is only built on the first network search.
     */
    private val dictionaryNetAdapter = lazy { DictionaryNetAdapter() }

    /**
     * Null here means the last lookup failed. It does not mean that nothing has been searched yet,
     * since that state is DEFAULT_RESULT.
     */
    val searchResult = MutableStateFlow<DictionarySearchResult?>(DEFAULT_RESULT)

    /**
     * Within this class, only entryDetailMode writes this flag, and it only ever sets it to true.
     */
    val loading = MutableStateFlow(false)

    // Shows an already loaded entry; the Chinese list takes precedence over the English bean
    fun entryDetailMode(
        englishBean: DictionaryEnglishBean? = null,
        chineseContentList: ArrayList<DictionaryChineseContent>? = null
    ) {
        // If both arguments are null, the coroutine emits nothing, so the screen keeps whatever it
        // showed before.
        viewModelScope.launch {
            if (chineseContentList != null) {
                // The loading flag is emitted before the entry, so collectors see loading turn
                // true first.
                loading.emit(true)
                searchResult.emit(
                    DictionarySearchResult(DictionarySearchType.CHINESE_SIMPLE, null, chineseContentList)
                )
            } else if (englishBean != null) {
                // An English entry is published with an empty Chinese list instead of null,
                // matching the shape that search produces.
                loading.emit(true)
                searchResult.emit(
                    DictionarySearchResult(DictionarySearchType.ENGLISH, englishBean, emptyList())
                )
            }
        }
    }

    /**
     * Calling search(word) only captures the word and starts nothing. The lookup runs each time
     * the returned function is called with a language code. Only the exact code "zh" selects a
     * Chinese lookup; any other string, such as "en" or an empty one, selects English.
     */
    fun search(word: String): (String) -> Unit = { language: String ->
        val type = if (language == "zh") DictionarySearchType.CHINESE_SIMPLE
        else DictionarySearchType.ENGLISH

        viewModelScope.launch {
            // The lookup runs in viewModelScope, so clearing the ViewModel cancels it.
            try {
                // For English, the bean comes from the network and the Chinese list is left empty.
                val result = if (type == DictionarySearchType.ENGLISH) {
                    DictionarySearchResult(
                        type,
                        dictionaryNetAdapter.value.searchEnglish(word),
                        emptyList()
                    )
                } else {
                    // For Chinese, the bean is null and the list comes from the network.
                    DictionarySearchResult(
                        DictionarySearchType.CHINESE_SIMPLE,
                        null,
                        dictionaryNetAdapter.value.searchChinese(word)
                    )
                }

                // The result is published before the free count is touched, so it is shown whether
                // or not a free search is charged.
                searchResult.emit(result)
                // Only non-VIP users are charged, and only when hasContent() reports something. A
                // lookup that finds nothing costs no free use.
                if (!UserManager.isVip() && result.hasContent()){
                    // The count is raised before the remaining number is read, so the toast shows
                    // what is left after this search.
                    TextLanguageManager.getInstance().incrementFreeUsedCount()
                    ToastUtils.showToast(
                        ApplicationUtils.getString(
                            R.string.ts_free_remainder_count,
                            TextLanguageManager.getInstance().getRemainingFreeCount()
                        )
                    )
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing the ViewModel stops the coroutine
                // instead of showing an error toast.
                if (e is CancellationException) throw e
                // Emitting null replaces any earlier entry, including the sample one, so the
                // screen does not keep showing a stale result after a failure.
                searchResult.emit(null)
                ToastUtils.showToast(ApplicationUtils.getResString(R.string.ts_main_net_error))
            }
        }
    }
}
