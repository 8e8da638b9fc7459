/*
 * Global-layout listener that measures the window's visible display frame on each layout pass and,
 * when that height differs from the one stored in the shared ContentLayoutHolder, recomputes the
 * content view's height and stores the new value. It depends on the holder that registered it for
 * the view, its params and the cached height.
 */
package phone.login;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/* Shrinks the content view while the soft keyboard covers part of the window. */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final ContentLayoutHolder holder;

    public KeyboardLayoutListener(ContentLayoutHolder contentLayoutHolder, Activity activity) {
        this.holder = contentLayoutHolder;
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ContentLayoutHolder contentLayoutHolder = this.holder;
        contentLayoutHolder.getClass();
        Rect rect = new Rect();
        View view = contentLayoutHolder.contentView;
        view.getWindowVisibleDisplayFrame(rect);
        // Visible height: the part of the window not hidden by system bars or the keyboard.
        int i = rect.bottom - rect.top;
        // Needed because requestLayout below causes another layout pass; the next call sees an
        // unchanged height and stops, instead of re-laying out forever.
        if (i != contentLayoutHolder.lastVisibleHeight) {
            Activity activity = this.activity;
            int screenHeight = ScreenUtils.getScreenHeight(activity);
            int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Full height is screen height plus status bar height, with the status bar counted as
            // 0 when the dimen resource is missing.
            int dimensionPixelSize = (identifier > 0 ? activity.getResources().getDimensionPixelSize(identifier) : 0) + screenHeight;
            int identifier2 = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Covered height is full height minus visible height minus status bar. Example: screen
            // 2000, status bar 100, visible 1200 gives full 2100 and covered 2100 - 1200 - 100 =
            // 800.
            int dimensionPixelSize2 = (dimensionPixelSize - i) - (identifier2 > 0 ? activity.getResources().getDimensionPixelSize(identifier2) : 0);
            FrameLayout.LayoutParams layoutParams = contentLayoutHolder.contentLayoutParams;
            // Only a covered area over a quarter of the full height shrinks the view: 800 > 525,
            // so height becomes 2100 - 800 = 1300; a smaller gap restores the full 2100.
            if (dimensionPixelSize2 > dimensionPixelSize / 4) {
                layoutParams.height = dimensionPixelSize - dimensionPixelSize2;
            } else {
                layoutParams.height = dimensionPixelSize;
            }
            view.requestLayout();
            contentLayoutHolder.lastVisibleHeight = i;
        }
    }
}
