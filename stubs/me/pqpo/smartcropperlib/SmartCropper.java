// Stand-in for me.pqpo.smartcropperlib.SmartCropper (SmartCropper, served only by JitPack; the real
// one detects document edges with native OpenCV). Only the crop the app calls: it maps the chosen
// quadrilateral onto an upright rectangle.
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

public final class SmartCropper {

    private SmartCropper() {
    }

    /**
     * Crops {@code srcBmp} to the quadrilateral {@code cropPoints} (top-left, top-right,
     * bottom-right, bottom-left, in bitmap pixels) and straightens it.
     */
    public static Bitmap crop(Bitmap srcBmp, Point[] cropPoints) {
        if (srcBmp == null || cropPoints == null) {
            throw new IllegalArgumentException("srcBmp and cropPoints cannot be null");
        }
        if (cropPoints.length != 4) {
            throw new IllegalArgumentException("The length of cropPoints must be 4");
        }
        Point lt = cropPoints[0];
        Point rt = cropPoints[1];
        Point rb = cropPoints[2];
        Point lb = cropPoints[3];
        int width = (int) Math.max(distance(lt, rt), distance(lb, rb));
        int height = (int) Math.max(distance(lt, lb), distance(rt, rb));
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        float[] src = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap.Config config = srcBmp.getConfig() != null ? srcBmp.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap out = Bitmap.createBitmap(width, height, config);
        new Canvas(out).drawBitmap(srcBmp, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
