/*
 * Wraps the cropper view so that dragging cannot leave the crop quadrilateral under 20 units wide
 * or tall. The base view handles each touch first. On a move, the bounding box of its crop points
 * is checked. A shape that is too small is swapped for the last copy that passed, and a valid
 * shape is copied and kept as the new fallback.
 */
package com.raltevo.simple.module.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import me.pqpo.smartcropperlib.view.CropImageView

/**
 * 限制区域裁图
 * */
class ConstrainedCropImageView(context: Context, attributeSet: AttributeSet) :
    CropImageView(context, attributeSet) {

    /**
     * Holds copied Points rather than the live array, so the fallback shape stays as it was saved
     * even if the live points change.
     */
    private var lastValidCropPoints: Array<Point>? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //获取原始事件处理结果
        val originalResult = super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_MOVE) {
            if (cropPoints != null) {
                //计算裁切四边形的边界
                val minX = cropPoints.minOf { it.x }
                val maxX = cropPoints.maxOf { it.x }
                val minY = cropPoints.minOf { it.y }
                val maxY = cropPoints.maxOf { it.y }
                //判断裁剪框是否太小
                if (maxX - minX < 20 || maxY - minY < 20) {
                    //如果太小，就恢复上一个正常状态
                    lastValidCropPoints?.let {
                        // For example, points spanning x 100 to 115 give a width of 15, under 20,
                        // so the saved shape comes back; before any valid move is recorded there
                        // is nothing to restore.
                        cropPoints = it
                    }
                    return originalResult
                }
            }
            //记录此次正常状态
            lastValidCropPoints = cropPoints?.map { Point(it.x, it.y) }?.toTypedArray()
        }
        return originalResult
    }

}
