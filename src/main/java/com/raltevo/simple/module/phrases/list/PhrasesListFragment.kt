/*
 * Shows one section's phrases as a searchable list grouped under headers, with a source and target
 * language pair that can be picked, swapped and saved, and speaks a phrase's translation when it
 * is tapped. Search results and both languages live in a view model scoped to the host activity;
 * the fragment collects those flows, rebuilds the adapter rows and passes the current language
 * pair to the adapter. A tap starts TTS loading with ttsLoadingListener, and a successful load is
 * played with ttsPlayListener. Both listeners move the adapter's selected item through the
 * loading, playing and cleared states.
 */
package com.raltevo.simple.module.phrases.list

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentPhrasesListBinding
import com.raltevo.simple.base.BaseBindingFragment
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.language.CommonLangChoiceDialog
import com.raltevo.simple.lib.player.MyPlayer
import com.raltevo.simple.lib.player.TtsPlayerManager
import com.raltevo.simple.lib.player.TtsUpLoadManger
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.sp.PhrasesLanguageSp
import com.raltevo.simple.utils.GsonUtil
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.setDefaultDebouncingClick
import kotlinx.coroutines.launch

class PhrasesListFragment : BaseBindingFragment<FragmentPhrasesListBinding>() {

    /**
     * Scoped to the activity, so the section and the language flows read here are the ones the
     * activity and its other fragments share.
     */
    private val viewModel: PhrasesListViewModel by activityViewModels()

    /**
     * A single adapter lives for the whole fragment; the search collector clears and refills its
     * items list in place.
     */
    private val adapter = PhrasesListAdapter()

    override fun getLayoutId() = R.layout.fragment_phrases_list

