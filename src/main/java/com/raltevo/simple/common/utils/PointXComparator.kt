/*
 * Orders points by x coordinate alone, ignoring y.
 */
package com.raltevo.simple.common.utils

import android.graphics.Point

class PointXComparator : Comparator<Point> {
    override fun compare(o1: Point, o2: Point) = o1.x.compareTo(o2.x)
}
