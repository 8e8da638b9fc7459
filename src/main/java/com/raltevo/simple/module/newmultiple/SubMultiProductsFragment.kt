/*
 * Shows the subscription product page for the "page1" key, plugging this screen's adapter,
 * dialogs, pay channel and local-data setting into the base multi-product fragment, and adding
 * protocol text, pay-method buttons and login handling. The base class loads the data; its success
 * and failure callbacks dismiss the lazily built loading dialog, which onViewCreated shows only
 * when no local data exists. Each successful fetch and each selection change recompute the renewal
 * info area's visibility and rebuild the clickable protocol text from curSelectedProduct. onLogin
 * starts a one-key login whose Huawei, Alipay and direct-success paths all end in
 * handleLoginResult, which finishes the activity for a VIP user and otherwise resumes payment. A
 * pulsing scale animation on the pay button runs from onViewCreated until onDestroyView cancels
 * it.
 */
package com.raltevo.simple.module.newmultiple

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.base.subscribe.UserManager
import com.base.subscribe.base.SubBaseMultiFragment
import com.base.subscribe.base.SubBasePaySuccessDialog
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.utils.SubSpannableUtil
import com.base.subscribe.widget.VerticalImageSpan
import com.callaren.phonelogin.PhoneLoginHelper
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.FragmentSubMultiProductsBinding
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import com.tools.pay.platform.loginHuawei
import com.tools.pay.utils.PayUtils
import com.raltevo.simple.common.utils.isHuawei
import com.raltevo.simple.dialog.LoadDialog
import com.raltevo.simple.module.newmultiple.adapter.SubPageProductAdapter
import com.raltevo.simple.module.newmultiple.dialog.AutoSubInfoDialog
import com.raltevo.simple.module.newmultiple.dialog.SubProtocolDialog
import com.raltevo.simple.module.newmultiple.dialog.SubSuccessDialog
import com.raltevo.simple.module.newmultiple.dialog.VipExitDetainmentDialog
import com.raltevo.simple.presentation.ui.user.onekey.OneKeyLoginManager
import com.raltevo.simple.presentation.ui.user.onekey.SimpleLoginCallback
import com.raltevo.simple.service.UrlOpenManager
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.widget.HiLinkSpan

import java.math.BigDecimal

import kotlinx.coroutines.launch

class SubMultiProductsFragment : SubBaseMultiFragment() {

  /**
   * Set in onCreateView and not cleared in this class; every use goes through safe calls, so code
   * that runs before the view is inflated skips its UI work.
   */
  var binding: FragmentSubMultiProductsBinding? = null
  override fun createSubAdapter(): SubBaseProductAdapter {
    // The adapter gets the same page key that onBindPage returns.
    return SubPageProductAdapter("page1")
  }

  override fun setDeleteLineText(sourceString: String): CharSequence {
      return SubSpannableUtil.addDeleteLine(sourceString,"&")
  }

  /**
   * Fixed at 1, the same single value that payChanelConfig lists.
   */
  override val payChannel: Int
      get() = 1

  override val isUseLocalData: Boolean
      get() = true

  override fun onBindPage(): String {
      return "page1"
  }

  override fun payChanelConfig(): PayChanelConfig {
      return PayChanelConfig(listOf(1))
  }

  override fun createExitRetainDialog(): SubBaseRetainDialog? {
      // Returns null when ApplicationUtils reports retain dialogs disabled; otherwise each call
      // builds a new VipExitDetainmentDialog.
      if (ApplicationUtils.isRetainDialogDisabled()) {
          return null
      }
      return VipExitDetainmentDialog()
  }

  override fun createRenewalProtocolDialog(): SubBaseProtocolDialog {
      // The dialog receives the product that is selected at the moment of this call.
      return SubProtocolDialog(curSelectedProduct)
  }

  override fun createSubSuccessDialog(): SubBasePaySuccessDialog {
      return SubSuccessDialog()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Assigned after super.onCreate, so it replaces any value the base class set there.
    closeDownTime = 0L
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = FragmentSubMultiProductsBinding.inflate(inflater, container, false)
    return binding?.root
  }

  /**
   * Lazy, so requireActivity runs only on the first .value access, which must happen while the
   * fragment is attached; every show and dismiss call then shares this one instance.
   */
  private val loadDialog = lazy {
      LoadDialog(requireActivity(),false)
  }

