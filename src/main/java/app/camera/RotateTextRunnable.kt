/*
 * Builds a 300 ms rotation from fromDegrees to toDegrees, stores it in fragment.rotateAnimation
 * and starts it on the given text view.
 */
package app.camera

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatTextView
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment

class RotateTextRunnable(private val fragment: CameraTranslationFragment, private val fromDegrees: Float, private val toDegrees: Float, private val textView: AppCompatTextView) : Runnable {
    override fun run() {
        // The pivot sits at 15% of the parent's width and height.
        fragment.rotateAnimation =
                RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_PARENT, 0.15F, Animation.RELATIVE_TO_PARENT, 0.15F)
                        .apply {
                            // fillAfter keeps the final angle once the animation ends, instead of
                            // snapping back.
                            fillAfter = true
                        }
        fragment.rotateAnimation?.duration = 300
        textView.startAnimation(fragment.rotateAnimation)
    }
}
