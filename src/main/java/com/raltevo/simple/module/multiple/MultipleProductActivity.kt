/*
 * Shows a paywall screen that lists purchasable products, lets the user pick one and starts a paid
 * or free purchase for it. initView wires analytics, insets, the clickable policy text, the button
 * and slide animations and the pay button. It then calls initData, after first setting up the
 * payment channel when the pay SDK is enabled. initData loads the product list on the IO
 * dispatcher, from the network or else from a bundled JSON asset. It picks the selected item,
 * chooses the list layout and fills PayWayAdapter, whose item clicks write back into the
 * activity's selectedProduct, selectedIndex and button text. Purchase results come back through
 * payResultListener, which is registered globally on PayManager and cleared again in onDestroy.
 */
package com.raltevo.simple.module.multiple

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.forEach
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenletia.ycfy.R
import com.raltevo.simple.Analytics
import com.raltevo.simple.ApiClient
import com.raltevo.simple.AppContext
import com.raltevo.simple.BaseActivity
import com.raltevo.simple.CountDownTimer
import com.raltevo.simple.DisplayUtils
import com.raltevo.simple.LoadingDialog
import com.raltevo.simple.MsgEventBus
import com.raltevo.simple.MultipleProductBinding
import com.raltevo.simple.PayManager
import com.raltevo.simple.PayResultListener
import com.raltevo.simple.PayWayItemBinding
import com.raltevo.simple.PaymentHelper
import com.raltevo.simple.PriceUtils
import com.raltevo.simple.RequestBuilder
import com.raltevo.simple.ToastUtils
import com.raltevo.simple.ViewClickUtils
import com.raltevo.simple.VipAnalytics
import com.raltevo.simple.VipManager
import com.raltevo.simple.VipManager2
import com.raltevo.simple.bean.ProductItemBean
import com.raltevo.simple.bean.TranslatorVipWrapper
import com.raltevo.simple.event.MsgEvent
import com.raltevo.simple.module.bind.BindAccountActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Paywall activity; the nested adapter is an inner class, so it reads and writes this activity's
 * selection fields and binding directly.
 */
class MultipleProductActivity : BaseActivity<MultipleProductBinding>(R.layout.activity_multiple_product) {

    private var pulseAnimator: AnimatorSet? = null
    private var slideAnimator: ObjectAnimator? = null
    /**
     * Product the pay button acts on; initData sets it, and later item clicks replace it.
     */
    private var selectedProduct: ProductItemBean? = null
    private var countDownTimer: CountDownTimer? = null
    private var isPurchasing = false
    /**
     * Created on first use, which is the first initData call; initData shows it and hides it again
     * after the load finishes, whatever the outcome.
     */
    val loadingDialog by lazy { LoadingDialog(this) }
    private var source = ""
    private val paymentHelper = PaymentHelper()
    /**
     * Index of selectedProduct in the adapter list, or -1 before any data has loaded.
     */
    private var selectedIndex: Int = -1

    // 支付埋点参数
    private var productId: String = "" // 产品ID
    private var price: String = ""
    private var pageType: String = ""

    // 套餐列表适配器
    private val payWayAdapter = PayWayAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        // pay_show is reported only when the configured group appears in the configured group
        // list.
        if (VipAnalytics.config.group in VipAnalytics.config.groups) {
            VipAnalytics.report("pay_show", null)
        }

        // PayManager holds this listener globally, so onDestroy must set it back to null to stop
        // results reaching a dead activity.
        PayManager.listener = payResultListener

