package com.raltevo.simple.common.utils

import android.graphics.Point

object SmartCropViewHelper {
    /**
     * Expects exactly four points (eight floats) and returns them as top-left, top-right,
     * bottom-right, bottom-left. For example, (10,50) (10,5) (90,8) (80,60) becomes (10,5) (90,8)
     * (80,60) (10,50). Fewer than four points fails at index 3.
     */
    fun toPoints(floatArray: FloatArray): Array<Point> = floatArrayToPoints(floatArray)

    fun floatArrayToPoints(floatArray: FloatArray): Array<Point> {
        require(floatArray.size % 2 == 0) {
            "FloatArray size must be even (each point requires 2 coordinates)"
        }

        val pointCount = floatArray.size / 2
        val points = Array(pointCount) { Point(0, 0) }

        // Convert float array to Points
        for (i in 0 until pointCount) {
            val x = floatArray[i * 2]
            val y = floatArray[i * 2 + 1]
            // toInt truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
            points[i] = Point(x.toInt(), y.toInt())
        }

        val formattedArray = Array(pointCount) { Point(0, 0) }
        // Sort points by X coordinate
        if (pointCount > 1) {
            // After sorting, the two leftmost points form the left edge and the other two form the
            // right edge. The sort is stable, so points with equal x keep their input order.
            points.sortWith(PointXComparator())
        }

        // For each pair of points (left and right vertical borders)
        // Sort by Y coordinate and assign in correct order (top-to-bottom)
        if (points[0].y <= points[1].y) {
            formattedArray[0] = points[0] // Top-left
            formattedArray[3] = points[1] // Bottom-left
        } else {
            formattedArray[0] = points[1] // Top-left
            formattedArray[3] = points[0] // Bottom-left
        }

        // For right vertical border (points[2] and points[3])
        // Sort by Y coordinate and assign in correct order (top-to-bottom)
        if (points[2].y <= points[3].y) {
            formattedArray[1] = points[2] // Top-right
            formattedArray[2] = points[3] // Bottom-right
        } else {
            formattedArray[1] = points[3] // Top-right
            formattedArray[2] = points[2] // Bottom-right
        }

        return formattedArray
    }

    /**
     * Returns null unless there are exactly four non-null inner lists of two numbers each.
     */
    fun fromNestedList(nestedList: List<List<Number>?>?): Array<Point>? {
        if (nestedList.isNullOrEmpty() || nestedList.size != 4) {
            return null
        }

        nestedList.forEach {
            if (it.isNullOrEmpty() || it.size != 2) return@fromNestedList null
        }

        val temp = FloatArray(8)
        var index = 0
        nestedList.forEach {
            // The earlier loop rules out null here. Each value is truncated to an Int first, so
            // 3.7 is stored as 3.0.
            it!!.toTypedArray().forEach { value ->
                temp[index++] = value.toInt().toFloat()
            }
        }

        return floatArrayToPoints(temp)
    }
}
