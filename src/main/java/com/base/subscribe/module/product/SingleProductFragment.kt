/*
 * Shows a single-product subscription paywall: it loads the page's SKU, renders price texts, an
 * animated buy button and clickable protocol links, and starts payment. Control runs from onCreate
 * (source argument, protocol URLs from the theme) to onCreateView (view lookup into
 * SingleProductBinding) to onViewCreated, which wires the clicks and calls initData. initData
 * shows the loading dialog and launches SingleProductInitBlock; queryCurrentProduct stores the
 * chosen product in mCurrentProduct, which goPay, setView, getCurPrice and the notice dialog all
 * read. Callback objects from app.sub are each built with a reference to this fragment.
 */
package com.base.subscribe.module.product

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.sub.AutoRenewSuccessCallback
import app.sub.CloseTimerCallback
import app.sub.ForeverVipSuccessCallback
import app.sub.SubLogger
import app.sub.NetErrorRetryCallback
import app.sub.NetworkMonitor
import app.sub.PayFailCallback
import app.sub.PayResultCallback
import app.sub.PriceFormatUtil
import app.sub.PriceLabelRefSetter
import app.sub.PriceRefSetter
import app.sub.PriceTextRefSetter
import app.sub.SaveStartTimeAction
import app.sub.ServiceProtocolClick
import app.sub.SingleProductBinding
import app.sub.SingleProductLoadDialogFactory
import app.sub.SingleProductPayAction
import app.sub.SingleProductRenewProtocolClick
import app.sub.TagRefSetter

import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.TextDelegate
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.dialog.LoadDialog
import com.base.subscribe.dialog.SubNetErrorDialog
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.dialog.AutoRenewalVipBuySuccessDialog
import com.base.subscribe.module.product.dialog.ForeverVipBuySuccessDialog
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.web.WebClientActivity
import com.base.subscribe.utils.MyCountDownTimer
import com.base.subscribe.utils.ScopeLauncher
import com.base.subscribe.widget.StatusBar
import com.base.subscribe.widget.SubLottieView
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku

import kotlin.jvm.internal.Ref

/**
 * Keeps the loaded product, the view binding and its dialogs as mutable state, so every view
 * access goes through mBinding?. and tolerates a null binding.
 */
class SingleProductFragment : Fragment() {

    /**
     * Started in initView with 3000 ms and a 1000 ms interval, and cancelled in onDestroy.
     */
    private var mCloseTimer: MyCountDownTimer? = null
    /**
     * Starts false, so onBackPress ignores back presses until other code sets it to true; it is
     * public so it can be set from outside the class.
     */
    var mIsCanClose = false

    private var mPage = "single_product_page"
    /**
     * Assigned in onCreateView and not cleared here; it is null before that, which the ?. chains
     * throughout handle.
     */
    var mBinding: SingleProductBinding? = null

    /**
     * Created on first access by SingleProductLoadDialogFactory with this fragment, so no dialog
     * exists until showLoading or hideLoading first touches it.
     */
    private val mLoadingDialog: LoadDialog by lazy(SingleProductLoadDialogFactory(this))
    /**
     * Price string worked out by getCurPrice just before each payment starts.
     */
    private var mPrice = ""
    private var mMemberNoticeDialog: MemberNoticeDialog? = null
    /**
     * Single product chosen by queryCurrentProduct; null until the query finds one, and read by
     * goPay, setView, getCurPrice and the notice dialog.
     */
    internal var mCurrentProduct: ProductEntity? = null
    /**
     * Set in onCreate only when arguments exist; newInstance with a null bundle leaves it
     * uninitialised, and queryCurrentProduct then throws when it reads it.
     */
    internal lateinit var mSource: String