        // 处理系统返回事件
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish() // 关闭当前页面
            }
        })

        // A 3000 ms timer with 1000 ms ticks is started with an empty callback; onDestroy cancels
        // it.
        countDownTimer = CountDownTimer(3000L, 1000L).also { t ->
            t.start {

            }
        }

        // A missing extra becomes an empty string, which is kept in source for the later payment
        // events.
        val fromSource = intent?.getStringExtra("fromSource") ?: ""
        source = fromSource

        val map = Bundle().apply {
            putString("page", "multiple_product_page")
            putString("source", fromSource)
        }
        "pay_show_umeng".umeng(map)


        // Only the top inset is applied as padding, and the insets are returned unchanged so child
        // views still receive them.
        binding?.rootView?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { v: View, insets: WindowInsetsCompat ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // 安全区域不对应用底部padding，只应用顶部padding避免状态栏重叠
                v.setPadding(0, systemBarsInsets.top, 0, 0)

                insets // 不消耗insets，让子视图也能处理
            }
        }

        lifecycleScope.launch {
            VipManager.getInstance().cleanSimpleVipExpireTimeWhenVipMultipleProduct()
        }

        val clickStr = getString(R.string.ts_privacy_policy)
        val autoStr = getString(R.string.ts_subscription)

        // The formatted text must contain both link strings, because indexOf returns -1 for a
        // missing one and setSpan would then get an invalid range; only the first occurrence of
        // each string is linked.
        val bottomInfo = getString(R.string.ts_multiple_bottom_info, autoStr, clickStr)
        val closeSpan = SpannableString(bottomInfo)

        val s = bottomInfo.indexOf(clickStr)
        val ss = bottomInfo.indexOf(autoStr)

        val clickSpan1 = PrivacySpan(this)
        val clickSpan2 = SubscriptionSpan(this)
        closeSpan.setSpan(clickSpan1, s, s + clickStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        closeSpan.setSpan(clickSpan2, ss, ss + autoStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding?.protocolText?.apply {
            // A transparent highlight stops a tapped link from flashing a background colour.
            highlightColor = ContextCompat.getColor(this@MultipleProductActivity, R.color.ts_transparent_color)
            text = closeSpan
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()

        }

        // 支付列表
        binding?.productList?.apply {
            adapter = payWayAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // 禁用 itemAnimator
            itemAnimator = null
        }

        // 返回
        binding?.back?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Any earlier slide animation is cancelled before a new one is built; on first entry the
        // field is still null.
        slideAnimator?.cancel()
        val screenWidth = DisplayUtils.getScreenWidth(this)
        binding?.slideImage?.let { slideImage ->
            slideAnimator = ObjectAnimator.ofFloat(slideImage, "translationX", 0f, screenWidth.toFloat()).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        if (binding?.slideImage?.visibility != View.VISIBLE) {
                            binding?.slideImage?.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (binding?.slideImage?.visibility != View.INVISIBLE) {
                            binding?.slideImage?.visibility = View.INVISIBLE
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                duration = 1000
            }
            // 启动 slide 动画
            slideAnimator?.start()
        }

        binding?.payButton?.let { btn->
            // 创建 AnimatorSet 来组合放大缩小动画
            pulseAnimator = AnimatorSet()
            
            // 放大动画关键帧
            val scaleX = ObjectAnimator.ofFloat(btn, "scaleX", 1f, 1.05f, 1f,1.04f)
            val scaleY = ObjectAnimator.ofFloat(btn, "scaleY", 1f, 1.05f, 1f,1.03f)
            // The set's duration is applied to both child animators, so each plays its four
            // keyframes over 1 s and then plays them backwards, forever in turn.
            pulseAnimator?.duration = 1000
            scaleX.repeatCount = ValueAnimator.INFINITE
            scaleY.repeatCount = ValueAnimator.INFINITE
            scaleX.repeatMode = ValueAnimator.REVERSE
            scaleY.repeatMode = ValueAnimator.REVERSE
            
            // 组合动画
            pulseAnimator?.playTogether(scaleX, scaleY)
            if (pulseAnimator?.isRunning == true) {
                pulseAnimator?.cancel()
            }
            pulseAnimator?.start()

        }

        binding?.payButton?.apply {
            // 限制点击事件触发频率
            ViewClickUtils.setOnSingleClickListener(this) {
                // A user who is already VIP gets a toast and the page closes, with no purchase.
                if (VipManager.getInstance().isVip) {
                    ToastUtils.show(R.string.ts_already_is_vip)
                    finish()
                    return@setOnSingleClickListener
                }

                val target = selectedProduct

                // Nothing happens unless a product is selected and valid. A total fee of 0 takes
                // the free-VIP path; any other fee, including null, goes to launchPay.
                if (target?.getValidate() == true) {
                    if (target.getTotalFee()?.toInt() == 0) {
                        paymentHelper.openFreeVip(this@MultipleProductActivity, lifecycleScope) { isSuc ->
                            if (isSuc) {
                                payResultListener.onPaySuccess()
                            } else {
                                ToastUtils.show(R.string.ts_vip_pay_error)
                            }
                        }
                    } else {
                        paymentHelper.launchPay(this@MultipleProductActivity, target, payResultListener)
                    }
                }
            }
        }

        // When the pay SDK is enabled, initData runs exactly once after the channel setup. On
        // success it runs through onComplete; if initPaymentChannel throws, onComplete is skipped
        // and the exception handler calls onError instead.
        if (VipManager2.isPaySdkEnabled()) {
            // 先初始化支付通道，再加载套餐
            val request = RequestBuilder()
            request.onRequest = {
                paymentHelper.initPaymentChannel()
            }
            request.onError = {
                initData()
            }
            request.onComplete = {
                initData()
            }
            lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> request.onError?.invoke(throwable) }) {
                withContext(Dispatchers.Main) {
                    request.onRequest?.invoke(this)
                }
                request.onComplete?.invoke()
            }
        } else {
            initData()
        }

    }

    /**
     * Loads and shows the product list; on a failed or empty result the adapter keeps its old
     * contents and only the loading dialog is dismissed.
     */
    fun initData() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        lifecycleScope.launch {
            val data = withContext(Dispatchers.IO) {
                loadProductsFromAssets()
            }
            if (data?.isSuccessful == true) {
                data.getResult()?.let { items ->
                    if (items.isNotEmpty()) {
                        // When several items are flagged as selected, the last one wins, because
                        // each match overwrites selectedProduct and selectedIndex.
                        items.forEachIndexed { index, it ->
                            if (it.getExtraConfig().selected) {
                                selectedProduct = it
                                selectedIndex = index
                            }
                            // Both adapter flags act as a sticky OR over all items: once true,
                            // later items cannot reset them.
                            if (!payWayAdapter.hadOriginalPrice) {
                                payWayAdapter.hadOriginalPrice = it.getExtraConfig().isHadOriginalPrice // 任意一个为true时认为需要显示原价
                            }
                            if (!payWayAdapter.showCountdown) {
                                // In renewal mode an item's countdown flag is ignored, and only a
                                // non-empty subtitle turns the countdown row on.
                                if (!VipManager2.isRenewal()) {
                                    payWayAdapter.showCountdown = it.getExtraConfig().countdown // 任意一个为true时认为需要显示
                                }
                                if (!payWayAdapter.showCountdown) {
                                    payWayAdapter.showCountdown = !TextUtils.isEmpty(it.getExtraConfig().getDescription()?.subTitle)
                                }
                            }
                        }
                        binding?.productList?.apply {
                            // More than 3 items scroll horizontally. Two or three items use a grid
                            // with that many columns, and a single item uses a 2-column grid; for
                            // example, 4 items scroll, 3 give 3 columns and 1 gives 2 columns.
                            layoutManager = if (items.size > 3) {
                                LinearLayoutManager(this@MultipleProductActivity, RecyclerView.HORIZONTAL, false)
                            } else {
                                GridLayoutManager(this@MultipleProductActivity, if (items.size > 1) min(items.size, 3) else 2)
                            }
                        }
                        // With no item flagged as selected, the first item becomes the selection
                        // and its model flag is set, so the list draws it as selected.
                        if (selectedProduct == null) {
                            items[0].getExtraConfig().selected = true
                            selectedProduct = items[0]
                            selectedIndex = 0
                        }
                        // 选中项为subscribe时，隐藏pay_way_group
                        if (selectedProduct?.getItemType() == "subscribe") {
                            binding?.payWayGroup?.visibility = View.GONE
                        }
                        // The button shows the text configured for the selected product.
                        binding?.payButton?.text = selectedProduct?.getExtraConfig()?.getButton()?.getText()
                        payWayAdapter.products.clear()
                        payWayAdapter.products.addAll(items)
                        payWayAdapter.notifyItemChanged(0, payWayAdapter.products.size)
                    }
                }
            }
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Tries the network first; any exception falls back to the multiple_product.json asset, and if
     * reading or parsing that also fails the result is null.
     */
    private suspend fun loadProductsFromAssets() : TranslatorVipWrapper<List<ProductItemBean>>? {
        return try {
            ApiClient.getService().getMultipleProducts() as TranslatorVipWrapper<List<ProductItemBean>>?
        } catch (e: Exception) {
            val stream = assets.open("multiple_product.json")
            try {
                stream.use { inputStream ->
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer)
                    // The asset bytes are decoded as UTF-8 and parsed by Gson into the same
                    // wrapper type the network call returns.
                    val json = String(buffer, Charsets.UTF_8)
                    val type = object : TypeToken<TranslatorVipWrapper<List<ProductItemBean>>>() {}.type
                    Gson().fromJson<TranslatorVipWrapper<List<ProductItemBean>>>(json, type)
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Every bundle value is turned into a string, so a null value is sent as the text "null".
     */
    private fun String.umeng(bundle: Bundle) {
        val params = HashMap<String, String>()
        for (key in bundle.keySet()) {
            params[key] = bundle.get(key).toString()
        }
        Analytics.onEvent(AppContext.context, this, params)
    }

    /**
     * Each callback first checks that the activity is not finishing or destroyed, so results
     * arriving late change no UI.
     */
    private val payResultListener: PayResultListener = object : PayResultListener {
        override fun onStart() {
        }

        // On success: show a toast, post MsgEvent(1) on the event bus, report the event, open the
        // account-binding screen with the same source, and close this page.
        override fun onPaySuccess() {
            if (!isFinishing && !isDestroyed) {
                VipManager.getInstance()
                ToastUtils.show(R.string.ts_vip_pay_suc)
                MsgEventBus.getDefault().post(MsgEvent(1))
                val map = Bundle().apply {
                    putString("page", pageType)
                    putString("source", source)
                    putString("product_id", productId)
                    putString("price", price)
                }
                "pay_success_umeng".umeng(map)
                BindAccountActivity.start(this@MultipleProductActivity, source)
                finish()
            }
        }

        // Errors and cancels both show the error toast and report pay_fail with the result code as
        // reason, and the page stays open for a retry.
        override fun onPayError(payResultCode: Int) {
            if (!isFinishing && !isDestroyed) {
                ToastUtils.show(R.string.ts_vip_pay_error)
                val map = Bundle().apply {
                    putString("page", pageType)
                    putString("source", source)
                    putString("product_id", productId)
                    putString("reason", payResultCode.toString())
                    putString("price", price)
                }
                "pay_fail".umeng(map)
            }
        }

        override fun onPayCancel(payResultCode: Int) {
            if (!isFinishing && !isDestroyed) {
                ToastUtils.show(R.string.ts_vip_pay_error)
                val map = Bundle().apply {
                    putString("page", pageType)
                    putString("source", source)
                    putString("product_id", productId)
                    putString("reason", payResultCode.toString())
                    putString("price", price)
                }
                "pay_fail".umeng(map)
            }
            // 仅支付成功才关闭页面
        }

        override fun onPayDismiss() {
        }
    }

    /**
     * The global listener is cleared before release, then every animator and timer is stopped and
     * the holder map is emptied so no view holders stay referenced.
     */
    override fun onDestroy() {
        PayManager.listener = null
        PayManager.release()
        pulseAnimator?.cancel()
        slideAnimator?.cancel()
        payWayAdapter.countDownTimer?.cancel()
        payWayAdapter.holderProducts.clear()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    inner class PayWayAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val products = mutableListOf<ProductItemBean>()

        /**
         * Both flags must be set before view holders are created, because each holder keeps a copy
         * from its creation time and later changes do not reach it.
         */
        var hadOriginalPrice = false
        var showCountdown = false

        /**
         * One countdown timer is shared by the whole adapter; each bind of a countdown item
         * cancels it and starts a new one.
         */
        var countDownTimer: CountDownTimer? = null
        /**
         * Holders that show a countdown, mapped to their products; the countdown listener is given
         * the adapter that owns this map.
         */
        val holderProducts = ArrayMap<PayWayViewHolder, ProductItemBean>()

        override fun getItemCount(): Int {
            return products.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = layoutInflater.inflate(R.layout.item_pay_way_layout, parent, false)
            val binding = PayWayItemBinding.bind(itemView)
            // In the horizontal layout (more than 3 items) each card gets a fixed 104dp width and
            // extra right padding on its price row.
            if (products.size > 3) {
                binding.priceRow.setPadding(0, 0, parent.context.resources.getDimensionPixelSize(R.dimen.ts_dp_6), 0)
                itemView.layoutParams.width = parent.context.resources.getDimensionPixelSize(R.dimen.ts_dp_104)
            }
            return PayWayViewHolder(binding, hadOriginalPrice, showCountdown)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {

            // The adapter creates only PayWayViewHolder, so this cast always holds.
            holder as PayWayViewHolder

            val product = products[position]

            holder.binding.apply {
                container.isSelected = product.getExtraConfig().selected
                // INVISIBLE rather than GONE keeps the subscript space, so cards with and without
                // a subscript stay aligned.
                if (product.getExtraConfig().description?.subscript.isNullOrEmpty()) {
                    subscriptText.visibility = View.INVISIBLE
                } else {
                    subscriptText.visibility = View.VISIBLE
                    subscriptText.text = product.getExtraConfig().description?.subscript
                }
                titleText.text = product.getExtraConfig().description?.title
                priceText.text = PriceUtils.format(product.getTotalFee().toString())

                // The discount badge shows on every card when any product has an original price,
                // but the struck-through original price shows only on products that have one.
                if (holder.hadOriginalPrice) {
                    discountBadge.visibility = View.VISIBLE
                    if (product.getExtraConfig().isHadOriginalPrice) {
                        originalPriceText.visibility = View.VISIBLE
                        originalPriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG  //添加中划线 删除线
                        originalPriceText.text = "¥${PriceUtils.format(product.getExtraConfig().originalPrice.toString())}"
                    } else {
                        originalPriceText.visibility = View.GONE
                    }
                } else {
                    originalPriceText.visibility = View.GONE
                }

                if (holder.showCountdown) {
                    divider.visibility = View.VISIBLE
                    if (product.getExtraConfig().countdown) {
                        // In renewal mode bindNextRenewal replaces the price set above with the
                        // next-period fee and shows the subtitle instead of the timer.
                        if (VipManager2.isRenewal()) {
                            holder.bindNextRenewal(holder.binding, product)
                        } else {
                            if (holder.bindingAdapter is PayWayAdapter) {
                                subtitleText.visibility = View.GONE
                                timeTip.visibility = View.VISIBLE
                                (holder.bindingAdapter as PayWayAdapter).countDownTimer?.cancel()
                                if (!(holder.bindingAdapter as PayWayAdapter).holderProducts.containsKey(holder)) {
                                    (holder.bindingAdapter as PayWayAdapter).holderProducts[holder] = product
                                }
                                (holder.bindingAdapter as PayWayAdapter).countDownTimer = CountDownTimer(VipManager2.getCountDownMillis(), 10L).also { t ->
                                    t.start(PayWayCountDownListener(holder.bindingAdapter as PayWayAdapter))
                                }
                            }
                        }
                    } else {
                        timeTip.visibility = View.GONE
                        subtitleText.visibility = View.VISIBLE
                        subtitleText.text = product.getExtraConfig().description?.subTitle
                    }
                } else {
                    // Without a countdown row the card gets 8dp top and 14dp bottom padding in
                    // place of the divider.
                    container.setPadding(0, DisplayUtils.dp2px(8f), 0, DisplayUtils.dp2px(14f))
                    divider.visibility = View.GONE
                }

                // A tap updates the attached cards at once by rebinding each sibling view to clear
                // its selection. It then rewrites the model flags so that cards bound later also
                // draw the right state.
                container.setOnClickListener {
                    holder.binding.let { itemBinding ->
                        itemBinding.container.isSelected = true
                        (itemBinding.root.parent as? RecyclerView)?.let { parent ->
                            parent.forEach {
                                if (it != itemBinding.root) {
                                    DataBindingUtil.bind<PayWayItemBinding>(it)?.container?.isSelected = false
                                }
                            }
                        }

                        // After this loop exactly one product has selected set to true; the
                        // activity's selection and the pay button text follow the tapped item.
                        products.forEachIndexed { index, product ->
                            if (index == position) {
                                product.getExtraConfig().selected = true
                                selectedProduct = products[position]
                                selectedIndex = position
                                binding?.payButton?.text = product.getExtraConfig().getButton()?.getText()
                            } else {
                                if (product.getExtraConfig().selected) {
                                    product.getExtraConfig().selected = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Link style for the policy text: the given colour, no underline and no shadow;
     * Color.parseColor throws IllegalArgumentException on a malformed colour string.
     */
    abstract class ColorClickableSpan(val colorString: String = "#0296EB") : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor(colorString)
            ds.isUnderlineText = false
            ds.clearShadowLayer()
        }
    }

    /**
     * Holds the item binding together with the two adapter flags, copied when the holder was
     * created.
     */
    inner class PayWayViewHolder(val binding: PayWayItemBinding, val hadOriginalPrice: Boolean, val showCountdown: Boolean): RecyclerView.ViewHolder(binding.root) {
        /**
         * Overwrites the total-fee price set in onBindViewHolder with the next fee, and shows the
         * subtitle in place of the timer.
         */
        fun bindNextRenewal(binding: PayWayItemBinding, product: ProductItemBean) {
            binding.timeTip.visibility = View.GONE
            binding.subtitleText.visibility = View.VISIBLE
            binding.priceText.text = PriceUtils.format(product.getNextFee().toString())
            binding.subtitleText.text = product.getExtraConfig().description?.subTitle
        }
    }
}
