/*
 * Sends a click on a SubRenewalNoticeDialog view to one of two static handlers, passing along the
 * dialog captured at construction and the clicked view.
 */
package com.base.subscribe.helper;

import android.view.View;

public final class SubRenewalNoticeClickListener implements View.OnClickListener {
    public final int index;
    public final SubRenewalNoticeDialog dialog;

    public SubRenewalNoticeClickListener(SubRenewalNoticeDialog subRenewalNoticeDialog, int i) {
        this.index = i;
        this.dialog = subRenewalNoticeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        SubRenewalNoticeDialog subRenewalNoticeDialog = this.dialog;
        // Only index 0 reaches the first handler; any other index, not just 1, runs the second, so
        // an unexpected index still lands on the second handler.
        switch (i) {
            case 0:
                SubRenewalNoticeDialog.onFirstViewClick(subRenewalNoticeDialog, view);
                return;
            default:
                SubRenewalNoticeDialog.onSecondViewClick(subRenewalNoticeDialog, view);
                return;
        }
    }
}
