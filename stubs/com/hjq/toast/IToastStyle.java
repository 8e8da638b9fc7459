// Stand-in for com.hjq.toast.IToastStyle of the Toaster library (not served): where a toast is placed.
package com.hjq.toast;

import android.view.Gravity;
import android.view.View;

public interface IToastStyle<V extends View> {

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
