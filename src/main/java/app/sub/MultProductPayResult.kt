/*
 * Decides the payment outcome from refreshed user info. A VIP user gets any showing exit dialog
 * closed, a success toast, a VipStateManager update, a price lookup whose result is ignored and
 * the buy-success dialog. Anything else is reported to subCallback as a failure.
 */
package app.sub

import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubCallback
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.MultProductFragment
import com.tools.pay.entity.Sku

internal class MultProductPayResult(
    private val payType: Int,
    private val product: ProductEntity,
    private val fragment: MultProductFragment,
    private val sku: Sku
) : (UserInfo?) -> Unit {
    override fun invoke(info: UserInfo?) {
        // Null info and a null isVip both fall to the failure branch.
        if (info?.isVip == true) {
            val exitDialog = fragment.mExitDialog
            if (null != exitDialog && exitDialog.isShowing) {
                // dismissAllowingStateLoss avoids an exception if the fragment state was already
                // saved.
                fragment.mExitDialog?.dismissAllowingStateLoss()
            }
            //成功提示
            Toast.makeText(fragment.context, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()
            VipStateManager.onPaySuccess(payType)
            PaySdkManager.getShowPrice(sku, StringNoOpLambda)
            fragment.showBuySuccessDialog(product)
        } else {
            AppLog.debug(
                "MultProductFragment",
                "pay() 支付成功，但是查询User信息却不是Vip"
            )
            // The failure carries code -1 and the product rebuilt for the pay type that was used.
            fragment.subCallback?.payFailed(
                fragment.mSource,
                product.createRealPayProductEntity(payType),
                -1,
                "pay() 支付成功，但是查询User信息却不是Vip"
            )
        }
    }
}