    override fun initView(view: View) {
        // 触摸列表时收起软键盘
        binding?.recyclerView?.setOnTouchListener { v, _ ->
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
            // Returning false leaves the touch unconsumed, so the list still scrolls after the
            // keyboard is hidden.
            false
        }

        binding?.let { binding ->
            // 设置窗口insets监听器
            ViewCompat.setOnApplyWindowInsetsListener(binding.titleContainer) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Pads the title bar by the status bar height; returning the insets unconsumed
                // lets child views receive them too.
                v.updatePadding(top = systemBars.top)
                insets
            }

            // 设置返回按钮
            binding.back.setDefaultDebouncingClick(onClick = { requireActivity().finish() })

            // 设置标题
            val emoji = viewModel.section?.sectionName?.emoji
            val name = viewModel.section?.sectionName?.name
            binding.title.text = "$emoji$name"
            binding.searchBinding?.apply {
                clear.setDefaultDebouncingClick {
                    searchInput.text?.clear()
                    clear.visibility = View.GONE
                    // Clearing runs an empty search, which passes through the same quota and VIP
                    // check as a typed search.
                    searchWords("")
                }
                searchInput.setOnEditorActionListener(onSearchAction)
                searchInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // This watcher only toggles the clear button; a search runs only from the
                    // keyboard search key or the clear button.
                    override fun afterTextChanged(s: Editable?) {
                        // 有文本内容时显示清除按钮
                        clear.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE

                    }
                })
            }

            // 源语言选择
            binding.homeTvSourceLanguageArea.setDefaultDebouncingClick {
                // The dialog opens with the current source code preselected.
                showLanguageSelectDialog(true, viewModel.sourceLanguage.value.language)

            }

            // 目标语言选择
            binding.homeTvTargetLanguageArea.setDefaultDebouncingClick {
                showLanguageSelectDialog(false, viewModel.targetLanguage.value.language)
            }


            // 交换语言
            binding.homeIvLanguageChange.setDefaultDebouncingClick {
                // The old source is held in a local because the next line overwrites it; both
                // language collectors fire and each pushes the new pair to the adapter.
                val source = viewModel.sourceLanguage.value
                viewModel.sourceLanguage.value = viewModel.targetLanguage.value
                viewModel.targetLanguage.value = source

                // 保存到SP
                PhrasesLanguageSp.getInstance().apply {
                    // Saved as JSON under the same two keys that the dialog callback writes, so
                    // either path restores the same pair.
                    putString("source_language", GsonUtil.toJson(viewModel.sourceLanguage.value))
                    putString("target_language", GsonUtil.toJson(viewModel.targetLanguage.value))
                }
            }

            // 设置点击事件
            adapter.onPhraseClick = { phrase, targetLang ->
                // 繁体中文的语音使用 zh-TW
                val ttsLang = when (targetLang) {
                    "zh-Hant" -> "zh-TW"
                    else -> targetLang
                }
                val translationText = phrase.getByLangCode(targetLang)
                TtsUpLoadManger.loadWithPause(requireContext(), ttsLang, translationText, ttsLoadingListener)
            }

            // 设置RecyclerView
            binding.recyclerView.apply {
                adapter = this@PhrasesListFragment.adapter
                layoutManager = LinearLayoutManager(requireActivity())
                // With no item animator, the notifyItemChanged calls from the TTS listeners redraw
                // the loading and playing states without the default change animation.
                itemAnimator = null
            }
        }

        // 监听搜索结果变化
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.searchResults.collect { groups ->
                    // 每个分组先加标题，再加该组的短语
                    val items = adapter.items
                    // Rebuilds the rows from scratch: each group adds one header, then its phrases
                    // flagged by position. Three phrases give (first, last, single) as (true,
                    // false, false), (false, false, false) and (false, true, false); a lone phrase
                    // gives (true, true, true).
                    items.clear()
                    for (group in groups) {
                        items.add(PhrasesListAdapter.GroupHeaderItem(group.groupName))
                        val size = group.expressions.size
                        for (i in 0 until size) {
                            val text = group.expressions[i]
                            val isFirst = i == 0
                            val isLast = i == group.expressions.size - 1
                            val isSingle = group.expressions.size == 1
                            items.add(PhrasesListAdapter.PhraseItem(text, isFirst, isLast, isSingle))
                        }
                    }
                    // A full refresh, since every row may have changed.
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // 监听语言变化 - 实时更新UI
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each collector reads the other flow's current value, so the adapter always gets
                // a complete pair, whichever side changed.
                viewModel.sourceLanguage.collect { language ->
                    binding?.homeTvSourceLanguage?.text = language.name
                    // 实时更新适配器
                    adapter.setLanguages(language.language, viewModel.targetLanguage.value.language)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.targetLanguage.collect { language ->
                    binding?.homeTvTargetLanguage?.text = language.name
                    // 实时更新适配器
                    adapter.setLanguages(viewModel.sourceLanguage.value.language, language.language)
                }
            }
        }
    }

    /**
     * Opens the language picker for one side and applies the choice, keeping source and target
     * different.
     */
    private fun showLanguageSelectDialog(
        isSource: Boolean,
        selectedLanguage: String
    ) {
        val dialog = CommonLangChoiceDialog.newInstance(isSource)
        dialog.selectedCallback = object : CommonLangChoiceDialog.SelectedCallback {
            override fun onLanguageSelected(
                bean: Language,
                isSource: Boolean
            ) {
                val sourceLanguage = viewModel.sourceLanguage
                val targetLanguage = viewModel.targetLanguage
                // A choice with an empty code or name is ignored and nothing is saved.
                if (TextUtils.isEmpty(bean.language)) return
                if (TextUtils.isEmpty(bean.name)) return
                if (isSource) {
                    // Picking the target's language as the source swaps the pair. With source en
                    // and target ja, choosing ja as the source sets the target to en and the
                    // source to ja.
                    if (bean.language == targetLanguage.value.language) {
                        // 选择的语言与目标语言相同时，目标语言改为原来的源语言
                        targetLanguage.value = sourceLanguage.value
                        // 更新到SP
                        PhrasesLanguageSp.getInstance().apply {
                            putString("target_language", GsonUtil.toJson(targetLanguage.value))
                        }
                    }
                    sourceLanguage.value = bean
                    // 更新到SP
                    PhrasesLanguageSp.getInstance().apply {
                        putString("source_language", GsonUtil.toJson(sourceLanguage.value))
                    }
                } else {
                    // The same swap rule, mirrored for the target side.
                    if (bean.language == sourceLanguage.value.language) {
                        // 选择的语言与源语言相同时，源语言改为原来的目标语言
                        sourceLanguage.value = targetLanguage.value
                        // 更新到SP
                        PhrasesLanguageSp.getInstance().apply {
                            putString("source_language", GsonUtil.toJson(sourceLanguage.value))
                        }
                    }
                    targetLanguage.value = bean
                    // 更新到SP
                    PhrasesLanguageSp.getInstance().apply {
                        putString("target_language", GsonUtil.toJson(targetLanguage.value))
                    }
                }
            }
        }

        // Both sides offer the same fixed list of eight languages; zh-Hant is the code that the
        // phrase click maps to zh-TW for speech.
        dialog.showWithSelection(
            childFragmentManager,
            selectedLanguage,
            listOf(
                Language(language = "zh", name = "简体中文"),
                Language(language = "en", name = "英语"),
                Language(language = "ja", name = "日语"),
                Language(language = "ko", name = "韩语"),
                Language(language = "es", name = "西班牙语"),
                Language(language = "th", name = "泰语"),
                Language(language = "pt", name = "葡萄牙语"),
                Language(language = "zh-Hant", name = "繁体中文"),
            )
        )
    }

    /**
     * Runs the view model search only while free quota remains or the user is VIP; otherwise it
     * opens the VIP screen and the current results stay as they are.
     */
    fun searchWords(words: String) {
        if (TextLanguageManager.getInstance().isFreeQuotaAvailable || AppUserManager.isUserVip()) {
            viewModel.searchPhraseGroupByWord(words)
        } else {
            VipLauncherManager.launch(requireActivity())
        }
    }

    /**
     * Receives events from TtsUpLoadManger for the phrase last tapped; the adapter's selectedItem
     * identifies which row to update.
     */
    private val ttsLoadingListener = object : TtsUpLoadManger.LoadEventListener() {

        override fun onStarted() {
            adapter.selectedItem?.let { item ->
                item.isLoading = true
                item.isPlaying = false
                // The row position is looked up by identity in the current items, because a new
                // search may have rebuilt the list since the tap.
                val position = adapter.items.indexOf(item)
                adapter.notifyItemChanged(position)
            }
        }

        override fun onSuccess(origin: String, filePath: String) {
            // Hands the loaded file to the shared player; ttsPlayListener then takes over the row
            // state.
            TtsPlayerManager.getInstance().play(context, filePath.orEmpty(), ttsPlayListener)
        }

        // Drops the selection and shows the play-error toast.
        override fun onFinished() {
            adapter.clearSelection()
            ToastUtils.showToastRes(R.string.ts_tts_play_error)
        }
    }

    private val ttsPlayListener = object : MyPlayer.PlayEventListener() {
        // Called when the player is ready, switching the row from loading to playing.
        override fun onPrepared2() {
            // 更新当前播放状态
            adapter.selectedItem?.let { item ->
                item.isLoading = false
                item.isPlaying = true
                val position = adapter.items.indexOf(item)
                adapter.notifyItemChanged(position)
            }
        }

        // A finished playback returns the row to its idle look.
        override fun onComplete() {
            // 播放完成，清除选中状态
            adapter.clearSelection()
        }

        // A playback error has the same outcome as a failed load: the selection is cleared and the
        // error toast is shown.
        override fun onError2() {
            adapter.clearSelection()
            ToastUtils.showToastRes(R.string.ts_tts_play_error)
        }

    }

    // 输入法搜索键触发搜索
    private val onSearchAction = TextView.OnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only the keyboard search action is consumed; other editor actions return false so
            // the default handling still runs.
            searchWords(v.text.toString())
            true
        } else {
            false
        }
    }
}
