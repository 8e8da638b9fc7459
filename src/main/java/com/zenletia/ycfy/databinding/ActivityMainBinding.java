/*
 * Holds the main screen's bottom-tab icons, rows and labels, its root layout and one extra entry
 * image for a data-binding layout. Every field is final and set once in the constructor. The
 * abstract class leaves the binding work to a generated subclass, which passes the views in
 * layout-id order. Field names and layout ids don't match, so each field is filled from a
 * differently named view; ivCamera, for instance, receives the view passed as mainBottomTabIvMine.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The main screen's bottom tabs. Fields carry the names MainActivity uses; each holds the tab of the
 * screen that name opens (DelayedNavigationTask): history = simultaneous, mine = voice,
 * translate = camera, camera = the document tab (mainBottomTabLlMine), favorite = the home text tab.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * There are five icon fields but only four row fields and four label fields: no row field
     * receives a Text view, and no label field receives a Mine view.
     */
    public final ImageView ivTranslate;
    public final ImageView ivCamera;
    public final ImageView ivHistory;
    public final ImageView ivFavorite;
    public final ImageView ivMine;
    public final LinearLayout llTranslate;
    public final LinearLayout llCamera;
    public final LinearLayout llHistory;
    public final LinearLayout llMine;
    public final TextView tvTranslate;
    public final TextView tvHistory;
    public final TextView tvFavorite;
    public final TextView tvMine;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView ivTranslateEntry;

    /**
     * Parameters are ordered by layout id, not by field name. Neighbouring parameters often share
     * a type, so a reordered call would still compile but would put views in the wrong fields.
     */
    public ActivityMainBinding(Object bindingComponent, View view, ImageView mainBottomTabIvCamera,
            ImageView mainBottomTabIvMine, ImageView mainBottomTabIvSimultaneous, ImageView mainBottomTabIvText,
            ImageView mainBottomTabIvVoice, LinearLayout mainBottomTabLlCamera, LinearLayout mainBottomTabLlMine,
            LinearLayout mainBottomTabLlSimultaneous, LinearLayout mainBottomTabLlVoice,
            TextView mainBottomTabTvCamera, TextView mainBottomTabTvSimultaneous, TextView mainBottomTabTvText,
            TextView mainBottomTabTvVoice, ConstraintLayout rootLayout, AppCompatImageView navigationCamera) {
        // A local field count of 0 tells ViewDataBinding that this binding observes no variables
        // or included bindings.
        super(bindingComponent, view, 0);
        this.ivTranslate = mainBottomTabIvCamera;
        this.ivCamera = mainBottomTabIvMine;
        this.ivHistory = mainBottomTabIvSimultaneous;
        this.ivFavorite = mainBottomTabIvText;
        this.ivMine = mainBottomTabIvVoice;
        this.llTranslate = mainBottomTabLlCamera;
        this.llCamera = mainBottomTabLlMine;
        this.llHistory = mainBottomTabLlSimultaneous;
        this.llMine = mainBottomTabLlVoice;
        this.tvTranslate = mainBottomTabTvCamera;
        this.tvHistory = mainBottomTabTvSimultaneous;
        this.tvFavorite = mainBottomTabTvText;
        this.tvMine = mainBottomTabTvVoice;
        this.rootLayout = rootLayout;
        // ivTranslateEntry is the only field whose view is passed as navigationCamera rather than
        // under a bottom-tab id.
        this.ivTranslateEntry = navigationCamera;
    }
}
