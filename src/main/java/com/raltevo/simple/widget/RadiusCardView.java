/*
 * Card view with its own radius for each corner. The built-in card radius is set to zero, and the
 * four radii are read from XML dimensions that default to 0. On each draw, the view's drawing
 * rectangle becomes a rounded-rect path, and the canvas is clipped to it before the card paints.
 */
package com.raltevo.simple.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zenletia.ycfy.R;

public class RadiusCardView extends CardView {


    public final float topLeftRadius;
    public final float topRightRadius;
    public final float bottomRightRadius;
    public final float bottomLeftRadius;

    public final Path clipPath = new Path();
    public final Rect drawingRect = new Rect();
    public final RectF roundRect = new RectF();

    public RadiusCardView(@NonNull Context context) {
        this(context,null);
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,	-1 );
    }

    public RadiusCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the standard card radius at zero, the per-corner clip is the only rounding.
        setRadius(0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        topLeftRadius = a.getDimension(R.styleable.RadiusCardView_rcv_topLeftRadius, 0);
        topRightRadius = a.getDimension(R.styleable.RadiusCardView_rcv_topRightRadius, 0);
        bottomRightRadius = a.getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadius, 0);
        bottomLeftRadius = a.getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadius, 0);
        a.recycle();

        // An empty ColorDrawable is transparent and replaces the card's default background.
        // Because it is non-null, the framework also stops skipping onDraw for this view group,
        // and the clipping below relies on onDraw running.
        setBackground(new ColorDrawable());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // getDrawingRect includes the scroll offsets, so the clip follows the visible area when
        // the view is scrolled.
        getDrawingRect(drawingRect);

        roundRect.top = drawingRect.top;
        roundRect.bottom = drawingRect.bottom;
        roundRect.left = drawingRect.left;
        roundRect.right = drawingRect.right;

        // Path radii come as x,y pairs per corner, clockwise from top-left, so each value is
        // repeated to get circular corners; for example, topLeftRadius 8 px gives an 8 by 8 arc.
        float[] radii = new float[]{
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
        };


        // Reset discards the previous frame's shape, so the path does not collect one rounded rect
        // per draw.
        clipPath.reset();
        clipPath.addRoundRect(roundRect, radii, Path.Direction.CW);

        // INTERSECT narrows the current clip to the rounded shape, so anything painted by
        // super.onDraw outside the corners is cut off.
        canvas.clipPath(clipPath, Region.Op.INTERSECT);

        super.onDraw(canvas);
    }
}
