/*
 * Declares the four view references of a translation history screen, which the subclass fills from
 * the inflated layout.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds no bound variables. Each field is final and is set once in the constructor.
 */
public abstract class ActivityTranslateHistoryBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final ViewPager2 historyViewPager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final View viewStatus;

    public ActivityTranslateHistoryBinding(Object _bindingComponent, View _root,
            AppCompatImageView backButton,
            ViewPager2 historyViewPager,
            TabLayout tabLayout,
            View viewStatus) {
        // Passes zero local observable fields, so no field-change listeners are created for this
        // binding.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.historyViewPager = historyViewPager;
        this.tabLayout = tabLayout;
        this.viewStatus = viewStatus;
    }
}
