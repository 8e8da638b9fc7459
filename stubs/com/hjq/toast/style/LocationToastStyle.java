// Stand-in for com.hjq.toast.style.LocationToastStyle of the Toaster library (not served): wraps another
// style and places the toast at the given gravity and vertical offset.
package com.hjq.toast.style;

import android.view.View;

import com.hjq.toast.IToastStyle;

public class LocationToastStyle implements IToastStyle<View> {

    private final IToastStyle<?> mStyle;
    private final int mGravity;
    private final int mYOffset;

    public LocationToastStyle(IToastStyle<?> style, int gravity, int yOffset) {
        mStyle = style;
        mGravity = gravity;
        mYOffset = yOffset;
    }

    @Override
    public int getGravity() {
        return mGravity;
    }

    @Override
    public int getXOffset() {
        return mStyle != null ? mStyle.getXOffset() : 0;
    }

    @Override
    public int getYOffset() {
        return mYOffset;
    }
}
