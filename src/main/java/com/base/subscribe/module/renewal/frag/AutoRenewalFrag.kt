/*
 * Shows the user's current auto-renewal subscription and lets them cancel it. onCreateView builds
 * the binding by hand, and onResume starts a one-time query of three pay channels in parallel. The
 * chosen result reaches parseData through a callback, which fills in the price, the next renewal
 * time and the manager button. The button's text decides whether a tap opens the cancel dialog,
 * whose callback leads to sendCloseNet; that method cancels on the channel cached by parseData.
 */
package com.base.subscribe.module.renewal.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.sub.AutoRenewalBinding
import app.sub.AutoRenewalCloseCallback
import app.sub.AutoRenewalDataCallback
import app.sub.DateFormatUtil
import app.sub.PriceFormatUtil
import com.base.subscribe.R
import com.base.subscribe.module.renewal.dialog.CancelRenewalDialog
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.net.BaseResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AutoRenewalFrag : Fragment() {
    /**
     * Null outside the view's lifetime, and every access uses safe calls, so callbacks that arrive
     * after onDestroyView change nothing.
     */
    @JvmField
    var mBinding: AutoRenewalBinding? = null

    /**
     * Cleared by the first load and set again in onDestroyView, so data loads once per view rather
     * than on every resume.
     */
    private var isFirst = true
    private var isPageVisible = false

    /**
     * Stays -1 until parseData records a channel; sendCloseNet passes it unchanged to
     * cancelSubscribe.
     */
    private var mCurrentSubPayChanel = -1   //缓存当前支付渠道

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.tvRenewalManager?.setOnClickListener {

            // The label doubles as state: only the cancel text, set when renewalStatus is 1, opens
            // the dialog, so a tap on the close text does nothing.
            if (mBinding?.tvRenewalManager?.text == getString(R.string.str_cancel_auto_renewal)) showCancelDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_auto_renewal_layout, container, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.llRenewalRoot
        val llRenewalRoot = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (llRenewalRoot != null) {
            id = R.id.tv_renewal_manager
            val tvRenewalManager = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (tvRenewalManager != null) {
                id = R.id.tv_renewal_pay_way
                // This view must be present, but it is not kept in the binding.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                    id = R.id.tv_renewal_price
                    val tvRenewalPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvRenewalPrice != null) {
                        id = R.id.tv_renewal_time
                        val tvRenewalTime = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (tvRenewalTime != null) {
                            // Assumes the layout root is a NestedScrollView; any other root type
                            // makes this cast throw.
                            val root = view as NestedScrollView
                            mBinding = AutoRenewalBinding(root, llRenewalRoot, tvRenewalManager, tvRenewalPrice, tvRenewalTime)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, and id still names the first missing view; for
        // example, if only tv_renewal_price is absent, its name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        mBinding = null
        hideDialog()
        // Allows a recreated view to load its data again once it resumes.
        isFirst = true
        isPageVisible = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        isPageVisible = true
        lazyData()
    }

    /**
     * 延迟加载
     */
    private fun lazyData() {
        // isFirst is cleared before the query starts, so a second resume during the query does not
        // start another one.
        if (isPageVisible && isFirst) {
            isFirst = false
            showDialog()
            querySubscribeInfo(AutoRenewalDataCallback(this))   //默认先查华为消费者,再查支付宝,再查荣耀
        }
    }

    /**
     * 解析数据
     * @param info SubscribeInfo
     */
    fun parseData(info: SubscribeInfo) {
        // A missing channel falls back to -1, the same value querySubscribeInfo reports when no
        // subscription is active.
        mCurrentSubPayChanel = info.payChannel ?: -1
        // Null fields leave the current text in place.
        info.amount?.let { mBinding?.tvRenewalPrice?.text = PriceFormatUtil.format(it.toLong().toString()) }
        info.nextTime?.let { mBinding?.tvRenewalTime?.text = DateFormatUtil.format(it.toLong(), "yyyy.MM.dd HH:mm") }
        // Any status other than 1, including null, shows the close text, which the click handler
        // ignores.
        mBinding?.tvRenewalManager?.setText(if (info.renewalStatus == 1) R.string.str_cancel_auto_renewal else R.string.str_close)
    }

    /**
     * 请求接口关闭当前订阅
     */
    fun sendCloseNet() {
        showDialog()
        lifecycleScope.launch {
            (PaySdk.cancelSubscribe(mCurrentSubPayChanel) as BaseResponse<*>?)?.let {
                // Only a successful message changes the button; after a failure or a null response
                // the cancel label stays, so the user can try again.
                if (it.message?.isSuccess() == true) {
                    mBinding?.tvRenewalManager?.setText(R.string.str_close)
                }
            }
            lazyData()
            hideDialog()
        }
    }

    private fun showDialog() {

    }

    fun hideDialog() {

    }

    /**
     * 取消自动续费弹窗
     */
    internal fun showCancelDialog() {
        CancelRenewalDialog(requireContext(), AutoRenewalCloseCallback(this)).show()
    }

    fun querySubscribeInfo(onRes: (info: SubscribeInfo?, payChannel: Int) -> Unit) {
        lifecycleScope.launch {
            // Inside coroutineScope, a failure in any one of the three queries cancels the other
            // two and ends in the catch below.
            try { coroutineScope {
                val huawei = async {
                    PaySdk.querySubscribeInfo(5)    //华为消费者
                }
                val ali = async {
                    PaySdk.querySubscribeInfo(1) //支付宝
                }
                val honor = async {
                    PaySdk.querySubscribeInfo(7) //荣耀
                }
                val huaWeiInfo = huawei.await()
                val aliInfo = ali.await()
                val honorInfo = honor.await()
                val haveHeWei = huaWeiInfo?.renewalStatus == 1
                val haveHonor = honorInfo?.renewalStatus == 1
                val haveAli = aliInfo?.renewalStatus == 1
                // The priority is 7, then 5, then 1, whatever the launch order; for example, if
                // channels 5 and 7 both report renewalStatus 1, channel 7 and its info are passed
                // on.
                val payChannel =
                    if (haveHonor) 7 else if (haveHeWei) 5 else if (haveAli) 1 else -1
                val info = if (haveHonor) honorInfo else if (haveHeWei) huaWeiInfo else if (haveAli) aliInfo else null
                onRes.invoke(info, payChannel)
            } } catch (e: Throwable) {
                // Any error gives the same result as having no active subscription: null info and
                // channel -1.
                onRes.invoke(null, -1)
            }
        }
    }

}
