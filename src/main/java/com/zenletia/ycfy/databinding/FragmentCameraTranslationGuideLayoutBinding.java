/*
 * Declares typed fields for the camera-translation guide layout, a confirm text view and an image
 * view. It also has a static inflate that builds the matching binding from that layout resource.
 * Subclasses supply both views through the constructor, in that parameter order.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraTranslationGuideLayoutBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @NonNull
    public final AppCompatTextView confirmText;

    @NonNull
    public final AppCompatImageView imageView;

    public FragmentCameraTranslationGuideLayoutBinding(Object _bindingComponent, View _root
            , AppCompatTextView confirmText
            , AppCompatImageView imageView
    ) {
        // Passes 0 as the count of observed local fields, matching LOCAL_FIELD_COUNT, so the base
        // class tracks no observable objects.
        super(_bindingComponent, _root, 0);
        this.confirmText = confirmText;
        this.imageView = imageView;
    }

    @NonNull
    public static FragmentCameraTranslationGuideLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater,
                com.zenletia.ycfy.R.layout.fragment_camera_translation_guide_layout, root, attachToRoot);
    }

}