    /**
     * Protocol URLs read from the theme in onCreate; empty when the theme lacks them, and passed
     * as they are to WebClientActivity.
     */
    private var vipServiceProtocol = ""
    private var vipRenewalProtocol = ""

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): SingleProductFragment {
            val fragment = SingleProductFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Starts the login screen; the subscribe button uses it when login is forced and the user is
     * not logged in.
     */
    private fun doLogin() {
        ALiLoginActivity.launch(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing source key yields an empty string rather than null.
        arguments?.let {
            mSource = it.getString("source") ?: ""
            SubLogger.info("SingleProductFragment", "mSource = $mSource")
        }
        // Reads the protocol URLs from the theme configured in SubInitManager.subConfig; without a
        // context the URLs stay empty.
        val typedArray = context?.theme?.obtainStyledAttributes(
            SubInitManager.subConfig.themeRes, R.styleable.SubscribeTheme
        )
        typedArray?.let {
            vipServiceProtocol = it.getString(R.styleable.SubscribeTheme_vipServiceProtocol) ?: ""
            vipRenewalProtocol = it.getString(R.styleable.SubscribeTheme_vipRenewalProtocol) ?: ""
            // recycle releases the TypedArray, so it must come after both reads.
            it.recycle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the returned view gets no layout params from container.
        val view = layoutInflater.inflate(R.layout.fragment_single_product, null, false)

        // Every listed child must exist in the layout, otherwise inflation fails like a generated binding
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Views checked but not kept here are only validated for presence; the binding holds just
        // the eight views the code uses.
        requireChild<ConstraintLayout>(R.id.clBottom)
        val ivAgree = requireChild<ImageView>(R.id.iv_agree)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_bg)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_avatar)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_star_1)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_star_2)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_star_3)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_star_4)
        requireChild<AppCompatImageView>(R.id.iv_vip_single_comment_star_5)
        requireChild<StatusBar>(R.id.statusbar)
        requireChild<AppCompatTextView>(R.id.tvTitle)
        requireChild<TextView>(R.id.tv_vip_des_1)
        requireChild<TextView>(R.id.tv_vip_des_2)
        requireChild<TextView>(R.id.tv_vip_des_3)
        requireChild<TextView>(R.id.tv_vip_des_4)
        requireChild<TextView>(R.id.tv_vip_des_5)
        requireChild<AppCompatTextView>(R.id.tv_vip_single_comment_content)
        requireChild<AppCompatTextView>(R.id.tv_vip_single_comment_nickname)
        val tvContent = requireChild<AppCompatTextView>(R.id.tv_vip_single_content)
        requireChild<View>(R.id.view_vip_single_comment_bg)
        val btSubscribe = requireChild<SubLottieView>(R.id.vipBtSubscribe)
        val btSubscribeRightHint = requireChild<AppCompatTextView>(R.id.vipBtSubscribeRightHint)
        requireChild<CardView>(R.id.vipBtSubscribeRightHintArea)
        val tvArticle = requireChild<AppCompatTextView>(R.id.vipSingleBottomTvArticle)
        val ivClose = requireChild<AppCompatImageView>(R.id.vipSingleIvClose)
        requireChild<ConstraintLayout>(R.id.vipSingleRoot)
        val tvCloseTimer = requireChild<AppCompatTextView>(R.id.vipSingleTvCloseTimer)

        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        val root = view as FrameLayout
        mBinding = SingleProductBinding(
            root,
            ivAgree,
            tvContent,
            btSubscribe,
            btSubscribeRightHint,
            tvArticle,
            ivClose,
            tvCloseTimer
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The product is fetched only after the views and listeners exist, since the result is
        // rendered through mBinding.
        initView()
        initData(false)
    }

    private fun initView() {
        com.google.android.gms.internal.clearcut.b.A("pay_show", "key", "XhReport", "event = pay_show", "pay_show")
        // The close timer starts as soon as the page is shown, before the product loads.
        startCloseTimer()

        // The close icon finishes the host activity at any time, unlike back, which waits for
        // mIsCanClose.
        mBinding?.ivClose?.setOnClickListener { requireActivity().finish() }
        mBinding?.btSubscribe?.setOnClickListener {
            // Without a network the click only shows a toast; no login or payment is attempted.
            if (!NetworkMonitor.instance.isAvailable()) {
                Toast.makeText(
                    context, R.string.string_network_error, Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            com.google.android.gms.internal.clearcut.b.A("pay_click", "key", "XhReport", "event = pay_click", "pay_click")
            val curProduct = mCurrentProduct
            // Decision order is network, then forced login, then the agreement tick. For example,
            // with forced login on and a logged-in user whose agree icon is unselected, the notice
            // dialog opens instead of paying; a logged-out user is sent to login and the click
            // ends there.
            if (SubInitManager.isForceLoginPay()) {
                if (UserManager.isLogin()) {
                    // If the binding is gone the agreement check is skipped and payment proceeds
                    // directly.
                    if (mBinding?.ivAgree != null && mBinding?.ivAgree?.isSelected == false) {
                        showMemberNoticeDialog()
                    } else {
                        goPay()
                    }
                } else {
                    doLogin()
                }
            } else {
                if (mBinding?.ivAgree != null && mBinding?.ivAgree?.isSelected == false) {
                    showMemberNoticeDialog()
                } else {
                    goPay()
                }
            }
        }
        // The agree icon is hidden without a network, but its selected state still decides the
        // click path.
        mBinding?.ivAgree?.visibility =
            if (NetworkMonitor.instance.isAvailable()) View.VISIBLE else View.GONE
        mBinding?.ivAgree?.setOnClickListener {
            // Selection toggles on each tap and serves as the agreement flag.
            it.isSelected = !it.isSelected
        }
    }

    private fun startCloseTimer() {
        // CloseTimerCallback receives the timer events together with this fragment.
        mCloseTimer = MyCountDownTimer(3000, 1000)
        mCloseTimer?.start(CloseTimerCallback(this))
    }

    fun onBackPress() {
        // Back presses do nothing while mIsCanClose is false.
        if (mIsCanClose) requireActivity().finish()
    }

    override fun onDestroy() {
        mCloseTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Suspends while PaySdk queries the SKUs of the single-product page. A null or empty list
     * returns null and leaves mCurrentProduct untouched; otherwise SkuDataHolder.findSingleSku
     * picks one, which is stored and returned, possibly as null.
     */
    internal suspend fun queryCurrentProduct(): ProductEntity? {
        SubLogger.debug("MultProductViewModel", "mSource = $mSource")
        SubLogger.debug("SingleProductFragment", "网络请求")
        val netList = PaySdk.querySkus(PaySdkManager.PAGE_SINGLE)
        SubLogger.debug("SingleProductFragment", "netList = $netList")
        if (!netList.isNullOrEmpty()) {
            mCurrentProduct = SkuDataHolder.findSingleSku(PaySdkManager.PAGE_SINGLE, netList)
            return mCurrentProduct
        }
        return null
    }

    fun initData(isRetry: Boolean) {
        showLoading()
        // Loading is shown before the block is launched through ScopeLauncher on lifecycleScope.
        ScopeLauncher.launch(lifecycleScope, SingleProductInitBlock(this))
    }


    fun goPay() {
        // Does nothing if no product is loaded or it has no SKU for the selected channel.
        // Otherwise mPrice is recorded first, then the SKU goes to PaySdk.pay with success and
        // failure callbacks built on this fragment.
        mCurrentProduct?.let { info ->
            val sku = getCurrentPaySku(getCurrentSelectedPayChanel())

            sku?.let { detail ->
                mPrice = getCurPrice(info, getCurrentSelectedPayChanel())
                PaySdk.pay(
                    requireActivity(),
                    detail,
                    onSuccess = PayResultCallback(this, detail),
                    onFail = PayFailCallback(this)
                )
            }
        }
    }


    /**
     * Always returns 1, so payment always uses the product's SKU for channel 1.
     */
    private fun getCurrentSelectedPayChanel(): Int {
        return 1
    }

    private fun getCurrentPaySku(payChanel: Int): Sku? {
        return mCurrentProduct?.getPaySku(payChanel)
    }

    /**
     * Returns early while the dialog is up, so repeated clicks don't stack dialogs. A new dialog
     * is built on each call when product and context exist; if the product is null, any earlier
     * dialog instance is shown again.
     */
    private fun showMemberNoticeDialog() {
        if (mMemberNoticeDialog?.isShowing == true) {
            return
        }
        mCurrentProduct?.let { sku ->
            context?.let { context ->
                mMemberNoticeDialog = MemberNoticeDialog(
                    context,
                    sku,
                    SingleProductPayAction(this)
                )
            }
        }
        mMemberNoticeDialog?.show()
    }

    /**
     * Requires mCurrentProduct to be set, since renewalPeriod is read through !!. The price text
     * is the formatted subscribePrice, the yuan string, '/', and the renewal period, inserted into
     * the article template.
     */
    private fun setBottomTvArticle() {
        val serviceText = getString(R.string.sub_member_service_protocol)
        val renewText = getString(R.string.sub_auto_renew_protocol)
        val priceText = PriceFormatUtil.formatPrice(mCurrentProduct?.sku?.subscribePrice.toString()) +
                getString(R.string.string_yuan) + '/' + mCurrentProduct!!.renewalPeriod
        val rawText = getString(R.string.sub_vip_single_article_str, priceText)
        val spString = SpannableString(rawText)

        // 设置服务协议部分点击事件
        ServiceProtocolClick(this).let { clickSpan ->
            val start = rawText.indexOf(serviceText)
            val end = start + serviceText.length
            spString.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 设置续期服务协议点击事件
        SingleProductRenewProtocolClick(this).let { clickSpan ->
            val start = rawText.indexOf(renewText)
            val end = start + renewText.length
            spString.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        context?.let {
            mBinding?.tvArticle?.highlightColor = ContextCompat.getColor(it, R.color.transparent)  // 解决点击出现背景色
        }
        mBinding?.tvArticle?.text = spString
        // LinkMovementMethod is what lets the click spans receive taps; without it the text is not
        // clickable.
        mBinding?.tvArticle?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Opens the theme's service protocol URL in a web page titled by string_protocol_vip_service;
     * nothing happens without a context.
     */
    fun clickServiceProtocol() {
        context?.run {
            WebClientActivity.launch(this, vipServiceProtocol, getString(R.string.string_protocol_vip_service))
        }
    }

    fun clickRenewProtocol() {
        context?.run {
            WebClientActivity.launch(this, vipRenewalProtocol, getString(R.string.string_protocol_renewal))
        }
    }

    /**
     * Renders the loaded product: agree icon visibility, price text, button label and hint, then
     * the article text. setBottomTvArticle runs even when mCurrentProduct is null, so this must
     * only be called after a product is loaded.
     */
    fun setView() {
        mBinding?.ivAgree?.visibility =
            if (NetworkMonitor.instance.isAvailable()) View.VISIBLE else View.GONE
        mCurrentProduct?.let { obs ->
            obs.sku?.let { skuInfo ->
                PaySdkManager.getTimerTag(skuInfo, PaySdkManager.PAGE_SINGLE, SaveStartTimeAction.instance)
                // Missing texts fall back to empty strings: detail feeds the content line, btnText
                // the button label and btnTag the hint.
                val showPrice = skuInfo.detail ?: ""
                val subscribePrice = obs.external?.btnText ?: ""
                val controlBtnHint = obs.external?.btnTag ?: ""
                showItemInfo(showPrice, subscribePrice, controlBtnHint)
            }
        }

        setBottomTvArticle()
    }

    private fun setBottomSubscribeButton(btString: String) {
        // Loops the button animation forever at 1.4x speed; the font delegate makes every font
        // family in the animation render as default bold.
        mBinding?.btSubscribe?.setAnimation("lottie_sub_vip_blue_botton.json")
        mBinding?.btSubscribe?.repeatCount = LottieDrawable.INFINITE
        mBinding?.btSubscribe?.speed = 1.4f
        mBinding?.btSubscribe?.playAnimation()
        mBinding?.btSubscribe?.setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String?): Typeface {
                return Typeface.DEFAULT_BOLD
            }
        })
        // The text delegate set up with btString is attached to the button, which is how the label
        // reaches the animation.
        val textDelegate = TextDelegate(mBinding?.btSubscribe)
        textDelegate.a(btString)
        mBinding?.btSubscribe?.setTextDelegate(textDelegate)
    }

    fun showLoading() {
        // Guarded so repeated calls do not show the dialog twice.
        if (mLoadingDialog.isShowing.not()) {
            mLoadingDialog.show()
        }
    }

    fun hideLoading() {
        // Dismisses only when showing, so extra calls do nothing.
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

    fun showNetErrorDialog() {
        // Loading is hidden first so it does not sit over the error dialog; the retry callback is
        // built with this fragment.
        hideLoading()
        context?.let { context ->
            SubNetErrorDialog(context, NetErrorRetryCallback(this)).show()
        }

    }

    private fun showItemInfo(
        showPrice: String,
        subscribePrice: String,
        controlBtnHint: String,
    ) {

        mBinding?.tvContent?.text = showPrice
        setBottomSubscribeButton(subscribePrice)
        // The hint is only ever made visible here; an empty hint leaves its earlier visibility
        // unchanged.
        if (!TextUtils.isEmpty(controlBtnHint)) {
            mBinding?.btSubscribeRightHint?.visibility = View.VISIBLE
            mBinding?.btSubscribeRightHint?.text = controlBtnHint
        }
    }

    /**
     * Picks which PaySdkManager price to report for the SKU of payType. An interval of -1 or lower
     * takes the original price, so interval -1 goes to the first branch. Otherwise the SKU tag is
     * read and ProductDownTimeManager.isTimeEnd decides: once it reports the time ended, the
     * auto-subscribe price is used, else the show price. Each Ref holder starts empty, so a setter
     * that never fires yields an empty string.
     */
    private fun getCurPrice(it: ProductEntity, payType: Int): String {
        var realPrice = ""
        val external = it.external
        if (external != null && external.interval <= -1) {
            val originalPrice = Ref.ObjectRef<String>().apply {
                element = ""
            }
            val sku = getCurrentPaySku(payType)
            PaySdkManager.getOriginalPrice(sku, PriceLabelRefSetter(originalPrice))
            SubLogger.info("SingleProductFragment", "originalPrice = ${originalPrice.element}")
            realPrice = originalPrice.element
        } else {
            val tagName = Ref.ObjectRef<String>().apply { element = "" }
            val sku = getCurrentPaySku(payType)
            PaySdkManager.getSkuTag(sku, TagRefSetter(tagName))
            if (ProductDownTimeManager.isTimeEnd(
                    tagName.element, mCurrentProduct!!.external!!.interval
                )
            ) {
                val subscribePrice = Ref.ObjectRef<String>().apply {
                    element = ""
                }
                PaySdkManager.getAutoSubPrice(sku, PriceRefSetter(subscribePrice))
                SubLogger.info("SingleProductFragment", "subscribePrice = ${subscribePrice.element}")
                realPrice = subscribePrice.element
            } else {
                val showPrice = Ref.ObjectRef<String>().apply {
                    element = ""
                }
                PaySdkManager.getShowPrice(sku, PriceTextRefSetter(showPrice))
                SubLogger.info("SingleProductFragment", "showPrice = ${showPrice.element}")
                realPrice = showPrice.element
            }
        }
        return realPrice
    }

    /**
     * Chooses the success dialog by SKU type: a forever-VIP SKU shows ForeverVipBuySuccessDialog,
     * any other the auto-renewal one, both on the parent fragment manager with callbacks tied to
     * this fragment.
     */
    fun showSuccessDialog(sku: Sku) {
        if (PaySdkManager.isForeverVipSku(sku)) {
            ForeverVipBuySuccessDialog.newInstance().showDialog(
                parentFragmentManager,
                ForeverVipSuccessCallback(this)
            )
        } else {
            //跳转自动续费成功页
            AutoRenewalVipBuySuccessDialog.newInstance().showDialog(
                parentFragmentManager, AutoRenewSuccessCallback(this)
            )
        }
    }

}
