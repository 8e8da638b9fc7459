/*
 * Shows a paged message list backed by MsgCentreVM, with a load-more footer, an empty view and a
 * network-error view. onCreate builds the views first, then starts one coroutine that renders each
 * uiState event and a second that asks the view model for page 1. The view model's page counter is
 * shared state: the load-more listener increments it, while the initial load and the retry button
 * reset it to 1. Every event replaces the adapter's whole item list with the event's list instead
 * of appending to it, so each event must carry every row to be shown.
 */
package com.raltevo.simple.module.msgcenter.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityMsgCenterBinding
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.tools.pay.entity.PushMessage
import com.raltevo.simple.bean.CustomerBean
import com.raltevo.simple.dialog.OnlineCustomerDialog
import com.raltevo.simple.service.PushManager
import com.raltevo.simple.utils.StatusBarUtil
import com.raltevo.simple.widget.SmartLoadFooter
import com.raltevo.simple.widget.multiadapter.MultiAdapter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class MsgCentreActivity : AppCompatActivity() {

    /**
     * Resolved lazily on first access, so the view model is created when a listener or collector
     * first reads it; it is declared nullable, so every use goes through a safe call.
     */
    private val viewModel: MsgCentreVM? by lazy { ViewModelProvider(this).get(MsgCentreVM::class.java) }
    private lateinit var binding: ActivityMsgCenterBinding
    /**
     * Kept as a field so the state collector can reach the adapter built inside the recyclerView
     * block.
     */
    private var adapter: MultiAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the shared PushManager flag to true each time this screen is created; nothing here
        // sets it back.
        PushManager.pushEnabled = true
        binding = ActivityMsgCenterBinding.inflate(layoutInflater)
        StatusBarUtil.setStatusBarMode(window, false)
        setContentView(binding.root)

        binding.apply {
            backButton.setOnClickListener { finish() }
            refreshLayout.apply {
                val footer = SmartLoadFooter(context)
                // Pull-to-refresh is off, so the footer's load-more is the only gesture here that
                // fetches further pages.
                setEnableRefresh(false)
                setEnableLoadMore(true)
                //设置刷新footer
                setRefreshFooter(footer)
                //设置布局加载监听
                setOnLoadMoreListener(OnLoadMoreListener { _ ->
                    viewModel?.let { vm ->
                        vm.page += 1
                        vm.loadData(vm.page)
                    }
                })
            }

            recyclerView.apply {
                val multiAdapter = MultiAdapter()

                layoutManager = LinearLayoutManager(
                    this.context,
                    RecyclerView.VERTICAL,
                    false
                )

                // CustomerBean rows open a dialog built from the two string resources when the
                // holder's callback fires.
                multiAdapter.addHolder<CustomerBean>(
                    ItemCustomerViewHolder {
                        val customerDialog = OnlineCustomerDialog(
                            this@MsgCentreActivity,
                            getString(R.string.ts_phone_number),
                            getString(R.string.ts_online_custom_time)
                        )
                        customerDialog.show()
                    }
                )

                // Registers the message holder under the PushMessage type argument, alongside the
                // CustomerBean holder above.
                multiAdapter.addHolder<PushMessage>(ItemMsgCentreViewHolder())

                // Inside recyclerView.apply, this.adapter is the RecyclerView's own adapter; the
                // next line qualifies the receiver to also store it in the activity field.
                this.adapter = multiAdapter
                this@MsgCentreActivity.adapter = multiAdapter
            }
        }

        lifecycleScope.launch {
            // flowWithLifecycle keeps its default of STARTED, so although the outer block is tied
            // to CREATED, events are only collected while the screen is at least started.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // distinctUntilChanged skips an event equal to the previous one, and a null state
                // is ignored by the let below.
                viewModel?.uiState?.asStateFlow()?.flowWithLifecycle(lifecycle)?.distinctUntilChanged()?.collect { value ->
                    value?.let {
                        when (it) {
                            is MsgCentreEvent.ShowEmptyEvent -> {
                                binding.apply {
                                    emptyLayout.rootLayout.visibility = View.VISIBLE
                                    netErrLayout.rootLayout.visibility = View.GONE
                                    emptyLayout.emptyTvMsg.text = getText(R.string.string_no_msg)
                                }
                                adapter?.let { adapter ->
                                    adapter.items = it.list
                                    adapter.notifyDataSetChanged()
                                }
                                // The type check guards the cast because the footer is read back
                                // through the layout's general footer type. After this branch
                                // load-more stays disabled; the other branches here only update
                                // the footer's no-more-data flag.
                                if (binding.refreshLayout.refreshFooter is SmartLoadFooter) {
                                    (binding.refreshLayout.refreshFooter as SmartLoadFooter).setNoMoreData(
                                        true
                                    )
                                    binding.refreshLayout.setEnableLoadMore(false)
                                }
                            }
                            is MsgCentreEvent.ShowMsgList -> {
                                binding.apply {
                                    emptyLayout.rootLayout.visibility = View.GONE
                                    netErrLayout.rootLayout.visibility = View.GONE
                                }
                                adapter?.let { adapter ->
                                    adapter.items = it.list
                                    adapter.notifyDataSetChanged()
                                }
                                if (binding.refreshLayout.refreshFooter is SmartLoadFooter) {
                                    (binding.refreshLayout.refreshFooter as SmartLoadFooter).setNoMoreData(
                                        it.isNoMoreData
                                    )
                                }
                                // Ends the footer's loading state started by the load-more
                                // gesture, so the footer stops showing progress once the page
                                // arrives.
                                binding.refreshLayout.finishLoadMore()
                            }
                            is MsgCentreEvent.ShowErrorEvent -> {
                                binding.apply {
                                    netErrLayout.rootLayout.visibility = View.VISIBLE
                                    emptyLayout.root.visibility = View.GONE
                                }
                                adapter?.let { adapter ->
                                    adapter.items = it.list
                                    adapter.notifyDataSetChanged()
                                }
                                if (binding.refreshLayout.refreshFooter is SmartLoadFooter) {
                                    (binding.refreshLayout.refreshFooter as SmartLoadFooter).setNoMoreData(
                                        it.isNoMoreData
                                    )
                                }
                                binding.refreshLayout.finishLoadMore()

                                // The listener is set again on every error event; retry resets the
                                // page to 1 and reloads from the first page.
                                binding.netErrLayout.retryButton.setOnClickListener {
                                    viewModel?.apply {
                                        this.page = 1
                                        this.loadData(1)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Sets page to 1 before requesting, so the counter and the request agree; the block starts
        // once the activity reaches CREATED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel?.apply {
                    this.page = 1 //设置加载的页码
                    this.loadData(1)
                }
            }
        }
    }
}
