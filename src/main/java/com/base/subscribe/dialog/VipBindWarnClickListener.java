/*
 * Routes a click to one of two static handlers on VipBindWarnDialog, chosen by the index fixed at
 * construction, so one listener class can serve several views of the same dialog.
 */
package com.base.subscribe.dialog;

import android.view.View;

public final class VipBindWarnClickListener implements View.OnClickListener {
    public final int index;
    public final VipBindWarnDialog dialog;

    public VipBindWarnClickListener(VipBindWarnDialog vipBindWarnDialog, int i) {
        this.index = i;
        this.dialog = vipBindWarnDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        VipBindWarnDialog vipBindWarnDialog = this.dialog;
        // Index 0 goes to the first handler; every other value, including negatives, falls to the
        // second.
        switch (i) {
            case 0:
                VipBindWarnDialog.onFirstViewClick(vipBindWarnDialog, view);
                return;
            default:
                VipBindWarnDialog.onSecondViewClick(vipBindWarnDialog, view);
                return;
        }
    }
}
