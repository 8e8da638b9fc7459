/*
 * Thin static wrappers over ContentInfo.Builder, OutcomeReceiver and Notification builders. A
 * caller creates a builder with one of the two factories, applies the setters, and builds it
 * elsewhere.
 */
package app.contentinfo;

import android.app.Notification;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;

public abstract class ContentInfoHelper {
    
    public static void noOp() {}
    
    public static OutcomeReceiver asOutcomeReceiver(Object receiver) {
        // An unchecked cast: a non-OutcomeReceiver throws ClassCastException, and null passes
        // through as null.
        return (OutcomeReceiver) receiver;
    }
    
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
    
    /**
     * The setters change the given builder in place and return nothing, so the caller must keep
     * its own reference to the builder.
     */
    public static void setSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }
    
    public static void setClip(ContentInfo.Builder builder, ClipData clip) {
        builder.setClip(clip);
    }
    
    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
    
    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
    
    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
    
    public static ContentInfo.Builder createContentInfoBuilderFrom(ContentInfo info) {
        // Starts the new builder with the fields of an existing ContentInfo, so callers can copy
        // it and change only some values.
        return new ContentInfo.Builder(info);
    }
    
    public static void setAuthenticationRequired(Notification.Action.Builder builder, boolean required) {
        builder.setAuthenticationRequired(required);
    }
    
    public static void setForegroundServiceBehavior(Notification.Builder builder, int behavior) {
        builder.setForegroundServiceBehavior(behavior);
    }
}
