/*
 * Holds the activity's root content view and its layout params and registers a
 * KeyboardLayoutListener that resizes that view; lastVisibleHeight caches the last measured
 * visible height so the listener reacts only to changes.
 */
package phone.login;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public final class ContentLayoutHolder {
    public final View contentView;
    public final FrameLayout.LayoutParams contentLayoutParams;
    public int lastVisibleHeight;

    public ContentLayoutHolder(Activity activity) {
        // Precondition: setContentView must have run, otherwise the content FrameLayout has no
        // child, childAt is null and the next line throws.
        View childAt = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView = childAt;
        childAt.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, activity));
        this.contentLayoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
    }
}
