/*
 * Holds the UI state for headset translation: text translation through a network adapter, three
 * separately stored translation histories read from and cleared in the app database, and a few
 * display settings loaded from shared preferences. Results and history lists are published as
 * StateFlows, and the settings as LiveData. Database work runs on the IO dispatcher, and the
 * results are assigned back inside viewModelScope. Free-use counting and toasts happen in the
 * translation success callback, and only for users who are not VIP.
 */
package com.raltevo.simple.module.headset

import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenletia.ycfy.R
import com.raltevo.simple.bean.Language
import com.raltevo.simple.bean.TextTranslatorRequestParams
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.HeadsetTransBean
import com.raltevo.simple.database.bean.HeadsetTransModeFreeHistoryBean
import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.module.headset.audio.AudioManagerUtil
import com.raltevo.simple.module.headset.bluetooth.HeadsetDevice
import com.raltevo.simple.module.voice.VoiceTransData
import com.raltevo.simple.networkAdapter.TranslatorNetAdapter
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.sp.HeadsetTranslateLanguageSp
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.LanguageUtils
import com.raltevo.simple.utils.LogHelper
import com.raltevo.simple.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class HeadsetTranslateViewModel : ViewModel() {


    /**
     * Passed to LogHelper in both the failure and the finish callbacks of translate.
     */
    val tag = "VoiceTranslationVM"

    var hasPendingState = false

    /**
     * langPair below refers to this same MutableLiveData instance, so a write through either name
     * reaches every observer of both; the same holds for each m-prefixed field paired with a plain
     * name.
     */
    val mLangPair = MutableLiveData<Pair<Boolean, HeadsetDevice?>>(Pair(false, null))

    val langPair = mLangPair

    val mSourceIndex = MutableLiveData(2)

    val sourceIndex = mSourceIndex

    val mPendingStateA = MutableLiveData<Language>()

    val mPendingStateB = MutableLiveData<Language>()

    /**
     * Stays null until the first translate call produces a result; each call replaces the previous
     * value rather than appending to it.
     */
    val mTranslationResult = MutableStateFlow<VoiceTransData?>(null)

    val mPendingStateC = MutableLiveData<Language>()

    val mPendingStateD = MutableLiveData<Language>()

    val mPendingStateE = MutableLiveData<Language>()

    val mPendingStateF = MutableLiveData<Language>()

    /**
     * These three history flows start as null, which tells "not loaded yet" apart from an empty
     * list returned by getAll.
     */
    val mTouchHistory = MutableStateFlow<List<HeadsetTransBean>?>(null)

    val mOutputHistory = MutableStateFlow<List<HeadsetTransModeOutputHistoryBean>?>(null)

    val mFreeHistory = MutableStateFlow<List<HeadsetTransModeFreeHistoryBean>?>(null)

    val mCurrentIndex = MutableLiveData(-1)

    val currentIndex = mCurrentIndex

    /**
     * Music-stream volume read once when the view model is built; nothing here refreshes it.
     */
    val mStreamVolume = MutableLiveData(AudioManagerUtil.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))

    val streamVolume = mStreamVolume

    /**
     * Like rotateTopScreen and fontSize, this is read from preferences once at construction,
     * falling back to the given default (true, false, 14) when the key is absent.
     */
    val mAutoEndPickUpVoice = MutableLiveData(
        HeadsetTranslateLanguageSp.getInstance().getBoolean("aissfyg_key_auto_end_pick_up_voice", true)
    )

    val autoEndPickUpVoice = mAutoEndPickUpVoice

    val mRotateTopScreen = MutableLiveData(
        HeadsetTranslateLanguageSp.getInstance().getBoolean("aissfyg_key_is_rotate_top_screen", false)
    )

    val rotateTopScreen = mRotateTopScreen

    val mFontSize = MutableLiveData(HeadsetTranslateLanguageSp.getInstance().getInt("aissfyg_key_font_size", 14))

    val fontSize = mFontSize

    private val mNetAdapter = TranslatorNetAdapter()

    /**
     * 简单翻译(除语音)
     */
    fun translate(
        content: String,
        leftLang: Language,
        rightLang: Language,
        isFreeTrans: Boolean = true,
        onFinish: (() -> Unit)?
    ) {
        // isFreeTrans picks the direction: true translates left to right, false right to left.
        // isLeft records which way was used.
        val from: String = if (isFreeTrans) leftLang.language else rightLang.language
        // Example: with leftLang "en", rightLang "fr" and isFreeTrans false, from is "fr" and to
        // is "en".
        val to: String = if (isFreeTrans) rightLang.language else leftLang.language

        viewModelScope.launch {
            // Same source and target language skips the network and the free-count charge, echoing
            // the input as its own translation; onFinish is not called on this branch.
            if (from == to) {
                mTranslationResult.value =
                    VoiceTransData(
                        date = System.currentTimeMillis(),
                        srcContent = content,
                        srcCode = from,
                        dstCode = to,
                        isLeft = isFreeTrans,
                        dstContent = content
                    )
            } else {
                // The three lambdas are, in order, the success, failure and finish callbacks
                // handed to the adapter.
                mNetAdapter.translate(
                    TextTranslatorRequestParams(
                        sourceCode = from,
                        targetCode = to,
                        content = content
                    ),
                    {
                        // The count is incremented before the result is published, so the
                        // remaining count read a few lines later already includes this use.
                        if (!AppUserManager.isVip()) {
                            TextLanguageManager.getInstance().incrementFreeUsedCount()
                        }
                        mTranslationResult.value =
                            VoiceTransData(
                                date = System.currentTimeMillis(),
                                dstContent = it.targetContent,
                                srcContent = content,
                                srcCode = from,
                                dstCode = to,
                                isLeft = isFreeTrans
                            )
                        if (!AppUserManager.isVip()) {
                            val freeCount = TextLanguageManager.getInstance().remainingFreeCount
                            ToastUtils.showToast(
                                ApplicationUtils.getString(
                                    R.string.ts_free_remainder_count,
                                    freeCount
                                )
                            )
                        }
                    },
                    {
                        // On failure, only a log entry and a generic failure toast are produced;
                        // mTranslationResult keeps its previous value.
                        LogHelper.logInfo(tag)
                        ToastUtils.showToastRes(R.string.ts_trans_fail_str)
                    },
                    {
                        LogHelper.logInfo(tag)
                        // The caller's onFinish runs from the adapter's finish callback, so it is
                        // reached through the network path only.
                        onFinish?.let { it() }
                    }
                )
            }
        }
    }

    /**
     * 获取触屏翻译记录
     */
    fun findHistory() {
        viewModelScope.launch {
            // The query runs on the IO dispatcher, and the flow is assigned after withContext
            // returns, back in the coroutine's original context.
            mTouchHistory.value = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(ApplicationUtils.getContext()).headsetTransDao().getAll()
            }
        }
    }

    /**
     * 获取对外模式翻译记录
     */
    fun findHistoryModeOutput() {
        viewModelScope.launch {
            mOutputHistory.value = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(ApplicationUtils.getContext()).headsetTransModeOutputDao().getAll()
            }
        }
    }

    /**
     * 获取自由模式翻译记录
     */
    fun findHistoryModeFree() {
        viewModelScope.launch {
            mFreeHistory.value = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(ApplicationUtils.getContext()).headsetTransModeFreeDao().getAll()
            }
        }
    }

    /**
     * 清空触屏翻译记录
     */
    fun clearHistoryModeTouch() {
        // Delete and reload run one after the other in the same coroutine, so getAll runs only
        // after delete has returned and the flow shows the table as it is after deletion.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(ApplicationUtils.getContext()).headsetTransDao()
                    .delete()
            }
            mTouchHistory.value = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(ApplicationUtils.getContext()).headsetTransDao()
                    .getAll()
            }
        }
    }

    /**
     * 清空对外模式翻译记录
     */
    fun clearHistoryModeOutput() {
        // Same delete-then-reload order as the touch history, applied to the output-mode table.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(ApplicationUtils.getContext())
                    .headsetTransModeOutputDao().delete()
            }
            mOutputHistory.value = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(ApplicationUtils.getContext())
                    .headsetTransModeOutputDao().getAll()
            }
        }
    }

    /**
     * 清空自由模式翻译记录
     */
    fun clearHistoryModeFree() {
        // Same delete-then-reload order, applied to the free-mode table.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(ApplicationUtils.getContext())
                    .headsetTransModeFreeDao().delete()
            }
            mFreeHistory.value = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(ApplicationUtils.getContext())
                    .headsetTransModeFreeDao().getAll()
            }
        }
    }

    companion object {
        fun getLowerCaseSystemLanguage(): String {
            // Kotlin's lowercase() uses the root locale, so a code such as "EN" becomes "en"
            // whatever the device locale is.
            return LanguageUtils.getSystemLanguageCode().lowercase()
        }
    }
}
