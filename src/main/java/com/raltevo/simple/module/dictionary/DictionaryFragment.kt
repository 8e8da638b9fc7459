/*
 * Runs the dictionary screen: a search box sends the typed word to the activity-scoped
 * DictionaryViewModel, and the fragment renders whatever searchResult that view model emits. Each
 * result takes one of two rendering paths, English or Chinese, and each path fills the speech,
 * interpretation, related-word and sentence containers by inflating one row per entry. Before
 * adding new rows, every fill removes the rows left by the previous result. Pronunciation rows
 * play audio through TtsPlayerManager, but only for a logged-in user. Searching itself is blocked
 * behind the VIP launcher once the free quota is used up and the user is not VIP.
 */
package com.raltevo.simple.module.dictionary

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieAnimationView
import com.base.subscribe.UserManager
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentDictionaryLayoutBinding
import com.zenletia.ycfy.databinding.ItemDictionaryChineseInterpretationBinding
import com.zenletia.ycfy.databinding.ItemDictionaryEnglishInterpretationBinding
import com.zenletia.ycfy.databinding.ItemDictionaryRelwordBinding
import com.zenletia.ycfy.databinding.ItemDictionarySentenceBinding
import com.zenletia.ycfy.databinding.ItemSpeechBinding
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.bean.RelItem
import com.raltevo.simple.bean.SentenceItem
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.camera.preview.PreviewTouchListener
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.TtsFileUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.identifyLanguageOrNull
import com.raltevo.simple.utils.setDebouncingClick
import com.raltevo.simple.utils.setDefaultDebouncingClick
import app.editor.EditorActionHandler
import app.editor.FocusVisibilityListener
import app.editor.MarginInsetsListener
import kotlinx.coroutines.launch
import java.io.File

class DictionaryFragment : BaseBindingFragment<FragmentDictionaryLayoutBinding>() {

    /**
     * Scoped to the host activity rather than the fragment, so the activity and any other fragment
     * that asks for DictionaryViewModel the same way share this instance and its flows.
     */
    private val viewModelLazy: DictionaryViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_dictionary_layout

    private val editorActionListener = EditorActionHandler(this, 0)

