/*
 * Carries one gesture step, a time in milliseconds plus its touch points, across a Parcel.
 * writeToParcel writes the time and then the point array, and CREATOR reads them back in that same
 * order, so the two must change together. touchPointCount is not written; it is rebuilt from the
 * array length on read.
 */
package com.raltevo.simple.service.accessibility.core.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AutoGestureDescription$GestureStep implements Parcelable {
    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel out, int flags) {
        out.writeLong(timeMillis);
        out.writeParcelableArray(touchPoints, flags);
    }

    @NonNull
    public static final Parcelable.Creator<AutoGestureDescription$GestureStep> CREATOR = new Parcelable.Creator() {
        @Override
        public AutoGestureDescription$GestureStep createFromParcel(Parcel in) {
            AutoGestureDescription$GestureStep gestureStep = new AutoGestureDescription$GestureStep();
            gestureStep.timeMillis = in.readLong();
            Parcelable[] parcelablePoints = in.readParcelableArray(
                    AutoGestureDescription$TouchPoint.class.getClassLoader());
            // A null array, which is what a null touchPoints writes, gives a count of 0 and an
            // empty array rather than null.
            gestureStep.touchPointCount = (parcelablePoints == null) ? 0 : parcelablePoints.length;
            gestureStep.touchPoints = new AutoGestureDescription$TouchPoint[gestureStep.touchPointCount];
            for (int i = 0; i < gestureStep.touchPointCount; i++) {
                gestureStep.touchPoints[i] = (AutoGestureDescription$TouchPoint) parcelablePoints[i];
            }
            return gestureStep;
        }

        @Override
        public AutoGestureDescription$GestureStep[] newArray(int size) {
            return new AutoGestureDescription$GestureStep[size];
        }
    };

    public long timeMillis;
    public int touchPointCount;
    public AutoGestureDescription$TouchPoint[] touchPoints;
}// end class
