/*
 * Static helpers that construct WindowInsetsAnimation objects and their lower and upper inset
 * bounds.
 */
package app.insets;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    public static void noOp() {}
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
    public static WindowInsetsAnimation createWindowInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        // durationMillis is in milliseconds, and typeMask selects which inset types the animation
        // covers.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
