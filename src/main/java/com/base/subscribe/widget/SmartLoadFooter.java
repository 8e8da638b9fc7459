/*
 * Provides a load-more footer view for a refresh layout. The constructor inflates a layout holding
 * an animation view and an end-of-data text. onStartLoading and onFinish call into the animation
 * view, and setNoMoreData switches which of the two children is visible. Most other footer
 * callbacks are left empty, and getView hands the footer itself to the layout.
 */
package com.base.subscribe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.base.subscribe.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refreshapi.MsgCentreViewModel;
import refreshapi.RefreshFooter;

import refreshconstant.RefreshState;
import refreshconstant.SpinnerStyle;

public class SmartLoadFooter extends ConstraintLayout implements RefreshFooter {
    public View contentView;
    public LottieAnimationView lottieView;
    public TextView loadEndText;

    public SmartLoadFooter(Context context) {
        this(context, null);
    }

    public SmartLoadFooter(Context context, @Nullable AttributeSet attrs) {
        // The two shorter constructors both end here, passing -1 as the style attribute on to
        // ConstraintLayout.
        this(context, attrs, -1);
    }

    public SmartLoadFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(contentView == null) {
            // Inflating with this footer as the root attaches the layout as its children, so
            // contentView refers to the footer itself and the lookups below search those children.
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_smart_footer, this);
            lottieView = contentView.findViewById(R.id.lottie_animate);
            loadEndText = contentView.findViewById(R.id.tv_load_end);
        }
    }

    @Override
    public final void onStartAnimator(@NonNull MsgCentreViewModel refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public final void onMoving(boolean isDragging, int offset, int height, int maxDragHeight, float percent) {

    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        // Reports to the refresh layout that this footer does not support horizontal dragging.
        return false;
    }

    @Override
    public final void onStateChanged(@NonNull MsgCentreViewModel refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public final int onFinish(@NonNull MsgCentreViewModel refreshLayout, boolean success) {
        if (lottieView != null) {
            // The animation call runs whether success is true or false, as long as the view was
            // found.
            lottieView.a();
        }
        // The fixed value 500 is returned to the caller for every finish, regardless of the
        // success flag.
        return 500;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        // True shows the end text and hides the animation; false restores the loading appearance.
        if (noMoreData) {
            loadEndText.setVisibility(View.VISIBLE);
            lottieView.setVisibility(View.GONE);
        } else {
            loadEndText.setVisibility(View.GONE);
            lottieView.setVisibility(View.VISIBLE);
        }
        // Returns false whichever branch ran.
        return false;
    }

    @Override
    public final void onStartLoading(@NonNull MsgCentreViewModel refreshLayout, int height, int maxDragHeight) {
        if (lottieView != null) {
            // Skipped when the animation view was not found in the inflated layout.
            lottieView.e();
        }
    }

    @Override
    public final void onReleasing(int offset, float percent, int height) {

    }

    @Override
    public final void onInitialized(@NonNull SmartRefreshLayout.g_2 kernel, int extendHeight, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Always reports the default spinner style, whatever state the footer is in.
        return SpinnerStyle.DEFAULT;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