    override fun onFetchDataSuccess() {
        loadDialog.value.dismiss()
        binding?.subPageRenewalInfoArea?.let {
            val selectProduct = curSelectedProduct
            val payChannel = selectProduct?.sku?.payChannel
            // The renewal info area shows only when a product is selected, its sku payChannel is 5
            // and it is a subscription product; onProductSelectChanged applies the same rule.
            it.visibility = if (selectProduct == null ||payChannel != 5 || !selectProduct.isSubProduct ){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
        // The protocol text is rebuilt here because the selected product may be set only once data
        // has arrived.
        updateProtocol()
    }

    /**
     * Rebuilds tvProtocol for the selected product and does nothing when either the text view or
     * the selection is missing.
     */
    fun updateProtocol() {
        binding?.tvProtocol?.let { txt ->
            val selectProduct = curSelectedProduct
            if (selectProduct == null) {
                return@let
            }
            // INVISIBLE rather than GONE keeps the checkbox's space, so the protocol text stays in
            // the same place when switching between product types.
            binding?.subRenewalCheckBox?.visibility = if (selectProduct.isSubProduct) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            // Both titles are wrapped in 《》, and these exact strings are later found with indexOf
            // inside the formatted sentence, so the format resources must contain them verbatim
            // for the spans to land on the titles.
            val str = "《${getString(R.string.pay_str_app_protocol_vip_service)}》"
            val renewalStr = "《${getString(R.string.pay_str_app_protocol_renewal)}》"
            if (selectProduct.isSubProduct) {
                val price = selectProduct.sku.subscribePrice.toString()
                // subscribePrice is in cents
                val priceStr = if (TextUtils.isEmpty(price)) {
                    ""
                } else {
                    // Example: a subscribePrice of 1990 gives "19.9", and 1900 gives "19".
                    BigDecimal.valueOf(price.toLong()).divide(BigDecimal(100)).toPlainString()
                }
                // Format arguments in order: the renewal title, the service title, the price in
                // yuan and the renewal period.
                val good = getString(R.string.pay_srt_bottom_protocol_renewal, renewalStr, str, priceStr, selectProduct.renewalPeriod)

                // Formatted separately with the same price and period, so that indexOf can find
                // this phrase inside good when the outer resource contains it in the same form.
                val renewalPriceStr = getString(R.string.pay_str_app_protocol_renewal_price, priceStr, selectProduct.renewalPeriod)
                val finalString = SpannableString(good)
                val startIndex = good.indexOf(str)
                val endIndex = good.indexOf(renewalStr)
                val priceIndex = good.indexOf(renewalPriceStr)

                // A tap on the service agreement title opens vip_service_url under that title.
                val subProtocol = object : HiLinkSpan("#007AFF") {
                    override fun onClick(view: View) {
                        UrlOpenManager.open(
                            view.context,
                            R.string.pay_str_app_protocol_vip_service,
                            R.string.vip_service_url
                        )
                    }
                }
                val renewalSpan = object : HiLinkSpan("#007AFF") {
                    override fun onClick(view: View) {
                        UrlOpenManager.open(
                            view.context,
                            R.string.pay_str_app_protocol_renewal,
                            R.string.vip_renew_url
                        )
                    }
                }

                // Covers the price phrase with a HiLinkSpan given "#000000" and an empty click
                // handler, so a tap on the price does nothing.
                val priceSpan = object : HiLinkSpan("#000000") {
                    override fun onClick(view: View) {
                    }
                }

                // Null when the fragment has no context, in which case neither the tag icon nor
                // its click span is added.
                var img = context?.let {
                    val drawable = it.resources.getDrawable(R.drawable.ic_automatic_renewal_tag)
                    VerticalImageSpan(drawable)
                }
                finalString.setSpan(subProtocol, startIndex, startIndex + str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                finalString.setSpan(renewalSpan, endIndex, endIndex + renewalStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                finalString.setSpan(priceSpan, priceIndex, priceIndex + renewalPriceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                img?.let {
                    // The icon and the click span below both cover only the last character of
                    // good; finalString has the same length, so both use the same range, and a tap
                    // there opens AutoSubInfoDialog.
                    finalString.setSpan(it, good.length - 1, good.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    img?.let {
                        finalString.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                AutoSubInfoDialog(txt.getContext()).show()
                            }
                        }, finalString.length - 1, finalString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                // A transparent highlight hides the tap highlight that LinkMovementMethod draws on
                // a clicked span.
                txt.highlightColor = ContextCompat.getColor(txt.context, R.color.transparent)
                txt.text = finalString
                // Without LinkMovementMethod the ClickableSpans would not receive taps.
                txt.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // A one-time product only gets the service agreement link, with no renewal title,
                // price or tag icon.
                val good = getString(R.string.pay_str_bottom_protocol_once, str)
                val finalString = SpannableString(good)
                val startIndex = good.indexOf(str)
                val subProtocol = object : HiLinkSpan("#007AFF") {
                    override fun onClick(view: View) {
                        UrlOpenManager.open(
                            view.context,
                            R.string.pay_str_app_protocol_vip_service,
                            R.string.vip_service_url
                        )
                    }
                }
                finalString.setSpan(subProtocol, startIndex, startIndex + str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                txt.text = finalString
                txt.highlightColor = ContextCompat.getColor(txt.context, R.color.transparent)
                txt.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

  override fun onProductSelectChanged(data: ProductEntity, pos: Int) {
    binding?.subPageRenewalInfoArea?.let {
        val payChannel = data.sku.payChannel
        it.visibility = if (payChannel != 5 || !data.isSubProduct){
            View.GONE
        }else{
            View.VISIBLE
        }
    }
      updateProtocol()

    binding?.let {

        // On every selection the pay-way group is shown and WeChat is hidden, and exactly one of
        // the Huawei and Alipay buttons is shown and checked, depending on
        // PayUtils.isSupportHuaweiPay.
        it.rgPayWay.visibility = View.VISIBLE
        it.rbWxPay.visibility = View.GONE
        val huawei = PayUtils.isSupportHuaweiPay()

        val rbHuaWei: RadioButton = it.rbHuaWei
        val rbAliPay: RadioButton = it.rbAliPay

        if (huawei) {
            rbAliPay.visibility = View.GONE
            rbHuaWei.visibility = View.VISIBLE
            rbHuaWei.isChecked = true
        } else {
            rbHuaWei.visibility = View.GONE
            rbAliPay.visibility = View.VISIBLE
            rbAliPay.isChecked = true
        }
    }
  }

  override fun onPaySuccess(data: ProductEntity) {
    super.onPaySuccess(data)
  }

  override fun onPayFailed(code: Int, message: String) {
    super.onPayFailed(code, message)
  }

  override fun onFetchDataFailed() {
      // The loader is also closed on failure, so it never stays up after the base load ends.
      loadDialog.value.dismiss()
  }

  override fun onLogin() {
      activity?.let {
          // Whether the login page shows its bottom buttons is decided by isHuawei() before that
          // page starts; nothing happens when the fragment has no activity.
          OneKeyLoginManager.setBottomBtnVisible(isHuawei())
          OneKeyLoginManager.startOneKeyLogin(it, object : SimpleLoginCallback() {
              override fun onLoginHuaweiLogin(platform: String) {
                  // The labeled this reaches the fragment's activity from inside the callback
                  // object.
                  this@SubMultiProductsFragment.activity?.let { activity ->
                      PhoneLoginHelper.closeLoginPage();
                      // The check keeps the shared loader from being shown twice when the Huawei
                      // path starts again.
                      if (!loadDialog.value.isShowing) {
                          loadDialog.value.show()
                      }
                      PaySdk.loginHuawei(activity, object : LoginListener {
                          override fun onStart() {

                          }

                          override fun onError(errCode: Int, messageInfo: String, message: String) {
                              loadDialog.value.dismiss()
                              showToast(R.string.ts_login_fail)
                          }

                          override fun onSuccess(user: User?) {
                              // PaySdk is told of the login before the user info is updated;
                              // handleLoginResult runs in the update callback, and the VIP check
                              // uses the returned user, so a null user counts as not VIP.
                              PaySdk.onLoginSuccess()
                              UserManager.updateUserInfo(user) { info ->
                                  ToastUtils.showToastRes(R.string.ts_login_suc)
                                  handleLoginResult(activity, user != null && user.isVip)
                              }
                          }
                      })
                  }
              }

              override fun onLoginFail(platform: String, errCode: String, externalCode: String, errMsg: String) {
                  super.onLoginFail(platform, errCode, externalCode, errMsg)
                  // A failure from the one_key_login platform gets its own message whatever its
                  // codes are.
                  if (platform == "one_key_login") {
                      showToast(R.string.aissfyg_login_onekey_login_fail)
                  } else {
                      // The key joins both codes with an underscore, for example errCode "401" and
                      // externalCode "H4002" give "401_H4002"; any key not listed falls to the
                      // generic login failure toast.
                      when (errCode + "_" + externalCode) {
                          "-1_net_err" -> {
                              //网络错误
                              showToast(R.string.ts_main_net_error)
                          }

                          "401_H4002" -> {
                              showToast(R.string.aissfyg_str_verify_check_err)
                          }

                          "300_H3017" -> {
                              showToast(R.string.aissfyg_app_str_bind_fail)
                          }

                          else -> {
                              showToast(R.string.ts_login_fail)
                          }
                      }
                  }

              }

              override fun onLoginAliPayLogin(platform: String) {
                  this@SubMultiProductsFragment.activity?.let { activity ->
                      PhoneLoginHelper.closeLoginPage()
                      // Unlike the Huawei path, this path does not show the loader before starting
                      // the Alipay login.
                      PaySdk.loginAlipay(activity, object : LoginListener {
                          override fun onStart() {
                          }

                          override fun onError(errCode: Int, messageInfo: String, message: String) {
                              showToast(R.string.ts_login_fail)
                          }

                          override fun onSuccess(user: User?) {
                              UserManager.updateUserInfo(user) { info ->
                                  ToastUtils.showToastRes(R.string.ts_login_suc)
                                  handleLoginResult(activity, user != null && user.isVip)
                              }
                          }

                      })
                  }

              }

              override fun onLoginSuccess(platform: String) {
                  super.onLoginSuccess(platform)
                  // Runs in lifecycleScope, so the user query and the result handling are
                  // cancelled if the fragment's lifecycle ends first; the VIP flag is true only
                  // when queryUser returns a user whose isVip is true.
                  lifecycleScope.launch {
                      ToastUtils.showToastRes(R.string.ts_login_suc)
                      handleLoginResult(it, UserManager.queryUser()?.isVip == true)
                  }
              }
          })

      }
  }

    /**
     * Every login path ends here: the loader is closed first, a VIP user gets a toast and the
     * hosting activity is finished, and any other user goes on to the base class's
     * continuePayAfterLogin.
     */
    private fun handleLoginResult(activity: FragmentActivity, isVip: Boolean) {
        loadDialog.value.dismiss()
        if (isVip) {
            showToast(R.string.ts_already_vip)
            activity.finish()
        } else {
            this.continuePayAfterLogin()
        }
    }

    /**
     * Skips the toast when the fragment has no context, for example after it is detached.
     */
    private fun showToast(stringId: Int) {
        context?.let {
            Toast.makeText(it, stringId, Toast.LENGTH_SHORT).show()
        }
    }

  /**
   * Held in a field so that onDestroyView can cancel the endless animation.
   */
  var animatorSet: AnimatorSet? = null
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
      // The loader is shown only when no local data exists for this page, before
      // super.onViewCreated starts the load, so that onFetchDataSuccess and onFetchDataFailed
      // dismiss it.
      if (!SkuDataHolder.isLocalMultiHadData(onBindPage())) {
          if (!loadDialog.value.isShowing) {
              loadDialog.value.show()
          }
      }
      super.onViewCreated(view, savedInstanceState)
      // pulse the pay button endlessly
      val btnPay = binding?.subBtPay
      // Each pass scales the button from 1 to 1.05 and back to 1, a 5 percent swell on each axis.
      val animatorX = ObjectAnimator.ofFloat(btnPay, "scaleX", 1f, 1.05f, 1f)
      val animatorY = ObjectAnimator.ofFloat(btnPay, "scaleY", 1f, 1.05f, 1f)
      animatorSet = AnimatorSet()
      animatorX.repeatCount = ValueAnimator.INFINITE;
      animatorY.repeatCount = ValueAnimator.INFINITE;
      animatorX.repeatMode = ValueAnimator.REVERSE;
      animatorY.repeatMode = ValueAnimator.REVERSE;
    // playTogether keeps the X and Y scaling in step, so the button grows evenly.
    animatorSet?.playTogether(animatorX,animatorY)
    // The duration set on the AnimatorSet applies to both child animators, giving each pass one
    // second.
    animatorSet?.duration = 1000
    animatorSet?.start()

  }

  override fun onDestroyView() {
    // The infinite animators are cancelled before the view goes away so they stop driving the old
    // button, and the field is cleared so the next onViewCreated builds a new set.
    animatorSet?.cancel()
    animatorSet = null
    super.onDestroyView()
  }
}
