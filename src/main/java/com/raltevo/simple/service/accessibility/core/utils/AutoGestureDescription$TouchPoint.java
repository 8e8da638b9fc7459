/*
 * Holds one touch point of a gesture stroke, with its position, stroke ids and path start and end
 * flags, and moves it through a Parcel. writeToParcel and CREATOR use the same field order: the
 * two stroke ids, one int packing both flags, then x and y. Any change to one side must be
 * mirrored on the other.
 */
package com.raltevo.simple.service.accessibility.core.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AutoGestureDescription$TouchPoint implements Parcelable {
    public float x;
    public float y;

    public int strokeId;
    public int continuedStrokeId;
    public boolean isStartOfPath;
    public boolean isEndOfPath;

    @Override
    public String toString() {
        return "TouchPoint{"
                + "mStrokeId=" + strokeId
                + ", mContinuedStrokeId=" + continuedStrokeId
                + ", mIsStartOfPath=" + isStartOfPath
                + ", mIsEndOfPath=" + isEndOfPath
                + ", mX=" + x
                + ", mY=" + y
                + '}';
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(strokeId);
        out.writeInt(continuedStrokeId);
        // Bit 0 marks the path start and bit 1 its end; a point that both starts and ends a path
        // writes 3.
        out.writeInt((isStartOfPath ? 0x00000001 : 0) | (isEndOfPath ? 0x00000002 : 0));
        out.writeFloat(x);
        out.writeFloat(y);
    }

    @NonNull
    public static final Parcelable.Creator<AutoGestureDescription$TouchPoint> CREATOR = new Parcelable.Creator() {
        @Override
        public AutoGestureDescription$TouchPoint createFromParcel(Parcel in) {
            AutoGestureDescription$TouchPoint touchPoint = new AutoGestureDescription$TouchPoint();
            touchPoint.strokeId = in.readInt();
            touchPoint.continuedStrokeId = in.readInt();
            int booleans = in.readInt();
            // Each flag is read back from its own bit, so any other bits in the int are ignored.
            touchPoint.isStartOfPath = (booleans & 0x00000001) != 0;
            touchPoint.isEndOfPath = (booleans & 0x00000002) != 0;
            touchPoint.x = in.readFloat();
            touchPoint.y = in.readFloat();
            return touchPoint;
        }

        @Override
        public AutoGestureDescription$TouchPoint[] newArray(int size) {
            return new AutoGestureDescription$TouchPoint[size];
        }
    };
}// end class
