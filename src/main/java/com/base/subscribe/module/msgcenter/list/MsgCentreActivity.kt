/*
 * Builds a paged message list screen. onCreate binds the layout by hand and sets up the refresh
 * layout for load-more only. It also registers item binders for CustomerBean and PushMessage on
 * the list adapter. One coroutine collects viewModel.msgFlow and, for each MsgState, replaces the
 * adapter's items and switches the empty view, the network-error view and the footer state. A
 * second coroutine sets the view model to page 1 and asks it to load. Both coroutines read
 * mViewBind and adapter, so those are assigned earlier in onCreate, before either coroutine is
 * launched.
 */
package com.base.subscribe.module.msgcenter.list

import util.LogUtil
import util.WindowUtils
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.base.subscribe.R
import com.base.subscribe.bean.CustomerBean
import com.base.subscribe.widget.SmartLoadFooter
import com.base.subscribe.widget.StatusBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tools.pay.entity.PushMessage
import state.AppState
import databinding.ActivityMsgCenterBinding
import databinding.MsgEmptyBinding
import databinding.MsgNetworkBinding
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.flow.v_2
import kotlinx.coroutines.launch
import java.lang.reflect.Modifier
import msglist.BackClickListener
import msglist.CustomerItemBinder
import msglist.CustomerItemModel
import msglist.LoadMoreListener
import msglist.PushMessageItemBinder
import msglist.PushMessageItemModel
import msglist.RetryClickListener

class MsgCentreActivity : AppCompatActivity() {

    companion object {
        //页码起点，第一页为 INITIAL_PAGE + 1
        private const val INITIAL_PAGE = 0
    }

    /**
     * Kept as a field so the flow collector can replace its items. It stays null until onCreate
     * assigns it, which happens before the collector is launched, and the collector reaches it
     * through safe calls.
     */
    private var adapter: d1.b_2? = null

