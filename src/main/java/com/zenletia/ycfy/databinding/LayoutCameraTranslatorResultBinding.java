/*
 * Abstract data-binding holder for the camera translation result layout, keeping the container, a
 * Lottie scanner animation and a PhotoView.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;

public abstract class LayoutCameraTranslatorResultBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LottieAnimationView scannerLottie;
    @NonNull
    public final PhotoView photoView;

    /**
     * Parameters arrive as photoView, container, scannerLottie; each is stored in the field of the
     * matching name, and zero observable fields are declared.
     */
    public LayoutCameraTranslatorResultBinding(Object _bindingComponent, View _root
        , PhotoView photoView, ConstraintLayout container, LottieAnimationView scannerLottie) {
        super(_bindingComponent, _root, 0);
        this.photoView = photoView;
        this.container = container;
        this.scannerLottie = scannerLottie;
    }
}
