/*
 * Builds a themed dialog that offers a subscription button, an ad button or an ad-limit notice,
 * and a three-column grid of features. `newInstance` puts the pay-channel config in a shared
 * holder and the source in the arguments. `onCreate` reads styled attributes into the theme
 * fields. `onCreateView` inflates the binding, and `onViewCreated` sets up the grid, applies those
 * fields to the views, sets the button text and binds the three click handlers. The public setters
 * store values and touch the views only once the binding exists, so they can be called before or
 * after the dialog is shown.
 */
package com.base.subscribe.module.product.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import app.sub.ButtonBackgroundHolder
import app.sub.DpUtil
import app.sub.FeatureAdapter
import com.base.sub.PayChanelConfigHolder
import app.sub.StyleableAttrs
import app.sub.VipExpireAdClick
import app.sub.VipExpireCloseClick
import app.sub.VipExpirePayClick
import com.base.sub.bindClick
import com.base.subscribe.AdCallback
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.databinding.DialogVipExpireBinding
import com.base.subscribe.dialog.BaseSubDialog

class VipExpireDialog : BaseSubDialog() {

    @Keep
    companion object {

        /**
         * Column count for the feature grid's GridLayoutManager.
         */
        const val SPAN = 3

        @JvmStatic
        fun newInstance(
            source: String,
            payChanelConfig: PayChanelConfig = PayChanelConfig(
                mutableListOf(0, 1)
            )
        ): VipExpireDialog {
            // The config goes into a static holder, not the bundle, so `payChanelConfig()` on
            // every instance returns whatever the most recent `newInstance` call stored. Only
            // `source` is kept in the arguments.
            PayChanelConfigHolder.config = payChanelConfig
            val dialog = VipExpireDialog()
            val bundle = Bundle()
            bundle.putString("source", source)
            dialog.arguments = bundle
            return dialog
        }

    }

