/*
 * Snaps raw orientation readings to 0, 90, 180 or 270 and, whenever the snapped angle changes,
 * passes onChange a from/to degree pair chosen by the old and new angle. Readings in the gaps
 * between bands are dropped, so the last angle holds until the device clearly enters another band.
 */
package com.raltevo.simple.module.camera.preview

import android.content.Context
import android.view.OrientationEventListener

internal class MyOrientationEventListener(
    context: Context,
    private val onChange: (Float, Float) -> Unit,
) :
    OrientationEventListener(context) {
    
    /**
     * Starts at 0, so the first reading in the 0 band triggers no callback.
     */
    private var lastOrientation: Int = 0
    
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        val tmp = when (orientation) {
            // Readings below 10 or above 300 snap to 0; 70 snaps to 90, while 120 falls in a gap
            // and returns with no callback.
            !in 10..300 -> 0
            in 65..<100 -> 90
            in 145..<190 -> 180
            in 245..<280 -> 270
            else -> return
        }
        if (lastOrientation != tmp) {
            // For example, going from 0 to 90 yields (0, -90), and going from 90 back to 0 yields
            // (270, 360).
            val (fromDegrees, toDegrees) = when {
                (tmp == 90) && (lastOrientation == 0) -> 0 to -90
                (tmp == 270) && (lastOrientation == 0) -> 0 to 90
                (tmp == 0) && (lastOrientation == 90) -> 270 to 360
                (tmp == 0) && (lastOrientation == 270) -> 90 to 0
                (tmp == 180) && (lastOrientation == 270) -> 90 to 180
                (tmp == 270) && (lastOrientation == 180) -> 180 to 90
                (tmp == 180) && (lastOrientation == 90) -> 270 to 180
                (tmp == 90) && (lastOrientation == 180) -> 180 to 270
                (tmp == 180) && (lastOrientation == 0) -> 0 to 180
                (tmp == 0) && (lastOrientation == 180) -> 180 to 0
                (tmp == 270) && (lastOrientation == 90) -> 270 to 90
                (tmp == 90) && (lastOrientation == 270) -> 90 to 270
                else -> 0 to 0
            }
            onChange(fromDegrees.toFloat(), toDegrees.toFloat())
            // Stored only after onChange returns, so the next pair is computed from this angle.
            lastOrientation = tmp
        }
    }
}
