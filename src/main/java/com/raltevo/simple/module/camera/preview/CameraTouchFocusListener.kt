/*
 * Interprets gestures on the camera preview. A horizontal scroll or fling moves the camera mode
 * indicator one tab, and a single tap shows a brief focus marker and asks the camera to focus and
 * meter there. onDown resets the per-gesture state, so each gesture switches tabs at most once, by
 * scroll or by fling.
 */
package com.raltevo.simple.module.camera.preview

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import com.zenletia.ycfy.R
import com.raltevo.simple.utils.UiUtils
import kotlin.math.max

/**
 * 简单的对焦逻辑
 */
class CameraTouchFocusListener(private val previewView: PreviewView,private val fragment: CameraTranslationFragment) :
    GestureDetector.SimpleOnGestureListener() {
    /**
     * 滑动的距离
     */
    private var mDistanceY = 0.0f

    /**
     * 是否消费了fling
     */
    private var isConFling = false

    override fun onDown(e: MotionEvent): Boolean {
        mDistanceY = 0.0f
        isConFling = false
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float, velocityY: Float,
    ): Boolean {
        if (!isConFling) {
            // A positive velocityX, a rightward fling, selects the next tab, and any other value,
            // zero included, selects the previous one.
            if (velocityX > 0) {
                fragment.binding?.cameraPreviewBinding?.previewCameraIndicator?.run {
                    scrollToTab(getChildAt(currentIndex + 1))
                }
            } else {
                fragment.binding?.cameraPreviewBinding?.previewCameraIndicator?.run {
                    scrollToTab(getChildAt(currentIndex - 1))
                }
            }
            isConFling = true
        }
        mDistanceY = 0f
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        // mDistanceY sums the horizontal distanceX, which GestureDetector makes positive when the
        // finger moves left, so a leftward drag selects the next tab.
        mDistanceY += distanceX
        if (Math.abs(mDistanceY) > 0 && !isConFling) {
            if (mDistanceY > 0) {
                fragment.binding?.cameraPreviewBinding?.previewCameraIndicator?.run {
                    scrollToTab(getChildAt(currentIndex + 1))
                }
            } else {
                fragment.binding?.cameraPreviewBinding?.previewCameraIndicator?.run {
                    scrollToTab(getChildAt(currentIndex - 1))
                }
            }
            isConFling = true
            mDistanceY = 0f
        }
        return true
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val posX = x.toInt()
        val posY = y.toInt()
        // Here lastOrientation is the marker's side length in pixels; a zero value becomes 60 dp
        // in pixels and is kept for later taps.
        if (fragment.lastOrientation == 0) {
            fragment.lastOrientation = UiUtils.dpToPx(60f)
        }
        val popWidth = fragment.lastOrientation
        val popupWindow = PopupWindow(popWidth, popWidth)
        val imageView = ImageView(previewView.context)
        imageView.setImageResource(R.drawable.ic_camera_take_photo_focus)
        popupWindow.contentView = imageView
        // Half the marker size centres it on the tap, e.g. a 150 px marker tapped at x 400 starts
        // at x 325.
        val off = fragment.lastOrientation / 2
        popupWindow.animationStyle = R.style.TapPopupAnimation
        val px = max(posY + off, fragment.imageRotation + fragment.lastOrientation)
        popupWindow.showAsDropDown(previewView, posX - off, px)
        previewView.postDelayed({ //dismiss popupWindow
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }, 600L)
        previewView.playSoundEffect(SoundEffectConstants.CLICK)
        val factory = previewView.meteringPointFactory
        val point = factory.createPoint(x, y)
        // The preview's factory maps the tap's view coordinates to a metering point; a null camera
        // means no focus request.
        val build = FocusMeteringAction.Builder(point).build()
        fragment.camera?.cameraControl?.startFocusAndMetering(build)
        return true
    }
}
