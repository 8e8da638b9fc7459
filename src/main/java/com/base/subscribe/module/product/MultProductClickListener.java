/*
 * Dispatches clicks for MultProductFragment views: the constructor binds a fragment and an index,
 * and onClick uses that index to pick one of four static handlers, handing each the fragment and
 * the clicked view.
 */
package com.base.subscribe.module.product;

import android.view.View;

public final class MultProductClickListener implements View.OnClickListener {
    public final int index;
    public final MultProductFragment fragment;

    public MultProductClickListener(MultProductFragment multProductFragment, int i) {
        this.index = i;
        this.fragment = multProductFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        MultProductFragment multProductFragment = this.fragment;
        // Indices 0, 1 and 2 map to the first three handlers; 3 and any value outside 0 to 2 reach
        // the fourth through default.
        switch (i) {
            case 0:
                MultProductFragment.onFirstViewClick(multProductFragment, view);
                return;
            case 1:
                MultProductFragment.onSecondViewClick(multProductFragment, view);
                return;
            case 2:
                MultProductFragment.onThirdViewClick(multProductFragment, view);
                return;
            default:
                MultProductFragment.onFourthViewClick(multProductFragment, view);
                return;
        }
    }
}
