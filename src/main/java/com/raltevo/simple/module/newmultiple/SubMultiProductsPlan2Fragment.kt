/*
 * Drives a subscription page: it shows a vertical product list, builds the protocol text under it
 * with tappable links, runs a countdown for the selected product, and sends a user without a
 * session through login before payment. Data arrives through onFetchDataSuccess or
 * onFetchDataFailed, and both dismiss the loading dialog that onViewCreated may have shown.
 * Changing the selection refreshes the renewal area and the protocol text, then restarts the
 * countdown. Every successful login branch ends in handleVipCheckAfterLogin, which either closes
 * the activity for an existing VIP or resumes payment. The nullable binding, the lazy loadDialog
 * and the countDownTimers map are shared across these paths.
 */
package com.raltevo.simple.module.newmultiple

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.subscribe.PaySdkManager
import com.base.subscribe.base.SubBaseMultiFragment
import com.base.subscribe.base.SubBasePaySuccessDialog
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.UserManager
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.utils.CountDownTimeUtils
import com.base.subscribe.utils.MyCountDownTimer
import com.base.subscribe.utils.SubSpannableUtil
import com.base.subscribe.widget.VerticalImageSpan
import com.callaren.phonelogin.PhoneLoginHelper
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentSubMultiProductsPlan2Binding
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import com.tools.pay.platform.loginHuawei
import com.raltevo.simple.common.utils.isHuaweiDevice
import com.raltevo.simple.dialog.LoadDialog
import com.raltevo.simple.module.newmultiple.adapter.SubPageProductPlan2Adapter
import com.raltevo.simple.module.newmultiple.dialog.AutoSubInfoDialog
import com.raltevo.simple.module.newmultiple.dialog.SubProtocolDialog
import com.raltevo.simple.module.newmultiple.dialog.SubSuccessDialog
import com.raltevo.simple.module.newmultiple.dialog.VipExitDetainmentDialog
import com.raltevo.simple.presentation.ui.user.onekey.OneKeyLoginManager
import com.raltevo.simple.presentation.ui.user.onekey.SimpleLoginCallback
import com.raltevo.simple.service.UrlOpenManager
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.widget.HiLinkSpan
import com.raltevo.simple.widget.decoration.LinearLayoutDivider
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

class SubMultiProductsPlan2Fragment : SubBaseMultiFragment() {
    companion object {
        /**
         * Common end of every successful login branch: it dismisses the loading dialog, then
         * either shows the already-VIP toast and finishes the activity, or calls
         * continuePayAfterLogin so the pending purchase goes on.
         */
        private fun handleVipCheckAfterLogin(fragment: SubMultiProductsPlan2Fragment, activity: FragmentActivity, isAlreadyVip: Boolean) {
            fragment.loadDialog.value.dismiss()
            if (isAlreadyVip) {
                fragment.showToast(R.string.ts_already_vip)
                activity.finish()
            } else {
                fragment.continuePayAfterLogin()
            }
        }
        /**
         * Copies the first three entries of the formatted countdown into the hour, minute and
         * second views. A list shorter than minListSize leaves the previous text in place. Nothing
         * happens while binding is null.
         */
        private fun updateCountDownText(fragment: SubMultiProductsPlan2Fragment, countDownList: List<String>) {
            fragment.binding?.let { binding ->
                if (countDownList.size >= fragment.minListSize) {
                    binding.tvHour.text = countDownList[0]
                    binding.tvMinute.text = countDownList[1]
                    binding.tvSecond.text = countDownList[2]
                }
            }
        }
    }

    /**
     * Assigned in onCreateView, and every later use goes through a null-safe call.
     */
    private var binding: FragmentSubMultiProductsPlan2Binding? = null
    /**
     * Lazy, so the dialog is built on first use, when requireActivity can return the host
     * activity.
     */
    private val loadDialog: Lazy<LoadDialog> = lazy { LoadDialog(requireActivity(), false) }

    /**
     * Timers keyed by the tag that PaySdkManager.getTimerTag hands back; onDestroyView cancels and
     * clears all of them.
     */
    private val countDownTimers: ConcurrentHashMap<String, MyCountDownTimer> = ConcurrentHashMap()
    /**
     * Minimum size a countdown list must have before updateCountDownText writes it; only indices 0
     * to 2 are read.
     */
    private val minListSize: Int = 4

