/*
 * Runs a foreground service that keeps a floating button over other apps and drives subtitle
 * translation from it. A tap while idle either opens SubtitleTranslateActivity to get a
 * screen-capture grant or shows SubtitleRegionLayout. Confirming a region starts a HandlerThread,
 * a MediaProjection, an ImageReader and a virtual display whose frames go to OcrImageListener, and
 * opens SubtitleTranslationView above the region. Capture state lives in the shared
 * SubtitleTranslateManager object. stopTranslation releases that state and removes the overlays,
 * and it runs for every status code, on a second tap and in onDestroy.
 */
package com.raltevo.simple.module.subtitle.floating

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Rect
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewManager
import android.view.WindowManager

import androidx.core.app.NotificationCompat

import com.zenletia.ycfy.R
import com.raltevo.simple.module.subtitle.OcrImageListener
import com.raltevo.simple.module.subtitle.StartTranslateCallback
import com.raltevo.simple.module.subtitle.SubtitleTranslateActivity
import com.raltevo.simple.module.subtitle.SubtitleTranslateManager
import com.raltevo.simple.module.subtitle.SubtitleTranslateSp
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.ScreenUtil
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.UiUtils

import app.notification.channel.NotificationChannels

import kotlin.jvm.internal.Ref

/**
 * onBind returns null, so the service is only started, never bound, and all setup happens in
 * onCreate.
 */
class SubtitleFloatService : Service() {

