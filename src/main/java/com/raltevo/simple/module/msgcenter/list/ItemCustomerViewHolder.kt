/*
 * Draws the customer-service row in the multi-type message list. Its clicks go to a callback that
 * the list's owner passes in, so the dialog is opened outside this delegate.
 */
package com.raltevo.simple.module.msgcenter.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ItemMsgCustomerLayoutBinding
import com.raltevo.simple.bean.CustomerBean
import com.raltevo.simple.widget.multiadapter.MultiViewHolder
import com.raltevo.simple.widget.multiadapter.ViewHolderDelegate

class ItemCustomerViewHolder(val onCustomerServiceDialog: () -> Unit) :
    ViewHolderDelegate<CustomerBean>() {
    /**
     * The layout resource id doubles as the view type number.
     */
    override fun getViewType(): Int = R.layout.item_msg_customer_layout

    /**
     * The CustomerBean is never read, and each bind only sets the click listener.
     */
    override fun bindViewHolder(holder: MultiViewHolder, data: CustomerBean) {
        holder.itemView.setOnClickListener {
            onCustomerServiceDialog()
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches rows itself.
     */
    override fun createViewBinding(parent: ViewGroup): ViewBinding {
        return ItemMsgCustomerLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }
}