    /**
     * Assigned only in `onCreateView`, which is why every setter below checks `isInitialized`
     * before touching views.
     */
    private lateinit var viewBinding: DialogVipExpireBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by the super call is discarded; the binding's root is what this dialog
        // shows.
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = DialogVipExpireBinding.inflate(inflater, container, false)
      return viewBinding.root
    }

      override fun bingPage(): String {
          return PaySdkManager.PAGE_EXIT_DIALOG
      }

      private var themeStyle: Int = R.style.SubExpireDialog

      private var closeIcon: Drawable? = null

      private var background: Int = Color.WHITE

      private var titleColor: Int = Color.BLACK

      private var featureTitleTextColor: Int = Color.BLACK

      private var featureItemTextColor = Color.BLACK

      private var featureLeftIcon: Drawable? = null

      private var featureRightIcon: Drawable? = null

      private var featureFooterTextColor = Color.BLACK

      private var featureFooterLineBackground: Drawable? = null

      private var adSubButtonBackground: Drawable? = null

      private var adSubButtonTextColor = Color.WHITE

      private var adButtonBackground: Drawable? = null

      private var adButtonTextColor = Color.WHITE

      /**
       * Can be set before the view exists; the stored value is then applied by `setThemeStyle()`.
       * A non-blank value also stops `initTheme` from replacing it with the theme attribute.
       */
      var adButtonText: String = ""
          set(value) {
              field = value
              if (this::viewBinding.isInitialized) {
                  viewBinding.tvAdButton.text = value
              }
          }

      private var adLimitTextColor = Color.BLACK

      /**
       * Same deferred-apply pattern as `adButtonText`: stored now, pushed to the view immediately
       * only if the binding exists.
       */
      var adLimitText: String = ""
          set(value) {
              field = value
              if (this::viewBinding.isInitialized) {
                  viewBinding.tvAdLimit.text = value
              }
          }

      /**
       * Remembers which of `showAdButtonObtain`/`showAdLimitText` was called last, so a call made
       * before the view is created still decides visibility when `setThemeStyle()` runs.
       */
      private var isAdLimit: Boolean = false

      private var adCallback: AdCallback? = null

      /**
       * Cleared and refilled in place by `setFeatureData`, never replaced. The list object handed
       * to the adapter therefore stays the one this field refers to.
       */
      private val features = mutableListOf<FeatureInfo>()

      private var adapter: FeatureAdapter? = null

      override fun onCreate(savedInstanceState: Bundle?) {
          super.onCreate(savedInstanceState)
          // Must run before `onViewCreated`, because `initFeatureList` and `setThemeStyle()` read
          // the fields filled here.
          initTheme()
      }

      override fun payChanelConfig(): PayChanelConfig? {
          return PayChanelConfigHolder.config
      }

      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
          super.onViewCreated(view, savedInstanceState)
          initFeatureList()
          setThemeStyle()
          setProductData()

          viewBinding.btSub.bindClick(VipExpirePayClick(this))
          viewBinding.tvAdButton.bindClick(VipExpireAdClick(this))
          viewBinding.vipExitIvClose.bindClick(VipExpireCloseClick(this))
      }


    fun getPayChannel(): Int {
        // Returns 1 when there is no exit product or it has no sku.
        return this.exitProduct?.sku?.payChannel ?: 1
    }


    fun getAdCallback(): AdCallback? {
        return adCallback
    }

    fun setAdCallback(callback: AdCallback?) {
        this.adCallback = callback
    }

    fun getThemeStyle(): Int {
        return themeStyle
    }


      /**
       * Does nothing if the fragment has no context. In that case every field keeps its
       * initializer value, for example a null `closeIcon` and default colors.
       */
      private fun initTheme() {
        context?.theme?.obtainStyledAttributes(themeStyle, R.styleable.SubExpireDialog)?.apply {
            // Inside this block the context was non-null when `obtainStyledAttributes` ran, which
            // the `!!` relies on.
            closeIcon = getDrawable(R.styleable.SubExpireDialog_closeIcon) ?: AppCompatResources.getDrawable(context!!, R.drawable.sub_vip_mult_close)
            background = getColor(R.styleable.SubExpireDialog_contentBackground, Color.WHITE)
            if (titleColor == Color.WHITE) {
                titleColor = getColor(R.styleable.SubExpireDialog_titleColor, Color.BLACK)
            }
            featureTitleTextColor = getColor(R.styleable.SubExpireDialog_featureTitleTextColor, Color.BLACK)
            featureItemTextColor = getColor(R.styleable.SubExpireDialog_featureItemTextColor, Color.BLACK)
            // Missing drawable attributes fall back to solid color drawables (black here, blue for
            // the two buttons), so views never receive null from these fields.
            featureLeftIcon = getDrawable(R.styleable.SubExpireDialog_featureLeftIcon) ?: ColorDrawable(Color.BLACK)
            featureRightIcon = getDrawable(R.styleable.SubExpireDialog_featureRightIcon) ?: ColorDrawable(Color.BLACK)
            featureFooterTextColor = getColor(R.styleable.SubExpireDialog_featureFooterTextColor, Color.BLACK)
            featureFooterLineBackground = getDrawable(R.styleable.SubExpireDialog_featureFooterLineBackground) ?: ColorDrawable(Color.BLACK)
            adSubButtonBackground = getDrawable(R.styleable.SubExpireDialog_adSubButtonBackground) ?: ColorDrawable(Color.BLUE)
            adSubButtonTextColor = getColor(R.styleable.SubExpireDialog_adSubButtonTextColor, Color.WHITE)
            adButtonBackground = getDrawable(R.styleable.SubExpireDialog_adButtonBackground) ?: ColorDrawable(Color.BLUE)
            adButtonTextColor = getColor(R.styleable.SubExpireDialog_adButtonTextColor, Color.WHITE)
            // The setter runs here, but the binding is not yet initialized during `onCreate`, so
            // only the field is stored.
            if (adButtonText.isBlank()) {
                adButtonText = getString(R.styleable.SubExpireDialog_adButtonText) ?: ""
            }
            adLimitTextColor = getColor(R.styleable.SubExpireDialog_adLimitTextColor, Color.BLACK)
            if (adLimitText.isBlank()) {
                adLimitText = getString(R.styleable.SubExpireDialog_adLimitText) ?: ""
            }
        }
    }

    private fun initFeatureList() {
        setLayoutManager()
        // The adapter is created once, capturing `featureItemTextColor` at that moment. Later
        // views reuse the same adapter instead of building a new one.
        if (this.adapter == null) {
            this.adapter = FeatureAdapter(features, featureItemTextColor)
        }
        viewBinding.featureList.adapter = adapter
    }

    /**
     * Called both from `initFeatureList` and from `setFeatureData`, so it must be safe to repeat.
     */
    private fun setLayoutManager() {
          this.context?.let {
              // 10 dp of spacing, converted to pixels by `DpUtil`, is passed to the holder used by
              // the decoration.
              val spacing: Int = DpUtil.dp(10)
             val buttonBackgroundHolder = ButtonBackgroundHolder(it)
              buttonBackgroundHolder.spacing = spacing
             buttonBackgroundHolder.background = ColorDrawable(
                 Color.TRANSPARENT
             )
              val styleableAttrs = StyleableAttrs(buttonBackgroundHolder)
              // Drop previously added decorations so they don't stack up
              val count: Int = viewBinding.featureList.itemDecorationCount
              // Removing index 0 once per counted decoration empties the list, because each
              // removal shifts the remaining decorations down. For example, with 2 decorations it
              // removes at 0 twice.
              for (i in 0 until count
              ) {
                  viewBinding.featureList.removeItemDecorationAt(0)
              }
              viewBinding.featureList.addItemDecoration(styleableAttrs)
          }
        // A new vertical grid manager with SPAN = 3 columns replaces any earlier one on each call.
        val layoutManager: GridLayoutManager = GridLayoutManager(context, SPAN)
        layoutManager.apply { orientation = GridLayoutManager.VERTICAL }
        viewBinding.featureList.layoutManager = layoutManager
    }

    private fun setProductData() {
        // Uses the product's own button text if the exit product, its `external` and `btnText` are
        // all non-null; otherwise it uses the `string_sub_at_once` resource.
        this.viewBinding.btSub.text = this.exitProduct?.external?.btnText ?: getString(R.string.string_sub_at_once)
    }

    /**
     * Before the view exists, this only fills the list, and `initFeatureList` picks it up later.
     * Afterwards it also rebuilds the decoration and layout manager and refreshes the whole
     * adapter.
     */
    fun setFeatureData(features: MutableList<FeatureInfo>) {
        this.features.clear()
        this.features.addAll(features)
        if (this::viewBinding.isInitialized) {
            setLayoutManager()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only takes effect if called before `onCreate`, since `initTheme` reads the style only there.
     */
    fun setThemeStyle(themeStyle: Int) {
        this.themeStyle = themeStyle
    }

    fun setTitleTextColor(titleColor: Int) {
        this.titleColor = titleColor
        if (this::viewBinding.isInitialized) {
            viewBinding.tvTitle.setTextColor(titleColor)
        }
    }

    /**
     * Also records the state in `isAdLimit`, so it still applies if the view is created later.
     */
    fun showAdButtonObtain() {
        this.isAdLimit = false
        if (this::viewBinding.isInitialized) {
            viewBinding.tvAdLimit.visibility = View.GONE
            viewBinding.tvAdButton.visibility = View.VISIBLE
        }
    }

    fun showAdLimitText() {
        this.isAdLimit = true
        if (this::viewBinding.isInitialized) {
            viewBinding.tvAdLimit.visibility = View.VISIBLE
            viewBinding.tvAdButton.visibility = View.GONE
        }
    }

    fun isShowing(): Boolean {
        // False when the underlying dialog has not been created yet or is gone.
        return dialog?.isShowing == true
    }

    /**
     * This no-argument overload applies the stored fields to views. The public
     * `setThemeStyle(Int)` only records the style resource.
     */
    private fun setThemeStyle() {
        viewBinding.contentBox.setCardBackgroundColor(background)
        viewBinding.tvTitle.setTextColor(titleColor)
        viewBinding.ivFeatureLeft.setImageDrawable(featureLeftIcon)
        viewBinding.ivFeatureRight.setImageDrawable(featureRightIcon)
        viewBinding.tvFeatureTitle.setTextColor(featureTitleTextColor)
        viewBinding.tvRewardVip.setTextColor(featureFooterTextColor)
        viewBinding.lineLeft.background = featureFooterLineBackground
        viewBinding.lineRight.background = featureFooterLineBackground
        viewBinding.btSub.background = adSubButtonBackground
        viewBinding.btSub.setTextColor(adSubButtonTextColor)
        viewBinding.tvAdButton.background = adButtonBackground
        viewBinding.tvAdButton.setTextColor(adButtonTextColor)
        viewBinding.tvAdButton.text = adButtonText
        viewBinding.tvAdLimit.setTextColor(adLimitTextColor)
        viewBinding.tvAdLimit.text = adLimitText
        // Exactly one of the ad button and the limit text is visible, chosen by `isAdLimit`.
        viewBinding.tvAdButton.visibility = if (isAdLimit) View.GONE else View.VISIBLE
        viewBinding.tvAdLimit.visibility = if (isAdLimit) View.VISIBLE else View.GONE
    }

}
