/*
 * Static helpers that each make one field write or one call on a notification channel or on bitmap
 * decode options, so callers can switch off a channel's lights or vibration and set or clear the
 * preferred color space, output color space and output config of decode options.
 */
package app.compat2;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/**
 * Abstract and made only of static members, so it is used through the class name and is not
 * instantiated directly.
 */
public abstract class CompatHelper {

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace value) {
        options.inPreferredColorSpace = value;
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

}