    override fun initView(view: View) {
        binding?.scrollLayout?.setOnTouchListener(PreviewTouchListener(this, 2))
        binding?.backButton?.let { backIcon ->
            ViewCompat.setOnApplyWindowInsetsListener(
                backIcon,
                MarginInsetsListener(backIcon, 0)
            )
        }
        binding?.searchInput?.setOnEditorActionListener(editorActionListener)
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The search button appears only while the field holds text; clearing the field,
                // including the setText(null) in the clear handler, hides it again.
                binding?.search?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        binding?.searchInput?.onFocusChangeListener = FocusVisibilityListener(this, 0)
        binding?.search?.setDebouncingClick(500L) {
            // A null Editable becomes an empty string, so search always receives non-null text;
            // the keyboard is hidden through the clicked view's window token, and focus is then
            // dropped from the input.
            val searchText = binding?.searchInput?.text?.toString() ?: ""
            search(searchText)
            hideKeyboard(it)
            binding?.searchInput?.clearFocus()
        }
        binding?.clearButton?.setDebouncingClick(500L) {
            // Clearing the text fires afterTextChanged, which hides the search button; search("")
            // still goes through the quota/VIP gate in search.
            binding?.searchInput?.setText(null)
            search("")
            binding?.clearButton?.visibility = View.GONE
        }
        binding?.backButton?.setDebouncingClick(500L) {
            requireActivity().finish()
        }
        lifecycleScope.launch {
            // The collectors run only while the fragment is at least STARTED; they are cancelled
            // on stop and relaunched on the next start, so the UI is never touched in the
            // background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends for as long as
                // the flow is active; collecting both in sequence would mean the loading flow is
                // never reached.
                launch {
                    viewModelLazy.searchResult.collect { result ->
                        showSearchResult(result)
                    }
                }
                launch {
                    viewModelLazy.loading.collect { visibility ->
                        binding?.searchContainer?.isVisible = !visibility
                        binding?.title?.isVisible = !visibility
                    }
                }

            }
        }
    }

    private fun showSearchResult(result: DictionarySearchResult?) {

        // Returns without touching any view when binding is null, for example when a result
        // arrives after the view is gone.
        val bd = binding ?: return

        // A null result shows only the empty layer; the branches below refine emptyLayer again
        // based on the result's content.
        bd.emptyLayer.isVisible = result == null
        bd.scrollLayout.isVisible = result != null
        if (result == null) return

        // Only ENGLISH takes the English path; every other searchType is rendered as a Chinese
        // result list.
        when (result.searchType) {
            DictionarySearchType.ENGLISH -> {
                val dic = result.dictionaryEnglishBean
                bd.emptyLayer.isVisible = dic == null
                bd.headWordText.text = dic?.headWord ?: ""

                val ukPhone = dic?.ukPhone
                val usPhone = dic?.usPhone

                val speechContainer = bd.speechContainer
                // The speech row count follows the available phonetics: both give two rows, only
                // usPhone gives one US row, and neither hides the container.
                if (ukPhone == null && usPhone == null) {
                    speechContainer.isVisible = false
                } else {
                    speechContainer.isVisible = true
                    // The container holds nothing but speech rows, so all of them are cleared
                    // before the new rows are added.
                    speechContainer.removeAllViews()

                    if (ukPhone != null) {
                        // The two-argument binding inflate attaches the row to speechContainer
                        // itself, which is why no addView follows.
                        val ukSpeechBinding =
                            ItemSpeechBinding.inflate(layoutInflater, speechContainer)
                        ukSpeechBinding.speechTitle.text = getString(R.string.dictionary_speech_uk)
                        // The phonetic is wrapped in slashes, so a ukPhone of "həˈləʊ" is shown as
                        // "/həˈləʊ/".
                        ukSpeechBinding.speechStr.text = "/${ukPhone}/"
                        ukSpeechBinding.root.setDefaultDebouncingClick {
                            // The click passes the row's own Lottie view, so only the tapped row
                            // animates; the URL is read from dic when the click happens and may be
                            // null.
                            playTts(
                                ukSpeechBinding.speechTts,
                                this@DictionaryFragment,
                                dic?.ukSpeechUrl
                            )
                        }
                    }

                    if (usPhone != null) {
                        val usSpeechBinding =
                            ItemSpeechBinding.inflate(layoutInflater, speechContainer)
                        usSpeechBinding.speechTitle.text = getString(R.string.dictionary_speech_us)
                        usSpeechBinding.speechStr.text = "/${usPhone}/"
                        usSpeechBinding.root.setDefaultDebouncingClick {
                            playTts(
                                usSpeechBinding.speechTts,
                                this@DictionaryFragment,
                                dic?.usSpeechUrl
                            )
                        }
                    }
                }

                val transList = dic?.trans
                val interpretationContainer = bd.interpretationContainer
                if (transList.isNullOrEmpty()) {
                    interpretationContainer.isVisible = false
                } else {
                    interpretationContainer.isVisible = true

                    // The first child is kept and only later ones are removed; with 4 children,
                    // removeViews(1, 3) leaves index 0 in place before the new rows are appended.
                    if (interpretationContainer.childCount > 1) {
                        interpretationContainer.removeViews(
                            1, interpretationContainer.childCount - 1
                        )
                    }

                    for (trans in transList) {
                        // The row is inflated with attachToRoot false and then added explicitly,
                        // so it gets layout params from interpretationContainer while being
                        // attached only once.
                        val itemView = layoutInflater.inflate(
                            R.layout.item_dictionary_english_interpretation,
                            interpretationContainer,
                            false
                        )
                        interpretationContainer.addView(itemView)

                        val binding = ItemDictionaryEnglishInterpretationBinding.bind(itemView)
                        binding.interpretationDesc.text = trans.pos
                        binding.interpretationContent.text = trans.tranCn
                    }
                }
                showRelWords(dic?.relWord)
                // The English path also fills the related-word and sentence sections, passing 3 to
                // getSentences.
                showSentences(dic?.getSentences(3))
            }

            else -> {
                val chineseList = result.dictionaryChineseContentList
                // The empty layer is shown when the Chinese list is null or empty, even though the
                // result object itself is non-null.
                bd.emptyLayer.isVisible = chineseList.isNullOrEmpty()

                // The head word comes from the first entry only, while the loops below render one
                // speech row and one interpretation row for every entry.
                val dic = chineseList?.getOrNull(0)
                val headWord = dic?.simplifiedChinese ?: ""
                bd.headWordText.text = headWord

                val speechContainer = bd.speechContainer
                if (chineseList.isNullOrEmpty()) {
                    speechContainer.isVisible = false
                } else {
                    speechContainer.isVisible = true
                    speechContainer.removeAllViews()
                    for (dic in chineseList) {
                        val speechBinding = ItemSpeechBinding.inflate(layoutInflater, speechContainer)
                        speechBinding.speechTitle.isVisible = false
                        // The displayed pinyin goes through convertNumericPinyinToToneMarks, but
                        // the click hands playPinYin the unconverted dic.pinyin together with
                        // simplifiedChinese.
                        speechBinding.speechStr.text = "/${PinyinUtils.convertNumericPinyinToToneMarks(dic.pinyin)}/"
                        speechBinding.root.setDefaultDebouncingClick {
                            playPinYin(speechBinding.speechTts, dic.pinyin, dic.simplifiedChinese)
                        }
                    }
                }

                val interpretationContainer = bd.interpretationContainer
                if (chineseList.isNullOrEmpty()) {
                    interpretationContainer.isVisible = false
                } else {
                    interpretationContainer.isVisible = true
                    if (interpretationContainer.childCount > 1) {
                        interpretationContainer.removeViews(1, interpretationContainer.childCount - 1)
                    }

                    for (dic in chineseList) {
                        val itemView = layoutInflater.inflate(
                            R.layout.item_dictionary_chinese_interpretation,
                            interpretationContainer,
                            false
                        )
                        interpretationContainer.addView(itemView)

                        val binding = ItemDictionaryChineseInterpretationBinding.bind(itemView)
                        binding.interpretationDesc.text = PinyinUtils.convertNumericPinyinToToneMarks(dic.pinyin)
                        binding.interpretationContent.text = PinyinUtils.convertPinyinInText(dic.english)
                    }
                }
                // Chinese results carry no related words or sentences, so both sections are hidden
                // by passing null.
                showRelWords(null)
                showSentences(null)
            }
        }
    }

    private fun playPinYin(
        animationView: LottieAnimationView,
        pinyin: String,
        simplifiedChinese: String
    ) {
        // A user who is not logged in is sent to login and nothing is played; the tap has to be
        // repeated after login.
        if (!UserManager.isLogin()) {
            AppUserManager.doLogin(requireActivity())
        } else {
            // Stopping any current playback first keeps at most one pronunciation playing while
            // the new audio loads.
            TtsPlayerManager.getInstance().stop()
            TtsUpLoadManger.loadPinYin(
                requireContext(), pinyin, simplifiedChinese, object : TtsUpLoadManger.LoadEventListener() {
                    // The sequence is: onStarted shows the loading animation, then onSuccess swaps
                    // in the play animation and starts the file, which begins animating once the
                    // player reports it is prepared.
                    override fun onSuccess(resText: String, filePath: String) {
                        animationView.cancelAnimation()
                        animationView.setAnimation("ts_lottie_home_play.json")
                        TtsPlayerManager.getInstance().play(
                            context, filePath, object : MyPlayer.PlayEventListener() {
                                override fun onPrepared2() {
                                    animationView.playAnimation()
                                }

                                override fun onFinish() {
                                    animationView.cancelAnimation()
                                    // Setting progress to 1.0 after cancelling leaves the
                                    // animation on its last frame instead of where it stopped.
                                    animationView.progress = 1.0f
                                }

                                override fun onComplete() {
                                    animationView.cancelAnimation()
                                    animationView.progress = 1.0f
                                }

                                override fun onError2() {
                                    animationView.cancelAnimation()
                                    animationView.progress = 1.0f
                                    ToastUtils.showToastRes(R.string.ts_tts_play_error)
                                    if (filePath != null) {
                                        // After a playback error, the file at filePath is removed
                                        // through TtsFileUtils.
                                        TtsFileUtils.deleteTtsFile(context, File(filePath))
                                    }
                                }
                            })
                    }

                    override fun onFailed(resText: String?) {
                        animationView.cancelAnimation()
                        animationView.progress = 1.0f
                        // On load failure, the loading animation is replaced by the play
                        // animation, shown at full progress.
                        animationView.setAnimation("ts_lottie_home_play.json")
                    }

                    override fun onStarted() {
                        animationView.setAnimation("ts_lottie_tts_loading.json")
                        animationView.playAnimation()
                    }
                })
        }
    }

    fun hideKeyboard(v: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the soft keyboard without any extra hide conditions.
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    fun showRelWords(words: List<RelItem>?) {
        val bd = binding ?: return
        val relWordDeliver = bd.relWordDeliver
        val relWordContainer = bd.relWordContainer

        // Null or empty input hides both relWordContainer and relWordDeliver; otherwise both are
        // shown and rebuilt from scratch.
        if (words.isNullOrEmpty()) {
            relWordContainer.isVisible = false
            relWordDeliver.isVisible = false
        } else {
            relWordContainer.isVisible = true
            relWordDeliver.isVisible = true
            if (relWordContainer.childCount != 0) {
                relWordContainer.removeAllViews()
            }

            for (relItem in words) {
                val relwordView = layoutInflater.inflate(
                    R.layout.item_dictionary_relword,
                    relWordContainer,
                    false
                )
                relWordContainer.addView(relwordView)
                val relwordBinding = ItemDictionaryRelwordBinding.bind(relwordView)
                // The pos gets a trailing colon, so pos "n" is shown as "n:"; only the first entry
                // of words is shown, and an empty words list leaves the content blank.
                relwordBinding.pos.text = "${relItem.pos}:"
                relwordBinding.content.text = relItem.words.getOrNull(0)?.hwd ?: ""
            }
        }
    }

    fun showSentences(sentences: List<SentenceItem>?) {
        val bd = binding ?: return
        val sentencesContainer = bd.sentencesContainer

        if (sentences.isNullOrEmpty()) {
            sentencesContainer.isVisible = false
        } else {
            sentencesContainer.isVisible = true
            // As with the interpretation container, child 0 stays and only rows after it are
            // replaced.
            if (sentencesContainer.childCount > 1) {
                sentencesContainer.removeViews(1, sentencesContainer.childCount - 1)
            }
            sentences.forEachIndexed { index, sentence ->
                val itemView = layoutInflater.inflate(
                    R.layout.item_dictionary_sentence,
                    sentencesContainer,
                    false
                )
                sentencesContainer.addView(itemView)
                val binding = ItemDictionarySentenceBinding.bind(itemView)
                // Numbering is 1-based, so three sentences are labelled "1.", "2." and "3.".
                binding.sentenceIndex.text = "${index + 1}."
                binding.sentenceEn.text = sentence.sContent
                binding.sentenceZh.text = sentence.sCn
            }
        }
    }

    fun search(text: String) {
        // The search is blocked only when both conditions hold, no free quota and no VIP; the VIP
        // launcher is opened instead and no request is made.
        if (!TextLanguageManager.instanceHolder.isFreeQuotaAvailable() && !AppUserManager.isUserVip()) {
            VipLauncherManager.launch(requireActivity())
            return
        }
        // The search runs once the word's language is known: "zh" looks it up in the Chinese
        // dictionary, anything else in the English one.
        lifecycleScope.launch {
            // search(text) returns a function that is called straight away with the detected
            // language; a null detection is passed on as an empty string.
            viewModelLazy.search(text)(text.identifyLanguageOrNull() ?: "")
        }
    }

    companion object {

        const val defaultState = 0

        /**
         * 播放发音
         */
        @JvmStatic
        fun playTts(
            animationView: LottieAnimationView,
            fragment: DictionaryFragment,
            speechUrl: String?
        ) {
            // Static, so it gets the fragment explicitly and uses it for the login check and as
            // the player's context; a logged-out user is sent to login and nothing plays.
            if (!UserManager.isLogin()) {
                AppUserManager.doLogin(fragment.requireActivity())
                return
            }
            // Stopping first keeps one pronunciation playing at a time; the animation starts when
            // the player is prepared and is left on its last frame when playback finishes.
            TtsPlayerManager.getInstance().stop()
            TtsPlayerManager.getInstance().play(
                fragment.requireActivity(),
                speechUrl,
                object : MyPlayer.PlayEventListener() {
                    override fun onPrepared2() {
                        animationView.playAnimation()
                    }

                    override fun onFinish() {
                        animationView.cancelAnimation()
                        animationView.progress = 1.0f
                    }
                })
        }
    }
}
