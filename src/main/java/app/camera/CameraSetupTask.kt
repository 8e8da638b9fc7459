/*
 * Configures the CameraX use cases and binds them on the back camera. run() first sizes the
 * preview to the display's real pixel size. It then waits on the provider future and builds
 * capture and analysis use cases sized from the fragment's previewWidth and previewHeight. After
 * unbinding everything, it binds all three use cases to the fragment's lifecycle. It finishes by
 * installing touch-to-focus handling and asking the fragment to check the mode guide. Its results
 * go into the fragment's cameraProvider, imageCapture, imageAnalysis and camera fields.
 */
package app.camera

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import android.view.GestureDetector
import android.view.Surface
import android.view.WindowManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.common.util.concurrent.ListenableFuture
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.module.camera.preview.PreviewTouchListener
import com.raltevo.simple.module.camera.preview.CameraTouchFocusListener
import com.raltevo.simple.utils.ExecutorsUtils

class CameraSetupTask(private val previewView: PreviewView, private val fragment: CameraTranslationFragment, private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) : Runnable {
    override fun run() {
        // When a display lookup fails, the helpers return 0 or -1, and those values go straight
        // into the preview's target Size.
        val screenWidth = getDisplayRealWidth(previewView.context)
        val screenHeight = getDisplayRealHeight(previewView.context)
        val preview = Preview.Builder().setTargetResolution(Size(screenWidth, screenHeight)).build()
        preview.setSurfaceProvider(previewView.surfaceProvider)

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // get() blocks until the future completes and rethrows a failure wrapped in
        // ExecutionException.
        fragment.cameraProvider = cameraProviderFuture.get()
        fragment.imageCapture = ImageCapture.Builder()
                .setTargetRotation(Surface.ROTATION_0)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                .setIoExecutor(ExecutorsUtils.singleThreadExecutor)
                .setTargetResolution(Size(fragment.previewWidth, fragment.previewHeight))
                .build()
        fragment.imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setTargetRotation(Surface.ROTATION_0)
                .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                .setTargetResolution(Size(fragment.previewWidth, fragment.previewHeight))
                .build()
        // Earlier bindings are cleared first, so running this again rebinds fresh use cases rather
        // than adding to the old ones.
        fragment.cameraProvider?.unbindAll()
        // camera stays null when cameraProvider is null.
        fragment.camera = fragment.cameraProvider?.bindToLifecycle(fragment, cameraSelector, preview, fragment.imageCapture, fragment.imageAnalysis)

        // Gestures on the preview are passed to CameraTouchFocusListener through the gesture
        // detector.
        val detector = GestureDetector(previewView.context, CameraTouchFocusListener(previewView, fragment))
        previewView.setOnTouchListener(PreviewTouchListener(detector, 1))
        fragment.checkIfShowModeGuide(false)

    }

    // 0 when no window manager is available, -1 when there is no display
    private fun getDisplayRealWidth(context: Context): Int {
        // API 30 and up read the context's own display; older versions use the WindowManager's
        // default display.
        val display: Display? = if (Build.VERSION.SDK_INT >= 30) {
            context.display
        } else {
            // "window" is the string value of Context.WINDOW_SERVICE.
            val windowManager = context.getSystemService("window") as WindowManager? ?: return 0
            windowManager.defaultDisplay
        }
        if (display == null) {
            return -1
        }
        val metrics = DisplayMetrics()
        // Real metrics give the full display size, including areas behind system bars.
        display.getRealMetrics(metrics)
        return metrics.widthPixels
    }

    // 0 when no window manager is available, -1 when there is no display
    private fun getDisplayRealHeight(context: Context): Int {
        // This uses the same lookup as getDisplayRealWidth but returns heightPixels.
        val display: Display? = if (Build.VERSION.SDK_INT >= 30) {
            context.display
        } else {
            val windowManager = context.getSystemService("window") as WindowManager? ?: return 0
            windowManager.defaultDisplay
        }
        if (display == null) {
            return -1
        }
        val metrics = DisplayMetrics()
        display.getRealMetrics(metrics)
        return metrics.heightPixels
    }
}
