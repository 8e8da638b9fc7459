/*
 * Implements the binder side of a media projection, where start may run only once. The counter
 * also drives isValid, and grant wraps the token in an Intent, as the consent result.
 */
package com.raltevo.simple.testing

import android.content.Intent
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.os.Bundle

/** The system's projection token: it starts once, as Android 14's does. */
class ProjectionToken : IMediaProjection.Stub() {
    var starts = 0
    override fun start(callback: IMediaProjectionCallback?) {
        // The post-increment lets the first call pass with 0. A second call sees 1 and throws
        // IllegalStateException, but the count still rises to 2.
        check(starts++ == 0) { "Cannot start already started MediaProjection" }
    }
    override fun stop() {}
    override fun canProjectAudio() = false
    override fun canProjectVideo() = true
    override fun canProjectSecureVideo() = false
    override fun applyVirtualDisplayFlags(flags: Int) = flags
    override fun registerCallback(callback: IMediaProjectionCallback?) {}
    override fun unregisterCallback(callback: IMediaProjectionCallback?) {}
    override fun getLaunchCookie() = null
    override fun getTaskId() = -1
    override fun setLaunchCookie(cookie: android.app.ActivityOptions.LaunchCookie?) {}
    override fun setTaskId(taskId: Int) {}
    /**
     * True after zero or one start, and false once a second start has been tried.
     */
    override fun isValid() = starts <= 1
    override fun notifyVirtualDisplayCreated(displayId: Int) {}

    /** The consent screen's answer to Allow: the result holding this token. */
    fun grant(): Intent = Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", this@ProjectionToken) })
}
