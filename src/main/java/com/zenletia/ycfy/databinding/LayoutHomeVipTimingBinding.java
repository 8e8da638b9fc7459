package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the home VIP count-down banner (layout_home_vip_timing). Exposes only the root
 * layout; zero observable fields are tracked.
 */
public abstract class LayoutHomeVipTimingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public LayoutHomeVipTimingBinding(Object _bindingComponent, View _root,
        ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
