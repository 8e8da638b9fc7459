/*
 * onViewCreated wires everything in a fixed order: the adapter and its selection hook, the layout
 * manager, the pay and close buttons, the Back callback, the close count-down, then loadData.
 * Products can arrive twice, first from SkuDataHolder and then from the SDK, and each arrival
 * resets the selection through the adapter. A purchase runs onPayClick, then the renewal check,
 * then the login check, then pay. PaySdk.pay reports success, fetchUserInfo re-reads the user, and
 * the VIP flag then picks onPaySuccess or onPayFailed. The fields adapter, retainShown and
 * closeTimer are the state these steps share.
 */
package com.base.subscribe.base

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import kotlinx.coroutines.launch

/**
 * A purchase page with several products. The page loads the products of onBindPage() through the
 * pay SDK, lets the user pick one and pays for it on the pay button (sub_bt_pay). A subscription
 * needs the renewal terms accepted (sub_renewal_check_box or the protocol dialog); when the app
 * forces login before paying, onLogin() runs first and continuePayAfterLogin() goes on. Leaving
 * (sub_back or Back) shows the retain dialog once.
 */
abstract class SubBaseMultiFragment : Fragment() {

    /**
     * Set in onViewCreated, so before that curSelectedProduct is null and the pay and exit paths
     * find no product.
     */
    private var adapter: SubBaseProductAdapter? = null
    /**
     * Set just before the retain dialog shows and never reset here, so the dialog appears at most
     * once for this fragment instance, even if its view is rebuilt.
     */
    private var retainShown = false
    /**
     * Cancelled in onDestroyView so that onTick and onFinish never touch views of a destroyed
     * view.
     */
    private var closeTimer: CountDownTimer? = null

    /** Show products loaded earlier for this page before the SDK answers. */
    open val isUseLocalData: Boolean
        get() = false

    /** The pay channel used when a product is bought (1 Alipay, 5 Huawei, 7 Honor). */
    open val payChannel: Int
        get() = 1

    /** Milliseconds before the close button (sub_back) appears. */
    var closeDownTime: Long = 3000L

    /**
     * Null while the list is empty or not yet loaded.
     */
    val curSelectedProduct: ProductEntity?
        get() = adapter?.getSelectedProduct()

    /**
     * The page key that looks up cached products in SkuDataHolder and is passed to
     * PaySdkManager.perLoadProduct.
     */
    abstract fun onBindPage(): String

    abstract fun createSubAdapter(): SubBaseProductAdapter

    /**
     * Runs in place of pay when login is forced and the user is not signed in; the purchase
     * resumes through continuePayAfterLogin.
     */
    abstract fun onLogin()

    /**
     * A non-null config replaces payChannel as the channel list to load, while pay still picks the
     * SKU by payChannel.
     */
    open fun payChanelConfig(): PayChanelConfig? = null

    open fun createExitRetainDialog(): SubBaseRetainDialog? = null

    open fun createRenewalProtocolDialog(): SubBaseProtocolDialog? = null

    open fun createSubSuccessDialog(): SubBasePaySuccessDialog? = null

    open fun setDeleteLineText(sourceString: String): CharSequence? = sourceString

    /**
     * Called after every showProducts, so it can run twice: once for cached products and once for
     * the SDK answer.
     */
    open fun onFetchDataSuccess() {}

    /**
     * Runs when the SDK answer throws, is null or is empty, even if cached products are already
     * shown.
     */
    open fun onFetchDataFailed() {}

    /**
     * Also fires for the default choice that setData makes.
     */
    open fun onProductSelectChanged(product: ProductEntity, position: Int) {}

