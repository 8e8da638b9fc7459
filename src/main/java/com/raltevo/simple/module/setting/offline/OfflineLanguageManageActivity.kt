/*
 * Screen listing languages whose offline translation models can be downloaded or deleted. The view
 * model's languages LiveData replaces the adapter's items, while its languageUpdates flow patches
 * the state of one matching row and redraws only that row. Row clicks go to a listener given this
 * activity, and the internal view model is what the download and delete actions call.
 */
package com.raltevo.simple.module.setting.offline

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityOfflineLanguageManageBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.bean.Language
import com.raltevo.simple.lib.adapter.itembinder2.ItemAdapter
import com.raltevo.simple.utils.setDebouncingClick
import app.ui.insets.ViewMarginInsetsListener
import kotlinx.coroutines.launch

class OfflineLanguageManageActivity :
    BaseBindingActivity<ActivityOfflineLanguageManageBinding>(R.layout.activity_offline_language_manage){

    internal val viewModel by viewModels<OfflineLanguageManageViewModel>()

    private val languageAdapter by lazy {

        ItemAdapter<Language>().apply {

            registerBinder(ItemLanguageManageBinder(R.layout.item_layout_language_manage))

            listener = OfflineLanguageClickListener(this@OfflineLanguageManageActivity)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding?.toolbarContainer?.let{ v ->
        ViewCompat.setOnApplyWindowInsetsListener(v, ViewMarginInsetsListener(v))
    }

        binding?.backButton?.let { v ->
            setDebouncingClick(500L, v) { this@OfflineLanguageManageActivity.finish() }
        }
        binding?.listView?.run {
            layoutManager = LinearLayoutManager(
                this@OfflineLanguageManageActivity, LinearLayoutManager.VERTICAL, false
            )

            adapter = languageAdapter
        }

        // 收集数据改变
        lifecycleScope.launch {
            // Collecting while at least CREATED means updates arriving while the screen is stopped
            // still change row state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.languageUpdates.collect { data ->
                    val selectItem = languageAdapter.currentList.firstOrNull { data.language == it.language }

                    // Updates for a language not in the current list are dropped. The matched item
                    // is changed in place, so the list object stays the same and notifyItemChanged
                    // is needed to redraw that row.
                    if (selectItem != null) {
                        val index = languageAdapter.currentList.indexOf(selectItem)

                        if (index != -1) {
                            selectItem.offlineModelState = data.offlineModelState
                            languageAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }

        viewModel.languages.observe(this) { languageAdapter.setItems(it) }

    }
}
