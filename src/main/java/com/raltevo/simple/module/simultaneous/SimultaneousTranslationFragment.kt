package com.raltevo.simple.module.simultaneous

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.headset.recycler.RecyclerItemRunnable
import com.raltevo.simple.bean.Language
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.dialog.language.SimLangChoiceDialog
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.LogHelper

/**
 * 同声传译界面
 *
 */
class SimultaneousTranslationFragment  {


    /**
     * 加入一个状态协程，监听viewModel的状态
     */
    private suspend fun observeHistory() {

        // Read once before collecting, so every emission targets the same history entry; a missing
        // id or -1 means no target.
        val recvHistoryId = arguments?.getLong("key_history_id")
        // Suspends until the lifecycle is destroyed, restarting collection whenever it reaches
        // CREATED and cancelling it when it drops below.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.simulTransFlow.collect { likes ->
                if (likes != null) {
                    //将数据库数据传递给列表
                    val list = likes.map {
                        return@map SimulVoiceEntity(
                                id = it.id,
                                source = it.srcContent,
                                target = it.dstContent
                        )
                    }
                    // Each emission replaces the whole list, so a full notifyDataSetChanged is
                    // used rather than item-level updates.
                    adapter.dataList.clear()
                    adapter.dataList.addAll(list)
                    adapter.notifyDataSetChanged()
                    //判断是否应该定位到列表的某个为止
                    if (likes.isNotEmpty()) {
                        // An empty list never reaches this branch, so the empty view is only
                        // hidden here, never shown again.
                        binding?.viewEmpty?.visibility = View.GONE
                        // Defaults to the newest entry, e.g. 5 entries give position 4.
                        var fromPos = likes.size - 1
                        if (recvHistoryId != null && recvHistoryId != -1L) {
                            // 找到真正要跳转的item
                            val index = likes.indexOfFirst { it.id == recvHistoryId }
                            // An id no longer in the data falls back to the last position instead
                            // of scrolling to -1.
                            if (index == -1) {
                                fromPos = likes.size - 1
                            } else {
                                fromPos = index
                            }
                        }
                        // Only a LinearLayoutManager offers scrollToPositionWithOffset; other
                        // managers skip both the scroll and the highlight.
                        if (binding?.recyclerView?.layoutManager is LinearLayoutManager) {
                            (binding?.recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                fromPos,
                                0
                            )

                            // 从历史记录进入时，对目标条目做额外处理
                            if (recvHistoryId != null && recvHistoryId != -1L) {
                                binding?.recyclerView?.let {
                                    // Posted so it runs later on the UI thread, after the scroll
                                    // request above has been queued.
                                    it.post(
                                        RecyclerItemRunnable(
                                            it,
                                            fromPos,
                                            1
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    class SourceLanguageSelected(val thiz: SimultaneousTranslationFragment) :
        Function1<Language, Unit> {
        override fun invoke(low: Language) {
            LogHelper.logInfo(thiz.logTag, "source language $low")
            thiz.sourceLanguage = low
            thiz.binding?.sourceLanguageText?.text = low.name
            thiz.binding?.sourceLanguageHint?.text = low.name
        }
    }

    class TargetLanguageSelected(val thiz: SimultaneousTranslationFragment) :
        Function1<Language, Unit> {
        override fun invoke(low: Language) {
            LogHelper.logInfo(thiz.logTag, "target language $low")
            thiz.targetLanguage = low
            thiz.binding?.targetLanguageText?.text = low.name
        }
    }

    class SourceLanguageClicked(val thiz: SimultaneousTranslationFragment) :
        Function1<View, Unit> {
        override fun invoke(view: View) {
            try {
                showLangChoiceDialog(
                    thiz, true, thiz.sourceLanguage!!.language
                )
            } catch (e: Exception) {
            }
        }
    }

    class TargetLanguageClicked(val thiz: SimultaneousTranslationFragment) :
        Function1<View, Unit> {
        override fun invoke(view: View) {
            showLangChoiceDialog(
                thiz, false, thiz.targetLanguage.language
            )
        }
    }

    private class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            function.invoke(t)
        }
    }

    class LangChoiceCallback(val isTarget: Boolean, val thiz: SimultaneousTranslationFragment) :
        SimLangChoiceDialog.SelectedCallback {
        override fun onLanguageSelected(bean: Language) {
            if (isTarget) {
                thiz.sourceLanguage = bean
                thiz.updateLanguageView(bean, true)
            } else {
                thiz.targetLanguage = bean
                thiz.updateLanguageView(bean, false)
            }
        }
    }

    class RecordPermissionListener(
        private val dialog: Fragment,
        private val fragment: SimultaneousTranslationFragment
    ) : PermissionDialog.OnPermClickListener {
        override fun onConfirm() {
            if (dialog is LikePermissionDecDialog) {
                dialog.dismiss()
            }
            // Both buttons end the screen; cancel opens the app settings first.
            fragment.activity?.finish()
        }

        override fun onCancel() {
            fragment.context?.let { ApplicationUtils.openAppSettings(it) }
            fragment.activity?.finish()
        }
    }

    /**
     * Supplies this fragment as the ViewModel owner, so its ViewModels are scoped to the
     * fragment's own store.
     */
    class OwnerProducer(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class ViewModelStoreProducer(private val ownerProducer: OwnerProducer) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // Asks the producer each time, so the store always comes from that fragment.
            return ownerProducer().viewModelStore
        }
    }
}