    /**
     * Runs before the adapter is attached; override it for a grid or a vertical list.
     */
    open fun setRecyclerViewLayoutManager() {
        view?.findViewById<RecyclerView>(R.id.sub_recyclerView)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subAdapter = createSubAdapter()
        adapter = subAdapter
        // The hook is set before any setData, so the first default selection already reaches
        // onProductSelectChanged.
        subAdapter.onItemSelected = { product, position -> onProductSelectChanged(product, position) }
        setRecyclerViewLayoutManager()
        view.findViewById<RecyclerView>(R.id.sub_recyclerView)?.adapter = subAdapter

        view.findViewById<View>(R.id.sub_bt_pay)?.setOnClickListener { onPayClick() }
        view.findViewById<View>(R.id.sub_back)?.setOnClickListener { onExit() }
        // Bound to viewLifecycleOwner, so it is removed with the view; while the view lives, every
        // Back press goes to onExit.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onExit()
                }
            })
        startCloseDownTime(view)
        loadData()
    }

    override fun onDestroyView() {
        closeTimer?.cancel()
        closeTimer = null
        super.onDestroyView()
    }

    private fun startCloseDownTime(view: View) {
        val back = view.findViewById<View>(R.id.sub_back) ?: return
        val countDown = view.findViewById<TextView>(R.id.sub_back_countDown)
        if (closeDownTime <= 0L) {
            back.visibility = View.VISIBLE
            countDown?.visibility = View.GONE
            return
        }
        back.visibility = View.INVISIBLE
        countDown?.visibility = View.VISIBLE
        closeTimer = object : CountDownTimer(closeDownTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds, so the label never reads 0. For example, 2001 ms
                // gives (2001+999)/1000 = 3 and 1 ms gives 1.
                countDown?.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                countDown?.visibility = View.GONE
                back.visibility = View.VISIBLE
            }
        }.start()
    }

    private fun loadData() {
        val page = onBindPage()
        // Cached products show at once, and the SDK answer below replaces them.
        if (isUseLocalData && SkuDataHolder.isLocalMultiHadData(page)) {
            showProducts(SkuDataHolder.getLocalDataList(page))
        }
        // The scope ends with the view, so an answer that comes after onDestroyView is dropped.
        viewLifecycleOwner.lifecycleScope.launch {
            val channels = payChanelConfig()?.payChanelList ?: listOf(payChannel)
            val skus = runCatching { PaySdkManager.perLoadProduct(page, channels) }.getOrNull()
            if (skus.isNullOrEmpty()) {
                onFetchDataFailed()
            } else {
                showProducts(skus)
            }
        }
    }

    private fun showProducts(skus: List<Sku>) {
        val products = skus.map { sku ->
            ProductEntity().apply {
                this.sku = sku
                // Each product stores its SKU under that SKU's own channel; pay looks it up again
                // by payChannel.
                putPaySku(sku.payChannel, sku)
            }
        }
        adapter?.setData(products)
        onFetchDataSuccess()
    }

    private fun onPayClick() {
        val product = curSelectedProduct ?: return
        val checkBox = view?.findViewById<CompoundButton>(R.id.sub_renewal_check_box)
        // The check applies only to subscriptions and only if the layout has the checkbox. With no
        // protocol dialog supplied, the purchase goes on unticked.
        if (product.isSubProduct && checkBox != null && !checkBox.isChecked) {
            val dialog = createRenewalProtocolDialog()
            if (dialog != null) {
                // On confirm the box is ticked and onPayClick runs again, so the login check below
                // still applies.
                dialog.onConfirm = {
                    checkBox.isChecked = true
                    onPayClick()
                }
                dialog.show(childFragmentManager, "renewal_protocol")
                return
            }
        }
        if (SubInitManager.isForceLoginPay() && !UserManager.isLogin()) {
            onLogin()
            return
        }
        pay(product)
    }

    /**
     * Goes on with the purchase that onLogin() interrupted.
     */
    fun continuePayAfterLogin() {
        // Pays for whatever is selected when this runs, which may differ from the product chosen
        // before login.
        curSelectedProduct?.let { pay(it) }
    }

    private fun pay(product: ProductEntity) {
        val activity = activity ?: return
        val sku = product.getPaySku(payChannel) ?: product.sku
        PaySdk.pay(activity, sku, onSuccess = {
            // The purchase counts only once the SDK reports the user as VIP.
            UserManager.fetchUserInfo { info ->
                if (info?.isVip == true) {
                    onPaySuccess(product)
                } else {
                    // -1 with an empty message marks a payment the SDK accepted but after which
                    // the user is still not VIP.
                    onPayFailed(-1, "")
                }
            }
        }, onFail = { code, message -> onPayFailed(code, message) })
    }

    open fun onPaySuccess(product: ProductEntity) {
        val dialog = createSubSuccessDialog()
        // Without a dialog, or once the fragment is detached, the page closes directly; the
        // success dialog closes the activity when it is dismissed.
        if (dialog != null && isAdded) {
            dialog.show(childFragmentManager, "pay_success")
        } else {
            activity?.finish()
        }
    }

    /**
     * The base ignores code and message and shows one fixed toast; without a context it shows
     * nothing.
     */
    open fun onPayFailed(code: Int, message: String) {
        context?.let {
            Toast.makeText(it, R.string.str_vip_pay_fail, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onExit() {
        val product = curSelectedProduct
        // The retain dialog needs all of these: not yet shown, a product selected, the stored user
        // not VIP, and a dialog from the subclass. Otherwise the page closes.
        if (!retainShown && product != null && !UserManager.isVip()) {
            val dialog = createExitRetainDialog()
            if (dialog != null) {
                retainShown = true
                dialog.product = product
                // Goes straight to pay, without the renewal and login checks of onPayClick.
                dialog.onPay = { pay(it) }
                dialog.onClose = { activity?.finish() }
                dialog.show(childFragmentManager, "exit_retain")
                return
            }
        }
        activity?.finish()
    }
}