    /**
     * These are process-wide, not per instance: running is true only between the end of onCreate
     * and onDestroy, and stateListener hears true and then false at those two points.
     */
    companion object {
        var running = false
        var stateListener: ((running: Boolean) -> Unit)? = null
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Each field is null while its overlay is not shown; teardown removes the view from its own
     * WindowManager first and then clears the field.
     */
    private var floatButton: SubtitleFloatButton? = null
    private var guideView: SubtitleFloatGuideView? = null
    private var regionLayout: SubtitleRegionLayout? = null
    private var translationView: SubtitleTranslationView? = null

    /**
     * Capture is released only while isTranslating is set, so a second call skips the release and
     * only resets the button and the overlays. The virtual display is released before the reader
     * whose surface it draws into, and the projection is stopped last.
     */
    private fun stopTranslation() {
        // The flag is cleared before the resources, so anything that checks isTranslating while
        // teardown runs already sees the stop.
        if (SubtitleTranslateManager.isTranslating) {
            SubtitleTranslateManager.isTranslating = false
            SubtitleTranslateManager.translateThread?.quitSafely()
            SubtitleTranslateManager.virtualDisplay?.release()
            SubtitleTranslateManager.imageReader?.close()
            SubtitleTranslateManager.mediaProjection?.stop()
        }
        // isTranslating is always false by this point, whether or not capture was running, so the
        // button always gets the stop drawable here.
        floatButton?.buttonView?.setImageResource(
            if (SubtitleTranslateManager.isTranslating) {
                R.drawable.ic_subtitle_translate_float_start
            } else {
                R.drawable.ic_subtitle_translate_float_stop
            }
        )
        // The region picker and the result view are removed even when nothing was capturing, so a
        // call made while the picker is open also closes it.
        removeRegionLayout()
        translationView?.windowManager?.removeViewImmediate(translationView)
        translationView = null
    }

    /**
     * Clearing the field matters: the tap handler returns early while regionLayout is set, so a
     * stale reference would block every later start.
     */
    private fun removeRegionLayout() {
        regionLayout?.windowManager?.removeViewImmediate(regionLayout)
        regionLayout = null
    }

    /**
     * A new instance has floatButton null, so the button block below always runs here, and the
     * status callback is installed after it.
     */
    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from Android O, so older versions post the notification
        // without creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val screenCaptureChannel = NotificationChannels.createScreenCaptureChannel()
            getSystemService(NotificationManager::class.java).createNotificationChannel(screenCaptureChannel)
        }
        // The stop action sends an explicit broadcast to StopServiceReceiver. FLAG_IMMUTABLE is
        // required for PendingIntents on newer Android, and FLAG_UPDATE_CURRENT reuses any
        // existing intent with request code 0.
        val stopIntent = PendingIntent.getBroadcast(this, 0, Intent(this, StopServiceReceiver::class.java).apply {
            action = "action_stop_subtitle_float_service"
        }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // The service goes to the foreground before any capture can start, because screen capture
        // on recent Android requires a running foreground service.
        startForeground(1,
            NotificationCompat.Builder(this, "SCREEN_CAPTURE_CHANNEL")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.app_ts_subtitle_translate_notification_content))
                .setSmallIcon(R.drawable.ts_app_logo).setPriority(0)
                .addAction(R.drawable.ic_stop_subtitle_service,
                    getString(R.string.app_ts_subtitle_translate_notification_stop_button_text), stopIntent)
                .build())
        if (floatButton == null) {
            SubtitleFloatButton(this).apply {
                scheduleFade()
                // A tap toggles the state. While translating it stops. Otherwise it does nothing
                // if a picker is already open, asks for a grant if none is stored, and opens the
                // region picker if one is.
                onClickFloatButton = click@{
                    if (SubtitleTranslateManager.isTranslating) {
                        stopTranslation()
                    } else {
                        if (null != regionLayout) {
                            return@click
                        }
                        // A grant serves one capture, so after a stop the subtitle screen asks for
                        // screen capture again, as on the first start.
                        if (SubtitleTranslateManager.projectionData == null) {
                            startActivity(Intent(this@SubtitleFloatService, SubtitleTranslateActivity::class.java)
                                .putExtra(SubtitleTranslateActivity.KEY_REQUEST_CAPTURE, true)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            return@click
                        }
                        // The picker is added to its own window with its own params. It reports
                        // two rects on confirm: rect is saved and used to place the result view,
                        // and region goes to SubtitleTranslateManager.region.
                        regionLayout = SubtitleRegionLayout(this@SubtitleFloatService, null).apply {
                            // The picker is removed first in every case. If the network or
                            // time-limit check fails, stopTranslation has nothing to release, so
                            // it only resets the button.
                            onConfirm = { rect: Rect, region: Rect ->
                                removeRegionLayout()
                                if (SubtitleTranslateManager.isOnlineTranslate() &&
                                    !NetworkUtils.isNetworkConnected(this@SubtitleFloatService)) {
                                    ToastUtils.showToastRes(R.string.app_ts_offline_download_net_error)
                                    stopTranslation()
                                } else if (SubtitleTranslateManager.isOnlineTranslate() &&
                                    SubtitleTranslateManager.isTimeLimitReached(0L, SystemClock.elapsedRealtime(), false)) {
                                    ToastUtils.showToastRes(R.string.app_ts_subtitle_translate_time_limit_toast)
                                    stopTranslation()
                                } else {
                                    // Saved as left,top,right,bottom. For example, a rect from
                                    // (40,1200) to (1040,1500) is stored as "40,1200,1040,1500".
                                    SubtitleTranslateSp.prefs.putString2("key_subtitle_region",
                                        "${rect.left},${rect.top},${rect.right},${rect.bottom}")
                                    SubtitleTranslateManager.region.set(region)
                                    // If capture is already running, a new confirm only updates
                                    // the stored region and the button, and keeps the existing
                                    // projection.
                                    if (!SubtitleTranslateManager.isTranslating) {
                                        SubtitleTranslateManager.isTranslating = true
                                        // The Handler on this thread runs translateRunnable and
                                        // also receives the ImageReader callbacks, so both run off
                                        // the main thread.
                                        SubtitleTranslateManager.translateThread =
                                            HandlerThread("SubtitleTranslateManager").apply {
                                                start()
                                            }
                                        SubtitleTranslateManager.handler =
                                            Handler(SubtitleTranslateManager.translateThread!!.looper)
                                        // These are the same checks again. On failure
                                        // statusCallback runs stopTranslation at once, which tears
                                        // down the thread just started.
                                        if (SubtitleTranslateManager.isOnlineTranslate() &&
                                            !NetworkUtils.isNetworkConnected(this@SubtitleFloatService)) {
                                            SubtitleTranslateManager.statusCallback?.invoke(-1)
                                        } else if (SubtitleTranslateManager.isOnlineTranslate() &&
                                            SubtitleTranslateManager.isTimeLimitReached(0L, SystemClock.elapsedRealtime(), false)) {
                                            SubtitleTranslateManager.statusCallback?.invoke(-2)
                                        } else {
                                            // Clearing pendingResult and setting startTime happen
                                            // before translateRunnable is posted, so the first run
                                            // sees a fresh session.
                                            SubtitleTranslateManager.pendingResult = null
                                            SubtitleTranslateManager.startTime = SystemClock.elapsedRealtime()
                                            SubtitleTranslateManager.handler?.post(
                                                SubtitleTranslateManager.translateRunnable)
                                            // projectionIntent must already hold the
                                            // screen-capture grant, or the !! throws. It is used
                                            // up here: Android 14 refuses it a second time.
                                            val mediaProjection = (getSystemService(
                                                MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).getMediaProjection(
                                                SubtitleTranslateManager.resultCode,
                                                SubtitleTranslateManager.projectionData!!)
                                            SubtitleTranslateManager.projectionData = null
                                            // StartTranslateCallback is registered on
                                            // callbackHandler, not on the translate handler, so it
                                            // keeps running after translateThread quits.
                                            mediaProjection.registerCallback(
                                                StartTranslateCallback(),
                                                SubtitleTranslateManager.callbackHandler)
                                            SubtitleTranslateManager.mediaProjection = mediaProjection
                                            val displayMetrics = this@SubtitleFloatService.resources.displayMetrics
                                            val densityDpi = displayMetrics.densityDpi
                                            // The reader and the virtual display share the same
                                            // width, height and densityDpi, so each captured frame
                                            // matches the screen pixel for pixel.
                                            val width = ScreenUtil.getScreenWidth()
                                            val height = ScreenUtil.getScreenHeight()
                                            // With a maximum of one image, the reader holds a
                                            // single frame at a time, and the listener must close
                                            // it before the next one can be acquired.
                                            SubtitleTranslateManager.imageReader = ImageReader.newInstance(width,
                                                height, 1, 1)
                                            // A mutable long that is handed to OcrImageListener,
                                            // which can update it from one frame to the next.
                                            val ref = Ref.LongRef()
                                            SubtitleTranslateManager.imageReader?.setOnImageAvailableListener(
                                                OcrImageListener(ref, this@SubtitleFloatService),
                                                SubtitleTranslateManager.handler)
                                            // The virtual display mirrors the screen into the
                                            // reader's surface. It is passed no callback and a
                                            // null handler, so its own events are not watched
                                            // here.
                                            SubtitleTranslateManager.virtualDisplay =
                                                SubtitleTranslateManager.mediaProjection?.createVirtualDisplay(
                                                    "ScreenCapture",
                                                    width,
                                                    height,
                                                    densityDpi,
                                                    16,
                                                    SubtitleTranslateManager.imageReader!!.surface,
                                                    null as? VirtualDisplay.Callback,
                                                    null as Handler?)
                                        }
                                    }
                                    // This runs after each confirm that passes the first checks.
                                    // isTranslating is true here unless the second checks invoked
                                    // statusCallback, which stops translation.
                                    floatButton?.buttonView?.setImageResource(
                                        if (SubtitleTranslateManager.isTranslating) {
                                            R.drawable.ic_subtitle_translate_float_start
                                        } else {
                                            R.drawable.ic_subtitle_translate_float_stop
                                        }
                                    )
                                    // The translation view sits 144 dp above the region, clamped
                                    // at 0. For example, at 3 px per dp with rect.top at 300 px,
                                    // 300 - 432 is negative, so y becomes 0.
                                    val regionTopY = (rect.top - UiUtils.dpToPx(144f)).coerceAtLeast(0)
                                    // The view is created only once. A later confirm keeps the
                                    // existing view at its first position, even if the region has
                                    // moved.
                                    if (null == translationView) {
                                        val view = SubtitleTranslationView(this@SubtitleFloatService, null)
                                        translationView = view
                                        val params = view.windowLayoutParams
                                        params.y = regionTopY
                                        view.windowManager.addView(view, params)
                                    }
                                }
                            }
                            // Cancelling only removes the picker; no capture is started and the
                            // button keeps its drawable.
                            onClose = {
                                removeRegionLayout()
                            }
                            val params = windowParams
                            windowManager.addView(this, params)
                        }
                    }
                }
                // Any touch on the button dismisses the first-run guide if it is still shown.
                onTouchAction = touch@{
                    if (guideView == null) {
                        return@touch
                    }
                    guideView?.windowManager?.removeViewImmediate(guideView)
                    guideView = null
                }
                floatButton = this
            }
            // The flag is written before the guide is added, so the guide appears on only one
            // service start.
            if (!SubtitleTranslateSp.prefs.getBoolean2("key_float_view_shown", false)) {
                SubtitleTranslateSp.prefs.putBoolean2("key_float_view_shown", true)
                // The guide's position comes from the button's window params. x is 189.5 dp left
                // of the button, and y is 40 - 16.5 = 23.5 dp below it. For example, at 2 px per
                // dp and a button y of 300, y = 300 + 80 - 33 = 347.
                val guideY = floatButton!!.mWindowLayoutParams.y + UiUtils.dpToPx(40f)
                guideView = SubtitleFloatGuideView(this, null).apply {
                    val params = windowParams
                    params.x = floatButton!!.mWindowLayoutParams.x - UiUtils.dpToPx(189.5f)
                    params.y = guideY - UiUtils.dpToPx(16.5f)
                    windowManager.addView(this, params)
                }
                // Removes the guide after 5 s and clears guideView. If it was touched away first,
                // guideView is null and this does nothing.
                UiRunner.postDelayed(5000, Runnable {
                    guideView?.windowManager?.removeViewImmediate(guideView)
                    guideView = null
                })
            }
            // The button window is added only after the guide, and it uses the params that the
            // guide offsets were read from.
            floatButton?.let {
                it.windowManager.addView(it, it.mWindowLayoutParams)
            }
        }
        // -1: no network, -2: time limit reached, -3: no screen image received, -4: stop
        SubtitleTranslateManager.statusCallback = { value: Int ->
            when (value) {
                -4 -> {
                    stopTranslation()
                }
                -3 -> {
                    stopTranslation()
                    // The dialog is added to its own overlay window, and the service keeps no
                    // field for it, so stopTranslation and onDestroy do not touch it.
                    val view = ImageReadTimeoutDialog(this@SubtitleFloatService)
                    val manager: ViewManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val params = WindowManager.LayoutParams().apply {
                        // The dialog is 80% of the screen width; for example, a 1080 px wide
                        // screen gives 864 px.
                        width = (view.resources.displayMetrics.widthPixels * 0.8).toInt()
                        height = -2
                        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        } else {
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                        }
                        flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                        dimAmount = 0.6f
                        format = PixelFormat.RGBA_8888
                        gravity = Gravity.CENTER
                    }
                    manager.addView(view, params)
                }
                -2 -> {
                    ToastUtils.showToastRes(R.string.app_ts_subtitle_translate_time_limit_toast)
                    stopTranslation()
                }
                -1 -> {
                    ToastUtils.showToastRes(R.string.app_ts_offline_download_net_error)
                    stopTranslation()
                }
            }
        }
        // The flag is set only after the button and the status callback are in place, so a
        // listener told true finds both ready.
        running = true
        stateListener?.invoke(true)
    }

    /**
     * stopTranslation runs before the button is removed so that capture is released first.
     * statusCallback is then cleared so that later status codes no longer reach this destroyed
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification posted in onCreate.
        stopForeground(true)
        stopTranslation()
        floatButton?.windowManager?.removeViewImmediate(floatButton)
        floatButton = null
        guideView?.windowManager?.removeViewImmediate(guideView)
        guideView = null
        SubtitleTranslateManager.statusCallback = null
        running = false
        stateListener?.invoke(false)
    }

    class StopServiceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only the action string set on the notification's PendingIntent stops the service;
            // any other action is ignored.
            if (intent?.action == "action_stop_subtitle_float_service") {
                context?.stopService(Intent(context, SubtitleFloatService::class.java))
            }
        }
    }
}
