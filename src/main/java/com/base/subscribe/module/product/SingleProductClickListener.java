/*
 * Forwards clicks from SingleProductFragment views to one of two static handlers, using the
 * fragment and index stored when the listener was made.
 */
package com.base.subscribe.module.product;

import android.view.View;

public final class SingleProductClickListener implements View.OnClickListener {
    public final int index;
    public final SingleProductFragment fragment;

    public SingleProductClickListener(SingleProductFragment singleProductFragment, int i) {
        this.index = i;
        this.fragment = singleProductFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        SingleProductFragment singleProductFragment = this.fragment;
        // Index 0 selects the first handler and every other value the second; the fragment's
        // onViewOnlyClick is reached through ProductPageClickListener instead.
        switch (i) {
            case 0:
                SingleProductFragment.onFirstViewClick(singleProductFragment, view);
                return;
            default:
                SingleProductFragment.onSecondViewClick(singleProductFragment, view);
                return;
        }
    }
}
