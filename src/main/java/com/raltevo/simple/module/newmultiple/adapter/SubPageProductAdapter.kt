/*
 * Lists products on a subscription page. It inflates product cards, sizes them by how many
 * products the adapter holds, and restyles each bound price so the currency symbol, amount and
 * period suffix get different text sizes. Sizing runs in onCreateViewHolder, so it uses
 * products.size at the moment each holder is created. Price styling runs in the holder's
 * onProductBound hook and works on the text already in tvProductPrice.
 */
package com.raltevo.simple.module.newmultiple.adapter

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.utils.SubSpannableUtil
import com.zenletia.ycfy.R
import com.raltevo.simple.utils.UiUtils

/**
 * Screen width in pixels: 0 when no window service is available, -1 when there is no display.
 */
private val Context.safeScreenWidth: Int
    get() {
        // From API 30 the context's own display is read; older versions use the window manager's
        // default display.
        val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.display
        } else {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return 0
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay
        }
        if (display == null) return -1
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        display.getMetrics(metrics)
        return metrics.widthPixels
    }

class SubPageProductAdapter(source: String) : SubBaseProductAdapter(source) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // 创建一个新的视图，它被RecyclerView使用来显示项目
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_sub_product_item, parent, false)
        if (products.size > 3) {
            // Each card takes 1/3.5 of the screen width, so 1080 px gives 308 px, but never less
            // than ts_dp_104; that floor also covers the 0 and -1 fallbacks of safeScreenWidth.
            itemView.layoutParams.width =
                (parent.context.safeScreenWidth / 3.5)
                    .toInt()
                    .coerceAtLeast(parent.context.resources.getDimensionPixelSize(R.dimen.ts_dp_104))
        } else if (products.size == 1) {
            // A lone card shifts right by half of (half the screen width minus 24 dp), plus 4 dp.
            // If dpToPx gives 48, 24 and 12 on a 1080 px screen, that is (540 - 72) / 2 + 12 = 246
            // px; two or three products keep the layout's own width and position.
            itemView.translationX = ((Resources.getSystem().displayMetrics.widthPixels / 2 - UiUtils.dpToPx(16f) - UiUtils.dpToPx(8f))/2 + UiUtils.dpToPx(4f)).toFloat()
        }
        return MyProductViewHolder(itemView)
    }


    class MyProductViewHolder(view: View) : BaseViewHolder(view) {
        override fun onProductBound(product: ProductEntity) {
            val price = tvProductPrice?.text.toString()
            val moneySymbol = itemView.context.getString(R.string.str_sub_money_symbol)
            val symbolIndex = price.indexOf(moneySymbol, 0)
            val splitIndex = price.indexOf("/", 0)
            // Only text that starts with the currency symbol is restyled, and this is what lets
            // moneySymbol.length serve as the symbol's end index below.
            if (symbolIndex != 0) return

            val sp = SpannableString(price)
            // Sizes are in dp because the second argument is true: for a one-character symbol
            // followed by 9.99/month, the symbol gets 16, 9.99 gets 30 and /month from the slash
            // onward gets 12.
            val normalSpan = AbsoluteSizeSpan(16, true)
            val largeSpan = AbsoluteSizeSpan(30, true)
            val smallSpan = AbsoluteSizeSpan(12, true)
            if (splitIndex > -1) {
                sp.setSpan(normalSpan, symbolIndex, moneySymbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sp.setSpan(largeSpan, moneySymbol.length, splitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sp.setSpan(smallSpan, splitIndex, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                sp.setSpan(normalSpan, symbolIndex, moneySymbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sp.setSpan(largeSpan, moneySymbol.length, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvProductPrice?.setText(sp)
        }

        override fun setDeleteLineText(sourceText: String): CharSequence {
            return SubSpannableUtil.addDeleteLine(sourceText, "&")
        }
    }

}