    // 懒加载viewmodel
    private val viewModel: MsgCentreViewModel by lazy {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, so the paging state held in the view model outlives a recreated activity.
        ViewModelProvider(this)[MsgCentreViewModel::class.java]
    }
    /**
     * Reading this before its assignment in onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBind: ActivityMsgCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every creation before any view work, so it is already true even if a missing view
        // below aborts onCreate.
        AppState.msgCentreOpened = true;
        //手动绑定视图，缺少必需控件时抛出异常
        val rootView = layoutInflater.inflate(R.layout.activity_msg_center, null, false)
        val msgCentreBack = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.msgCentreBack)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.msgCentreBack))
        val msgCentreEmptyView = ViewBindings.findChildViewById<View>(rootView, R.id.msgCentreEmpty)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.msgCentreEmpty))
        // The cast throws ClassCastException if the msgCentreEmpty view is not a LinearLayout.
        val emptyRoot = msgCentreEmptyView as LinearLayout
        val emptyTvMsg = ViewBindings.findChildViewById<AppCompatTextView>(msgCentreEmptyView, R.id.emptyTvMsg)
            ?: throw NullPointerException("Missing required view with ID: " + msgCentreEmptyView.resources.getResourceName(R.id.emptyTvMsg))
        // The same LinearLayout fills both of the first two arguments. The collector later toggles
        // this view through emptyRoot in the empty and data branches and through root in the error
        // branch.
        val msgCentreEmpty = MsgEmptyBinding(emptyRoot, emptyRoot, emptyTvMsg)
        val msgCentreRV = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.msgCentreRV)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.msgCentreRV))
        val msgCentreSrl = ViewBindings.findChildViewById<SmartRefreshLayout>(rootView, R.id.msgCentreSrl)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.msgCentreSrl))
        // The status bar, title, top bar and guideline are only checked for presence. Their
        // references are dropped, and they are not passed into mViewBind.
        ViewBindings.findChildViewById<StatusBar>(rootView, R.id.msgCentreStatusView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.msgCentreStatusView))
        ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.msgCentreTitle)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.msgCentreTitle))
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.msgCentreTopBar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.msgCentreTopBar))
        val msgNetworkView = ViewBindings.findChildViewById<View>(rootView, R.id.msgNetwork)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.msgNetwork))
        val msgNetwork = MsgNetworkBinding.bind(msgNetworkView)
        ViewBindings.findChildViewById<Guideline>(rootView, R.id.page_state_guide_line)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.page_state_guide_line))
        mViewBind = ActivityMsgCenterBinding(
            rootView as ConstraintLayout,
            msgCentreBack,
            msgCentreEmpty,
            msgCentreRV,
            msgCentreSrl,
            msgNetwork
        )
        //沉浸式状态栏
        WindowUtils.setLightStatusBar(this.window, false)
        // Content is set only after every required view has been found, so a missing view fails
        // with its resource name before anything is shown.
        setContentView(mViewBind.root)

        mViewBind.msgCentreBack.setOnClickListener(BackClickListener(this, 0))

        // Pull-to-refresh is off and only load-more is on. The collector later checks for the
        // SmartLoadFooter set here with `is` before changing its no-more-data state.
        mViewBind.msgCentreSrl.apply {
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setRefreshFooter(SmartLoadFooter(context))
            setOnLoadMoreListener(LoadMoreListener(this@MsgCentreActivity))
        }

        val recyclerView = mViewBind.msgCentreRV
        val bindingAdapter = d1.b_2()
        // Vertical and not reversed, so the first item of the list is drawn at the top.
        recyclerView.layoutManager = LinearLayoutManager(mViewBind.msgCentreRV.context, LinearLayoutManager.VERTICAL, false)
        //接口类型放入接口池，其余类型放入类型池
        val customerModel = CustomerItemModel()
        // The registration is keyed by the item's Class, and the interface check runs at runtime.
        // The map b is created only when an interface type first needs it. Either way, the same
        // CustomerItemModel backs whatever is registered.
        if (Modifier.isInterface(CustomerBean::class.java.modifiers)) {
            var interfacePool = bindingAdapter.b
            if (interfacePool == null) {
                interfacePool = LinkedHashMap()
                bindingAdapter.b = interfacePool
            }
            interfacePool.put(CustomerBean::class.java, d1.a(customerModel))
        } else {
            bindingAdapter.a_6.put(CustomerBean::class.java, CustomerItemBinder(customerModel))
        }
        // PushMessage goes through the same check as CustomerBean. If both are interfaces, they
        // share the one lazily created map.
        val pushMessageModel = PushMessageItemModel()
        if (Modifier.isInterface(PushMessage::class.java.modifiers)) {
            var interfacePool = bindingAdapter.b
            if (interfacePool == null) {
                interfacePool = LinkedHashMap()
                bindingAdapter.b = interfacePool
            }
            interfacePool.put(PushMessage::class.java, d1.a(pushMessageModel))
        } else {
            bindingAdapter.a_6.put(PushMessage::class.java, PushMessageItemBinder(pushMessageModel))
        }
        recyclerView.adapter = bindingAdapter
        // Stored only after both registrations, so the collector never sees an adapter without its
        // item binders.
        adapter = bindingAdapter

        //监听数据更新
        lifecycleScope.launch {
            // repeatOnLifecycle(CREATED) keeps this block alive from creation until destruction.
            // flowWithLifecycle uses its default minimum state of STARTED, so upstream collection
            // pauses while the activity is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                g_2.e(v_2(viewModel.msgFlow).flowWithLifecycle(lifecycle)).collect {
                    // Every state replaces the adapter's whole list and calls
                    // notifyDataSetChanged. Each emission therefore has to carry the full list to
                    // display, not only the newest page.
                    when (it) {
                        is MsgState.MsgStateEmpty -> {
                            LogUtil.info(
                                "MsgCentreActivity",
                                "展示空页面"
                            );

                            // The empty state shows the no-message text and hides the error view.
                            mViewBind.msgCentreEmpty.emptyRoot.visibility = View.VISIBLE
                            mViewBind.msgNetwork.networkRoot.visibility = View.GONE
                            mViewBind.msgCentreEmpty.emptyTvMsg.text = getText(R.string.string_no_msg)
                            adapter?.a = it.items
                            adapter?.notifyDataSetChanged()
                            // Load-more is switched off only inside this check, so it stays on if
                            // the footer has been replaced by another type.
                            if (mViewBind.msgCentreSrl.refreshFooter is SmartLoadFooter) {
                                val refreshFooter = mViewBind.msgCentreSrl.refreshFooter as SmartLoadFooter
                                refreshFooter.setNoMoreData(true)
                                mViewBind.msgCentreSrl.setEnableLoadMore(false)
                            }
                        }
                        is MsgState.MsgStateData -> {
                            LogUtil.info(
                                "MsgCentreActivity",
                                "展示数据 noMoreData = ${it.noMoreData}"
                            );
                            // The data state hides both the empty view and the error view, leaving
                            // only the list visible.
                            mViewBind.msgCentreEmpty.emptyRoot.visibility = View.GONE
                            mViewBind.msgNetwork.networkRoot.visibility = View.GONE
                            adapter?.a = it.items
                            adapter?.notifyDataSetChanged()
                            if (mViewBind.msgCentreSrl.refreshFooter is SmartLoadFooter) {
                                LogUtil.info(
                                    "MsgCentreActivity",
                                    "展示数据 noMoreData2 = ${it.noMoreData}"
                                );
                                val refreshFooter = mViewBind.msgCentreSrl.refreshFooter as SmartLoadFooter
                                // When noMoreData is true the footer shows its end state.
                                // finishLoadMore then ends the loading animation of a load-more
                                // gesture in either case.
                                refreshFooter.setNoMoreData(it.noMoreData)
                            }
                            mViewBind.msgCentreSrl.finishLoadMore()
                        }
                        is MsgState.MsgStateError -> {
                            LogUtil.info(
                                "MsgCentreActivity",
                                "展示错误页"
                            );
                            // The error state still puts its items into the adapter, so the list
                            // behind the error view reflects whatever the state carries.
                            mViewBind.msgNetwork.networkRoot.visibility = View.VISIBLE
                            mViewBind.msgCentreEmpty.root.visibility = View.GONE
                            adapter?.a = it.items
                            adapter?.notifyDataSetChanged()
                            if (mViewBind.msgCentreSrl.refreshFooter is SmartLoadFooter) {
                                val refreshFooter = mViewBind.msgCentreSrl.refreshFooter as SmartLoadFooter
                                refreshFooter.setNoMoreData(it.noMoreData)
                            }
                            mViewBind.msgCentreSrl.finishLoadMore()
                            //重试点击区域
                            mViewBind.msgNetwork.retryButton.setOnClickListener(RetryClickListener(this@MsgCentreActivity, 0))
                        }
                        // Null emissions are ignored, and the screen keeps its previous state.
                        null -> {

                        }
                    }
                }
            }
        }
        //加载第一页数据
        lifecycleScope.launch {
            // The block starts when the activity reaches CREATED, and the next state is DESTROYED,
            // so it runs once per activity instance. After a configuration change, the retained
            // view model is reset to page 1 and reloaded.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // With INITIAL_PAGE at 0, page becomes 1 before loadPage(1) is called, so the view
                // model's page counter matches the request.
                viewModel.page = INITIAL_PAGE + 1
                viewModel.loadPage(INITIAL_PAGE + 1)
            }
        }

    }
}
