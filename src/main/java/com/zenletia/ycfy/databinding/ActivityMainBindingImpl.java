/*
 * Holds the main screen's bottom tab bar views and its fragment container in a binding with no
 * variables. The constructor receives the views already resolved and forwards them unchanged to
 * the parent, without tagging the root or calling invalidateAll. The dirty flag therefore starts
 * at 0, so hasPendingBindings reports false until invalidateAll sets bit 0x1 and requestRebind
 * schedules executeBindings, which only resets it.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenletia.ycfy.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Maps twenty view ids to slots 1 to 20 of a bindings array: the fragment container, a
     * guideline, the tab bar, the five tab groups with their icon and label, and the protruding
     * camera button.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainHomeTextFragmentContainer, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.mainBottomTab, 3);
        sViewsWithIds.put(R.id.mainBottomTabLlText, 4);
        sViewsWithIds.put(R.id.mainBottomTabIvText, 5);
        sViewsWithIds.put(R.id.mainBottomTabTvText, 6);
        sViewsWithIds.put(R.id.mainBottomTabLlVoice, 7);
        sViewsWithIds.put(R.id.mainBottomTabIvVoice, 8);
        sViewsWithIds.put(R.id.mainBottomTabTvVoice, 9);
        sViewsWithIds.put(R.id.mainBottomTabLlCamera, 10);
        sViewsWithIds.put(R.id.mainBottomTabIvCamera, 11);
        sViewsWithIds.put(R.id.mainBottomTabTvCamera, 12);
        sViewsWithIds.put(R.id.mainBottomTabLlSimultaneous, 13);
        sViewsWithIds.put(R.id.mainBottomTabIvSimultaneous, 14);
        sViewsWithIds.put(R.id.mainBottomTabTvSimultaneous, 15);
        sViewsWithIds.put(R.id.mainBottomTabLlMine, 16);
        sViewsWithIds.put(R.id.mainBottomTabIvMine, 17);
        sViewsWithIds.put(R.id.mainBottomTabTvMine, 18);
        sViewsWithIds.put(R.id.navigation_protruding, 19);
        sViewsWithIds.put(R.id.navigation_camera, 20);
    }

    /**
     * Arguments reach the parent in the order received. Callers must pass the five images, four
     * linear layouts, four text views, the ConstraintLayout and the AppCompatImageView in exactly
     * this sequence, because two views of the same type swapped here would compile and land in
     * each other's fields.
     */
    public ActivityMainBindingImpl(Object bindingComponent, View root, ImageView imageView1, ImageView imageView2,
            ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout1,
            LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView1,
            TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout,
            AppCompatImageView appCompatImageView) {
        super(bindingComponent, root, imageView1, imageView2, imageView3, imageView4, imageView5, linearLayout1,
                linearLayout2, linearLayout3, linearLayout4, textView1, textView2, textView3, textView4,
                constraintLayout, appCompatImageView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Only the dirty flag counts, since this binding has no included bindings to ask.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
