/*
 * Shows the auto-renewal state of a subscription and lets the user cancel it. On every resume it
 * queries three pay channels in parallel, picks one whose renewal is on, and fills the date, price
 * and channel views, or shows the "none" state instead. The manager view opens a cancel dialog
 * only while renewalStatus is 1. Confirming that dialog cancels on mCurrentSubPayChanel, then
 * re-queries that channel and renders the result again. Subclasses supply the dialogs and the
 * success and failure hooks. showLoading and dismissLoading are meant to be paired on the main
 * thread.
 */
package com.base.subscribe.base

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.sub.ErrorHandlerContext
import app.common.sub.formatDate
import app.common.sub.formatPrice
import app.common.sub.setOnSingleClickListener
import com.base.subscribe.R
import com.base.subscribe.utils.mainScope
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class SubBaseRenewalFragment : Fragment() {
    /**
     * 获取订阅信息成功
     */
    abstract fun fetchDataSuccess()

    /**
     * 获取订阅信息失败
     */
    abstract fun fetchDataFailed()

    /**
     * 创建取消自动续费的弹窗
     */
    abstract fun createCancelRenewalDialog(): SubBaseCancelRenewalDialog

    /**
     * 创建加载的弹窗
     */
    abstract fun createLoadingDialog(): Dialog?

    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Set only when the loading dialog is actually shown; dismissLoading measures the visible time
     * from this value.
     */
    private var loadingShowTimestamp: Long = 0
    var mLoadingDialog: Dialog? = null
    /**
     * A single instance, so that removeCallbacks can cancel a pending show.
     */
    private val loadingRunnable = Runnable { showLoadingRunnable() }

    /**
     * These views are looked up in onViewCreated and stay null if the layout lacks the id, so
     * every use goes through a safe call.
     */
    var vManager: View? = null
    var tvRenewalDate: TextView? = null
    var tvRenewalPrice: TextView? = null
    var tvPayChannel: TextView? = null

    /**
     * 是否已经续费，0是未开启，1是开启
     */
    var renewalStatus = 0

    /**
     * Stays -1 until parseData reads a pay channel; cancelRenewal passes whatever value is
     * current.
     */
    private var mCurrentSubPayChanel: Int = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvRenewalDate = view.findViewById(R.id.renewal_date)
        tvRenewalPrice = view.findViewById(R.id.renewal_price)
        tvPayChannel = view.findViewById(R.id.renewal_pay_channel)
        vManager = view.findViewById(R.id.tv_renewal_manager)
        vManager?.let { v ->
            v.setOnSingleClickListener {
                //已经续费，才可以取消
                if (renewalStatus == 1) {
                    // The dialog and its cancel callback are created once on the first click and
                    // then reused.
                    if (mCancelRenewalDialog == null) {
                        val dialog = createCancelRenewalDialog()
                        dialog.setOnClickCancelRenewal {
                            cancelRenewal()
                        }
                        mCancelRenewalDialog = dialog
                    }

                    // The isShowing check keeps repeated clicks from calling show on an open
                    // dialog.
                    mCancelRenewalDialog?.let { dialog ->
                        if (!dialog.isShowing) {
                            mCancelRenewalDialog?.show()
                        }
                    }
                }
            }
        }
    }

    var mCancelRenewalDialog: Dialog? = null

    override fun onResume() {
        super.onResume()
        // The query runs on every resume, so changes made while the fragment was in the background
        // are picked up.
        fetchData()
    }

    fun cancelRenewal() {
        lifecycleScope.launch {
            showLoading()
            try {
                // Only a successful response resets the local status. The channel is re-queried
                // either way, so the views follow what the server reports.
                val response = PaySdk.cancelSubscribe(mCurrentSubPayChanel)
                if (response?.message?.isSuccess() == true) {
                    renewalStatus = 0
                    (vManager as? TextView)?.setText(R.string.str_close)
                }
                // If the query returns null, the views keep whatever state was set above.
                val info = PaySdk.querySubscribeInfo(mCurrentSubPayChanel)
                info?.let {
                    parseData(it)
                }
            } finally {
                // The finally block dismisses loading even when a call throws; the exception still
                // propagates out of the coroutine.
                dismissLoading()
            }
        }
    }

    fun fetchData() {
        // The channel argument is ignored here; parseData takes the channel from the info itself.
        querySubscribeInfo { subInfo, _ ->
            //不为空，则根据subInfo渲染UI
            subInfo?.let {
                fetchDataSuccess()
                parseData(it)
            } ?: run {
                fetchDataFailed()
            }
        }
    }

    /**
     * 同时查询华为、支付宝、荣耀的订阅信息，优先返回已开启自动续费的渠道
     */
    fun querySubscribeInfo(onRes: (SubscribeInfo?, Int) -> Unit) {
        lifecycleScope.launch {
            // coroutineScope makes a failure in any async query cancel the others and rethrow, and
            // runCatching then catches it.
            runCatching { coroutineScope {
                val huaWeiDeferred = async { PaySdk.querySubscribeInfo(5) }
                val zhiFuBaoDeferred = async { PaySdk.querySubscribeInfo(1) }
                val honorDeferred = async { PaySdk.querySubscribeInfo(7) }
                val huaWeiInfo = huaWeiDeferred.await()
                val zhiFuBaoInfo = zhiFuBaoDeferred.await()
                val honorInfo = honorDeferred.await()
                val huaWeiOpen = huaWeiInfo?.renewalStatus == 1
                val honorOpen = honorInfo?.renewalStatus == 1
                val zhiFuBaoOpen = zhiFuBaoInfo?.renewalStatus == 1
                // When several channels are open, the priority is 7, then 5, then 1. For example,
                // if 5 and 7 both report renewalStatus 1, the result is channel 7 with honorInfo.
                // If none is open, the result is null, so fetchData calls fetchDataFailed even
                // when the queries returned data.
                val channel = when {
                    honorOpen -> 7
                    huaWeiOpen -> 5
                    zhiFuBaoOpen -> 1
                    else -> -1
                }
                val info = when {
                    honorOpen -> honorInfo
                    huaWeiOpen -> huaWeiInfo
                    zhiFuBaoOpen -> zhiFuBaoInfo
                    else -> null
                }
                onRes(info, channel)
            } }.onFailure {
                // Cancellation is rethrown so that a lifecycle cancel is not reported to onRes as
                // a failed query.
                if (it is CancellationException) throw it
                onRes(null, -1)
            }
        }
    }

    private fun parseData(subInfo: SubscribeInfo) {
        // Returns without touching any view when the fragment has no context.
        val context = this.context ?: return
        //已经续费
        if (subInfo.renewalStatus == 1) {
            renewalStatus = 1
            //更新价格
            subInfo.amount?.let {
                tvRenewalPrice?.text = it.toLong().toString().formatPrice()
            }
            //续费时间
            subInfo.nextTime?.let {
                tvRenewalDate?.text =
                    it.toLong().formatDate("yyyy.MM.dd HH:mm")
            }
            //续费渠道
            subInfo.payChannel?.let {
                // The stored channel becomes the target of the next cancelRenewal.
                mCurrentSubPayChanel = it.toInt()
                //更新
                tvPayChannel?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
                // Code 0 has its own label here, although querySubscribeInfo only ever selects 7,
                // 5 or 1. Any other code clears the text.
                when (mCurrentSubPayChanel) {
                    0 -> {
                        tvPayChannel?.text = getString(R.string.we_chat_pay)
                    }

                    5 -> {
                        //华为
                        tvPayChannel?.text = getString(R.string.sub_pay_hua_wei)
                    }

                    1 -> {
                        tvPayChannel?.text = getString(R.string.zhi_fu_bao_pay)
                    }

                    7 -> {
                        tvPayChannel?.text = getString(R.string.sub_pay_honor)
                    }

                    else -> {
                        tvPayChannel?.text = ""
                    }
                }
            }
            //更新按钮文字
            (vManager as? TextView)?.setText(R.string.str_cancel_auto_renewal)
        } else {
            // mCurrentSubPayChanel is not reset in this branch.
            renewalStatus = 0
            //未自动续费，显示时间与渠道为无
            tvRenewalDate?.text = getString(R.string.str_no_auto_renewal)
            tvRenewalPrice?.text = getString(R.string.str_no_auto_renewal)
            //更新
            tvPayChannel?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_FF808080
                )
            )
            tvPayChannel?.text = getString(R.string.str_no_auto_renewal)
            //修改成关闭
            (vManager as? TextView)?.setText(getText(R.string.str_close))
        }
    }

    ///////////////////////loading/////////////////////////////////////////
    fun showLoading() {
        // Removing the runnable first restarts the 500 ms window, so repeated calls leave a single
        // pending show.
        mHandler.removeCallbacks(loadingRunnable)
        mHandler.postDelayed(loadingRunnable, 500L)
    }

    private fun showLoadingRunnable() {
        if (mLoadingDialog == null) {
            // If the factory returns null, nothing is shown, and creation is tried again on the
            // next show.
            createLoadingDialog()?.let {
                mLoadingDialog = it
            }
        }
        mLoadingDialog?.let { d ->
            if (d.isShowing) return
            d.show()
            loadingShowTimestamp = System.currentTimeMillis()
        }
    }

    fun dismissLoading() {
        // Cancelling the pending show means work that ends within 500 ms never shows the dialog.
        mHandler.removeCallbacks(loadingRunnable)
        mLoadingDialog?.let { dialog ->
            if (dialog.isShowing) {
                // Example: if the dialog was shown 400 ms ago, dTime is 400, so the code waits
                // 1100 ms before dismissing.
                val dTime = System.currentTimeMillis() - loadingShowTimestamp
                if (dTime < LOADING_DIALOG_SHOW_MIN_TIME) {
                    // mainScope is not tied to this fragment's lifecycle, so the delayed dismiss
                    // still runs after the fragment is gone. dismiss itself runs on Main.
                    mainScope.launch(ErrorHandlerContext(null) + Dispatchers.Main) {
                        withContext(Dispatchers.IO) {
                            delay(LOADING_DIALOG_SHOW_MIN_TIME - dTime)
                        }
                        dialog.dismiss()
                    }
                } else {
                    dialog.dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * The minimum time, in milliseconds, that a shown loading dialog stays visible.
         */
        const val LOADING_DIALOG_SHOW_MIN_TIME = 1500L
    }

}
