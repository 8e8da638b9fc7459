/*
 * Static forwarders that set fields on Notification, Notification.Action and ShortcutInfo
 * builders. They also create a MediaSession, save CoordinatorLayout styleable data and bind a
 * service. Every setter changes the builder that is passed in, so the caller goes on to build that
 * same instance.
 */
package app.notification.builder;

import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.content.Intent;
import android.content.LocusId;
import android.content.ServiceConnection;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.media.session.MediaSession;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.raltevo.simple.MyApplication;

import java.util.concurrent.Executor;

public abstract class NotificationBuilderHelper {
    
    public static MediaSession createMediaSession(MyApplication app) {
        // Uses the fixed tag "mbr" and passes null for the optional session info Bundle.
        return new MediaSession(app, "mbr", null);
    }
    
    public static void setContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }
    
    public static void setBubbleMetadata(Notification.Builder builder, Notification.BubbleMetadata metadata) {
        builder.setBubbleMetadata(metadata);
    }
    
    public static void setLocusId(Notification.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }
    
    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }
    
    public static void setShortcutLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }
    
    public static void setLongLived(ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }
    
    public static void setPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }
    
    /**
     * This variant and the next differ only in which style argument is kept. This one passes
     * defStyleRes with defStyleAttr set to 0, and the next does the reverse.
     */
    public static void saveStyleableAttributesFirst(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray array, int defStyleRes) {
        layout.saveAttributeDataForStyleable(context, attrs, attributeSet, array, 0, defStyleRes);
    }
    
    public static void saveStyleableAttributesLast(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray array, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, attrs, attributeSet, array, defStyleAttr, 0);
    }
    
    public static boolean bindServiceWithFlags(Context context, Intent intent, ServiceConnection connection, Executor executor) {
        // Passes the fixed flags value 4225 unchanged. The executor runs the connection's
        // callbacks, and the returned boolean is bindService's own result.
        return context.bindService(intent, 4225, executor, connection);
    }
}
