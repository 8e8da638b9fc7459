/*
 * Shares one click listener class among views in product, phone-login and pay screens. It holds no
 * owner object, so each target is a static handler that receives only the clicked view, picked by
 * the index given at construction.
 */
package com.base.subscribe.module.product;

import android.view.View;

import com.callaren.phonelogin.page.fragment.PlNoSmsFrag;
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;
import com.tools.pay.PayClickHandler;
import com.tools.pay.ui.VipAccountDialog;

public final class ProductPageClickListener implements View.OnClickListener {
    public final int index;

    public ProductPageClickListener(int i) {
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indices 0 to 8 each name one handler; 9 and any unlisted value, including negatives, go
        // to VipAccountDialog's second handler. Renumbering a case changes which screen a view's
        // click reaches, so every place that builds this listener must use this table.
        switch (this.index) {
            case 0:
                SingleProductFragment.onViewOnlyClick(view);
                return;
            case 1:
                PlNoSmsFrag.onFirstViewClick(view);
                return;
            case 2:
                PlNoSmsFrag.onSecondViewClick(view);
                return;
            case 3:
                PlNoSmsFrag.onThirdViewClick(view);
                return;
            case 4:
                PlPhoneInputFrag.onFirstViewClick(view);
                return;
            case 5:
                PlPhoneInputFrag.onSecondViewClick(view);
                return;
            case 6:
                PlPhoneInputFrag.onThirdViewClick(view);
                return;
            case 7:
                PayClickHandler.onViewClick(view);
                return;
            case 8:
                VipAccountDialog.onFirstViewClick(view);
                return;
            default:
                VipAccountDialog.onSecondViewClick(view);
                return;
        }
    }
}
