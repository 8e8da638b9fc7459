/*
 * Adapts products into plan-style cards where the first row is taller than the rest, and styles
 * each price with the same symbol, amount and suffix sizes as the paged product adapter. The
 * height is set in onBindViewHolder after the base binding has run, so it follows the bound
 * position rather than the holder's creation.
 */
package com.raltevo.simple.module.newmultiple.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.utils.SubSpannableUtil
import com.zenletia.ycfy.R
import com.raltevo.simple.utils.UiUtils

class SubPageProductPlan2Adapter(source: String) : SubBaseProductAdapter(source) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // 创建一个新的视图，它被RecyclerView使用来显示项目
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_sub_product_plan2_item, parent, false)
        return MyProductViewHolder(itemView)
    }

    /**
     * Both branches assign a height because holders are recycled; a holder first bound at position
     * 0 would otherwise keep 90 dp when rebound to a later row.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is MyProductViewHolder){
            val isMaxLength = position == 0
            if (isMaxLength) {
                holder.subItemBox?.layoutParams?.height = UiUtils.dpToPx(90f)
            }else{
                holder.subItemBox?.layoutParams?.height = UiUtils.dpToPx(52f)
            }
        }
    }

    class MyProductViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Null when the inflated layout has no sub_item_box, in which case the safe calls skip the
         * height change.
         */
        val subItemBox: View? = view.findViewById<View>(R.id.sub_item_box)
        override fun onProductBound(product: ProductEntity) {
            val price = tvProductPrice?.text.toString()
            val moneySymbol = itemView.context.getString(R.string.str_sub_money_symbol)
            val symbolIndex = price.indexOf(moneySymbol, 0)
            val splitIndex = price.indexOf("/", 0)
            // Only prices that begin with the currency symbol are restyled. A price with a slash
            // gets 16, 30 and 12 dp over the symbol, the amount and the suffix from the slash
            // onward; a price without one gets only the first two sizes, with the amount running
            // to the end.
            if (symbolIndex != 0) return

            val sp = SpannableString(price)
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
