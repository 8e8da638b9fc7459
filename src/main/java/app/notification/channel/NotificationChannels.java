/*
 * Creates and looks up notification channels by fixed ids: upush_default, upush_silence, the
 * availability channel and the screen-capture channel. Each lookup uses the same id string as its
 * matching factory, so the two must stay equal. A created channel object is not registered until a
 * caller passes it to NotificationManager, and until then the lookup returns null. The file also
 * wraps a few unrelated camera, job and configuration calls.
 */
package app.notification.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobServiceEngine;
import android.content.res.Configuration;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.IBinder;
import android.util.Size;

public abstract class NotificationChannels {

    public static NotificationChannel createSilentChannel(String name) {
        // IMPORTANCE_MIN keeps notifications on this channel silent and out of the status bar.
        return new NotificationChannel("upush_silence", name, NotificationManager.IMPORTANCE_MIN);
    }

    public static NotificationChannel getDefaultChannel(NotificationManager manager) {
        return manager.getNotificationChannel("upush_default");
    }

    public static NotificationChannel createDefaultChannel(String name) {
        return new NotificationChannel("upush_default", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Unlike the other factories, this one fixes both the id and the user-visible name, so the
     * caller cannot set the name.
     */
    public static NotificationChannel createScreenCaptureChannel() {
        return new NotificationChannel("SCREEN_CAPTURE_CHANNEL", "Screen Capture Service", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class klass) {
        // Builds an output configuration from only a size and a target class, with no Surface
        // attached yet.
        return new OutputConfiguration(size, klass);
    }

    public static IBinder getServiceBinder(JobServiceEngine engine) {
        return engine.getBinder();
    }

    public static void setColorMode(Configuration config, int mode) {
        // Writes the public field directly, changing the caller's Configuration object.
        config.colorMode = mode;
    }

    public static NotificationChannel getSilentChannel(NotificationManager manager) {
        return manager.getNotificationChannel("upush_silence");
    }
}
