/*
 * Load-more footer for the SmartRefreshLayout library. It inflates a layout that holds a Lottie
 * loading animation and an end-of-list text. It plays the animation when loading starts and
 * cancels it when loading finishes. When the layout reports whether more data exists, it swaps
 * which of the two views is visible. The footer moves with the content, and it ignores colors,
 * drag progress, horizontal drag and state changes.
 */
package com.raltevo.simple.widget;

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
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class SmartLoadFooter extends ConstraintLayout implements RefreshFooter {


    public TextView endText;
    public LottieAnimationView loadingAnimation;

    public View rootView;

    public SmartLoadFooter(Context context) {
        this(context, null);
    }

    public SmartLoadFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SmartLoadFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as parent attaches the layout's children directly under the
        // footer and returns the footer itself, so rootView ends up referring to this view.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_smart_footer, this);
            loadingAnimation = rootView.findViewById(R.id.lottie_animate);
            endText = rootView.findViewById(R.id.tv_load_end);
        }

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The Translate style moves the footer together with the content while it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // findViewById returns null when the id is absent, and this check covers that case.
        if (loadingAnimation != null) {
            loadingAnimation.playAnimation();
        }
    }

    @Override
    public final void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public final int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }
        // Per the RefreshFooter contract, the returned value is the delay in milliseconds before
        // the layout finishes closing; here it is 500 ms whether or not loading succeeded.
        return 500;
    }

    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        // Both views are used here without null checks, so both ids must be present in the
        // inflated layout.
        if (noMoreData) {
            endText.setVisibility(VISIBLE);
            loadingAnimation.setVisibility(GONE);
        } else {
            endText.setVisibility(GONE);
            loadingAnimation.setVisibility(VISIBLE);
        }
        return false;
    }

    @Override
    public final void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public final boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