    private fun showToast(@StringRes resId: Int) {
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    override val isUseLocalData: Boolean
        get() = true

    override fun createExitRetainDialog(): SubBaseRetainDialog? {
        // Returning null means no exit retention dialog is created when retention is disabled.
        if (ApplicationUtils.isRetainDisabled()) return null
        return VipExitDetainmentDialog()
    }

    override fun createRenewalProtocolDialog(): SubBaseProtocolDialog? {
        // Receives the product selected when the dialog is created, which may be null.
        return SubProtocolDialog(curSelectedProduct)
    }

    override fun createSubAdapter(): SubBaseProductAdapter {
        // Uses the same "page1" key as onBindPage and the local-data check in onViewCreated.
        return SubPageProductPlan2Adapter("page1")
    }

    override fun createSubSuccessDialog(): SubBasePaySuccessDialog? {
        return SubSuccessDialog()
    }

    override val payChannel: Int
        get() = 1

    override fun onBindPage(): String {
        return "page1"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so this value replaces whatever the base class set.
        closeDownTime = 0L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSubMultiProductsPlan2Binding.inflate(
            inflater,
            container,
            false,
        )
        return binding?.root
    }

    override fun onDestroyView() {
        // Cancelling before clearing stops every timer callback from writing into a view that is
        // being destroyed.
        countDownTimers.values.forEach { it.cancel() }
        countDownTimers.clear()
        super.onDestroyView()
    }

    override fun onFetchDataFailed() {
        loadDialog.value.dismiss()
    }

    override fun onFetchDataSuccess() {
        loadDialog.value.dismiss()
        // The renewal info area is visible only for a subscription product whose sku pay channel
        // is 5; for example, channel 1 leaves it GONE.
        binding?.subPageRenewalInfoArea?.visibility = if (curSelectedProduct?.sku?.payChannel == 5 && curSelectedProduct?.isSubProduct() == true) View.VISIBLE else View.GONE
        updateProtocolText()
    }

    private fun updateProtocolText() {
        // Returns early when the binding, the protocol view or the selected product is missing, so
        // the text is built only when all three exist.
        val binding = this.binding ?: return
        val tvProtocol = binding.tvProtocol ?: return
        (curSelectedProduct ?: return).let { product ->
            binding.subRenewalCheckBox?.visibility = if (product.isSubProduct()) View.VISIBLE else View.INVISIBLE
            // Protocol names are wrapped in book title marks so they can be located and linked in the text
            val vipTag = "\u300a${getString(R.string.pay_str_app_protocol_vip_service)}\u300b"
            val renewalTag = "\u300a${getString(R.string.pay_str_app_protocol_renewal)}\u300b"
            val span: SpannableString
            if (product.isSubProduct()) {
                // subscribePrice is read as an amount in cents. For example 1990 becomes 19.9
                // after the BigDecimal division by 100, and toPlainString keeps it out of exponent
                // notation.
                val subscribePriceStr = product.sku.subscribePrice.toString()

                val realPrice = if (TextUtils.isEmpty(subscribePriceStr)) "" else {
                    BigDecimal.valueOf(subscribePriceStr.toLong()).divide(BigDecimal(100)).toPlainString()
                }
                // The price sentence is also formatted on its own so that indexOf can find where
                // it sits inside the full text.
                val source = getString(R.string.pay_srt_bottom_protocol_renewal, renewalTag, vipTag, realPrice, product.renewalPeriod)
                val newPriceSource = getString(R.string.pay_str_app_protocol_renewal_price, realPrice, product.renewalPeriod)
                span = SpannableString(source)
                // Span ranges come from searching the formatted text for each tag, so they follow
                // the tags wherever the localized string places them.
                val startVip = source.indexOf(vipTag)
                val startRenewal = source.indexOf(renewalTag)
                val newPrice = source.indexOf(newPriceSource)

                val vipClick = object : HiLinkSpan("#007AFF") {
                    override fun onClick(widget: View) {
                        UrlOpenManager.openUrl(widget.context, R.string.pay_str_app_protocol_vip_service, R.string.vip_service_url)
                    }
                }

                val renewalClick = object : HiLinkSpan("#007AFF") {
                    override fun onClick(widget: View) {
                        UrlOpenManager.openUrl(widget.context, R.string.pay_str_app_protocol_renewal, R.string.vip_renew_url)
                    }
                }
                // Black link span with an empty click handler: the price text gets link styling,
                // but tapping it does nothing.
                val newPriceClick = object : HiLinkSpan("#000000") {
                    override fun onClick(widget: View) {
                    }
                }
                // Null while the fragment has no context; the renewal badge and its click are then
                // left out.
                val flagTag = context?.let { c ->
                    VerticalImageSpan(c.resources.getDrawable(R.drawable.ic_automatic_renewal_tag))
                }

                span.setSpan(vipClick, startVip, startVip + vipTag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(renewalClick, startRenewal, startRenewal + renewalTag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(newPriceClick, newPrice, newPrice + newPriceSource.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (flagTag != null) {
                    // The badge image covers the final character of the text, and a clickable span
                    // on that same character opens AutoSubInfoDialog.
                    span.setSpan(flagTag, source.length - 1, source.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            AutoSubInfoDialog(tvProtocol.context).show()
                        }
                    }, span.length - 1, span.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            } else {
                // A one-time product only links the VIP service agreement.
                val source = getString(R.string.pay_str_bottom_protocol_once, vipTag)
                span = SpannableString(source)
                val startVip = source.indexOf(vipTag)
                val vipClick = object : HiLinkSpan("#007AFF") {
                    override fun onClick(widget: View) {
                        UrlOpenManager.openUrl(widget.context, R.string.pay_str_app_protocol_vip_service, R.string.vip_service_url)
                    }
                }
                span.setSpan(vipClick, startVip, startVip + vipTag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // A transparent highlight keeps a tapped link from painting a background behind the
            // text.
            tvProtocol.highlightColor = ContextCompat.getColor(tvProtocol.context, R.color.transparent)
            tvProtocol.text = span
            // Without LinkMovementMethod the TextView would not deliver taps to the
            // ClickableSpans.
            tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onLogin() {
        activity?.let { act ->
            OneKeyLoginManager.setBottomBtnVisible(isHuaweiDevice())
            OneKeyLoginManager.startOneKeyLogin(act, object : SimpleLoginCallback() {
                override fun onLoginHuaweiLogin(type: String) {
                    activity?.let { activity ->
                        PhoneLoginHelper.closeLoginPage()
                        // The dialog is shown only if it is not already up, so repeated taps don't
                        // stack calls to show.
                        if (loadDialog.value.isShowing.not()) {
                            loadDialog.value.show()
                        }
                        PaySdk.loginHuawei(activity, object : LoginListener {
                            override fun onStart() {
                            }
                            override fun onSuccess(user: User?) {
                                // Only the Huawei path calls PaySdk.onLoginSuccess before storing
                                // the user; the Alipay path goes straight to
                                // UserManager.updateUserInfo.
                                PaySdk.onLoginSuccess()
                                UserManager.updateUserInfo(user) {
                                    ToastUtils.showToastRes(
                                        R.string.ts_login_suc,
                                    )
                                    // VIP status here comes from the user object the SDK returned,
                                    // not from a fresh query.
                                    handleVipCheckAfterLogin(this@SubMultiProductsPlan2Fragment, activity, user?.isVip() == true)
                                }
                            }
                            override fun onError(i: Int, messageInfo: String, message: String) {
                                // The Huawei path showed the loading dialog, so its error path
                                // dismisses it. The Alipay path shows none and only toasts.
                                loadDialog.value.dismiss()
                                showToast(R.string.ts_login_fail)
                            }
                        })
                    }
                }

                override fun onLoginSuccess(type: String) {
                    super.onLoginSuccess(type)
                    // Runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
                    // destroyed. VIP status comes from UserManager.queryUser here.
                    lifecycleScope.launch {
                        ToastUtils.showToastRes(R.string.ts_login_suc)
                        handleVipCheckAfterLogin(this@SubMultiProductsPlan2Fragment, act, UserManager.queryUser()?.isVip == true)
                    }
                }

                override fun onLoginAliPayLogin(type: String) {
                    activity?.let { activity ->
                        PhoneLoginHelper.closeLoginPage()
                        PaySdk.loginAlipay(activity, object : LoginListener {
                            override fun onStart() {
                            }
                            override fun onSuccess(user: User?) {
                                UserManager.updateUserInfo(user) {
                                    ToastUtils.showToastRes(
                                        R.string.ts_login_suc,
                                    )
                                    handleVipCheckAfterLogin(this@SubMultiProductsPlan2Fragment, activity, user?.isVip() == true)
                                }
                            }
                            override fun onError(i: Int, messageInfo: String, message: String) {
                                showToast(R.string.ts_login_fail)
                            }
                        })
                    }
                }

                override fun onLoginFail(type: String, code: String, reason: String, msg: String) {
                    super.onLoginFail(type, code, reason, msg)
                    // A failed one-key login always gets its own message, whatever code and reason
                    // arrive.
                    if (type == "one_key_login") {
                        showToast(R.string.aissfyg_login_onekey_login_fail)
                        return
                    }
                    // Code and reason are joined with an underscore before matching. For example
                    // code "300" with reason "H3017" gives "300_H3017" and the bind failure text.
                    // Any pair not listed falls back to the generic login failure.
                    showToast(when ("${code}_${reason}") {
                        "-1_net_err" -> {
                            R.string.ts_main_net_error
                        }
                        "401_H4002" -> R.string.aissfyg_str_verify_check_err
                        "300_H3017" -> R.string.aissfyg_app_str_bind_fail
                        else -> R.string.ts_login_fail
                    })
                }
            })
        }
    }

    override fun onProductSelectChanged(product: ProductEntity, position: Int) {
        // Same visibility rule as onFetchDataSuccess, but applied to the newly selected product.
        binding?.subPageRenewalInfoArea?.visibility = if (product.sku.payChannel == 5 && product.isSubProduct()) View.VISIBLE else View.GONE
        updateProtocolText()
        binding?.run {
            val sub = product.external
            countDownTimeBox.run {
                // An interval of -1 hides the countdown box, and no timer is started for that
                // product.
                if (sub?.interval == -1) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // Timers are kept per tag. Every running timer is cancelled before
                    // a new one is stored, so two timers never write the same text.
                    PaySdkManager.getTimerTag(product.sku, PaySdkManager.PAGE_MULTIPLE) {
                        // Every stored timer is stopped first, including timers from earlier
                        // selections under other tags.
                        countDownTimers.values.forEach { t -> t.cancel() }
                        // The remaining time comes from ProductDownTimeManager for this tag and
                        // interval, with 0 when the product has no external data. The second
                        // argument is 10L.
                        val timer = MyCountDownTimer(ProductDownTimeManager.getAllRemainderTime(it, product.external?.interval ?: 0), 10L)
                        // Replaces any timer held under the same tag. Cancelled timers under other
                        // tags stay in the map until onDestroyView clears it.
                        countDownTimers[it] = timer
                        timer.start(object : MyCountDownTimer.DefaultTimerCallBack() {
                            override fun onStart(millisInFuture: Long) {
                                super.onStart(millisInFuture)
                                // Writing the first value on start fills the fields at once
                                // instead of waiting for the first tick.
                                updateCountDownText(this@SubMultiProductsPlan2Fragment, CountDownTimeUtils.getCountDownTime(millisInFuture))
                            }
                            override fun onTick(millisInFuture: Long) {
                                updateCountDownText(this@SubMultiProductsPlan2Fragment, CountDownTimeUtils.getCountDownTime(millisInFuture))
                            }
                            override fun onFinish() {
                                // The box stays hidden until a later selection starts a new timer
                                // and makes it visible again.
                                countDownTimeBox.visibility = View.GONE
                            }
                        })
                    }
                }
            }
        }
    }

    override fun payChanelConfig(): PayChanelConfig? {
        // Offers the single channel 1, matching the payChannel override.
        return PayChanelConfig(listOf(1))
    }

    override fun setDeleteLineText(sourceString: String): CharSequence? {
        return SubSpannableUtil.addDeleteLine(sourceString, "&")
    }

    override fun onPayFailed(errorCode: Int, msg: String) {
        super.onPayFailed(errorCode, msg)
    }
    override fun onPaySuccess(product: ProductEntity) {
        super.onPaySuccess(product)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading dialog is shown only when no local data exists for "page1";
        // onFetchDataSuccess and onFetchDataFailed dismiss it.
        if (SkuDataHolder.isLocalMultiHadData("page1").not()) {
            if (loadDialog.value.isShowing.not()) {
                loadDialog.value.show()
            }
        }
    }

    override fun setRecyclerViewLayoutManager() {
        binding?.subRecyclerView?.run {
            layoutManager = LinearLayoutManager(this@SubMultiProductsPlan2Fragment.context).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
            val dividerContext = requireContext()
            val builder = LinearLayoutDivider.Builder()
            builder.orientation = 1
            builder.dividerSize = UiUtils.dpToPx(1f)
            builder.dividerDrawable = dividerContext.obtainStyledAttributes(
                LinearLayoutDivider.ATTRS,
            ).getDrawable(0)
            // These assignments overwrite the three set just above. The divider is built with
            // orientation 1, the ts_dp_1 dimension as its size and a transparent drawable.
            builder.orientation = 1
            builder.dividerSize = this@SubMultiProductsPlan2Fragment.resources.getDimensionPixelSize(R.dimen.ts_dp_1)
            builder.dividerDrawable = ColorDrawable(ContextCompat.getColor(dividerContext, com.base.subscribe.R.color.transparent))
            addItemDecoration(LinearLayoutDivider(builder))
        }
    }
}
