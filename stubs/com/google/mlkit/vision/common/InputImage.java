// Stand-in for com.google.mlkit.vision.common.InputImage of Google ML Kit (not served): a bitmap and
// its rotation.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public final class InputImage {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        // Lets through any multiple of 90, such as 360 or -90; ML Kit accepts only 0, 90, 180 or
        // 270.
        if (rotationDegrees % 90 != 0) {
            throw new IllegalArgumentException("rotationDegrees must be 0, 90, 180 or 270");
        }
        return new InputImage(bitmap, rotationDegrees);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
