/*
 * Draws a small downward-pointing filled triangle whose size is fixed in device-independent
 * pixels. It ignores layout constraints, starts with a translucent dark fill, and redraws when the
 * color is changed at runtime.
 */
package com.raltevo.simple.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ArrowView extends View {

    public final Paint paint;

    /**
     * Converted from dp with the system display metrics and truncated to whole pixels, so at
     * density 3 the arrow is 15 px wide and 6 px tall.
     */
    public final int arrowWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, Resources.getSystem().getDisplayMetrics());
    public final int arrowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, Resources.getSystem().getDisplayMetrics());

    public final Path path = new Path();

    public ArrowView(Context context) {
        this(context,null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The triangle runs from the top-left corner to the top-right corner and then to the
        // middle of the bottom edge, so its point faces down inside a width-by-height box.
        path.moveTo(0f, 0f);
        path.lineTo(arrowWidth, 0f);
        path.lineTo(arrowWidth / 2f, arrowHeight);
        path.close();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#80000000"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so parent constraints such as match_parent never change
        // the arrow's size.
        setMeasuredDimension(arrowWidth,arrowHeight);
    }

    public void setColor(int color){
        paint.setColor(color);
        invalidate();
    }
}
