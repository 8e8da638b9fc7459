package com.base.subscribe.base.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity

/**
 * Product list of a purchase page: one row per product, one selected at a time. Subclasses inflate
 * the rows; the base fills the name, the price and the struck-through original price.
 *
 * @param source the page key (PaySdkManager.PAGE_*), also used for the products' timer tags.
 */
abstract class SubBaseProductAdapter(val source: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val products = ArrayList<ProductEntity>()

    var selectedPosition = -1
        private set

    /** Called when the user (or setData's default choice) selects a product. */
    var onItemSelected: ((ProductEntity, Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ProductEntity>) {
        products.clear()
        products.addAll(list)
        selectedPosition = -1
        notifyDataSetChanged()
        if (products.isNotEmpty()) {
            val defaultIndex = products.indexOfFirst { it.isDefaultSelected }.coerceAtLeast(0)
            select(defaultIndex)
        }
    }

    fun getSelectedProduct(): ProductEntity? = products.getOrNull(selectedPosition)

    fun select(position: Int) {
        val product = products.getOrNull(position) ?: return
        val old = selectedPosition
        selectedPosition = position
        if (old >= 0) notifyItemChanged(old)
        notifyItemChanged(position)
        onItemSelected?.invoke(product, position)
    }

    override fun getItemCount(): Int = products.size

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseViewHolder) {
            onBindViewHolder(holder, position)
        }
    }

    open fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val product = products[position]
        holder.bind(product, position == selectedPosition)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION && pos != selectedPosition) {
                select(pos)
            }
        }
    }

    /**
     * A product row. The views are looked up by id, so a row layout may leave any of them out.
     */
    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvProductName: TextView? = view.findViewById(R.id.tvProductName)
        val tvProductPrice: TextView? = view.findViewById(R.id.tvProductPrice)
        val tvProductOriginalPrice: TextView? = view.findViewById(R.id.tvProductOriginalPrice)

        fun bind(product: ProductEntity, selected: Boolean) {
            itemView.isSelected = selected
            tvProductName?.text = product.sku.name
            PaySdkManager.getShowPrice(product.sku) { price ->
                tvProductPrice?.text = itemView.context.getString(R.string.str_sub_money_symbol) + price
            }
            tvProductOriginalPrice?.visibility = View.GONE
            if (PaySdkManager.isNeedOriginalPricePlaceholder(product.sku)) {
                PaySdkManager.getOriginalPrice(product.sku) { price ->
                    tvProductOriginalPrice?.visibility = View.VISIBLE
                    tvProductOriginalPrice?.text = setDeleteLineText("&$price&")
                }
            }
            onProductBound(product)
        }

        /** Lets a row restyle what the base has just bound. */
        open fun onProductBound(product: ProductEntity) {}

        /** The text between the & markers is struck through by subclasses that want it. */
        open fun setDeleteLineText(sourceText: String): CharSequence = sourceText.replace("&", "")
    }
}
