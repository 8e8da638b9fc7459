// Stand-in for me.pqpo.smartcropperlib.view.CropImageView (SmartCropper, served only by JitPack): an
// ImageView that shows the bitmap to crop and a quadrilateral whose corners can be dragged. It does
// no edge detection (native in the real library): a new image starts with the whole image selected.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {

    private static final float TOUCH_SLOP_PX = 48f;

    private Bitmap bitmap;
    /** Corners in bitmap pixels: top-left, top-right, bottom-right, bottom-left. */
    private Point[] cropPoints;
    /**
     * Stored but never read in this stub, so setImageToCrop always selects the whole image; in the
     * library, this flag decides whether a new image is scanned for document edges.
     */
    private boolean autoScanEnable = true;
    /**
     * Never read by onDraw in this stub, so no guide lines appear; the library draws guide lines
     * inside the selection when this is true.
     */
    private boolean showGuideLine = true;
    private boolean dragLimit = true;
    private int draggingIndex = -1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
    }

    public void setImageToCrop(Bitmap bmp) {
        bitmap = bmp;
        setImageBitmap(bmp);
        setFullImgCrop();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    public void setCropPoints(Point[] points) {
        if (bitmap == null) {
            return;
        }
        cropPoints = checkPoints(points) ? points : fullImagePoints();
        invalidate();
    }

    /** Selects the whole image. */
    public void setFullImgCrop() {
        cropPoints = bitmap == null ? null : fullImagePoints();
        invalidate();
    }

    /** True when there are four corners forming a convex quadrilateral. */
    public boolean checkPoints(Point[] points) {
        if (points == null || points.length != 4) {
            return false;
        }
        for (Point p : points) {
            if (p == null) {
                return false;
            }
        }
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = points[i];
            Point b = points[(i + 1) % 4];
            Point c = points[(i + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            if (cross == 0) {
                return false;
            }
            int s = cross > 0 ? 1 : -1;
            if (sign != 0 && s != sign) {
                return false;
            }
            sign = s;
        }
        return true;
    }

    public void setAutoScanEnable(boolean enable) {
        autoScanEnable = enable;
    }

    public void setShowGuideLine(boolean showGuideLine) {
        this.showGuideLine = showGuideLine;
        invalidate();
    }

    public void setDragLimit(boolean dragLimit) {
        this.dragLimit = dragLimit;
    }

    private Point[] fullImagePoints() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    /**
     * Draws only the quadrilateral's outline, mapped from bitmap to view coordinates by the image
     * matrix; the library also draws the corner anchor points.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropPoints == null || bitmap == null) {
            return;
        }
        float[] pts = new float[8];
        for (int i = 0; i < 4; i++) {
            pts[i * 2] = cropPoints[i].x;
            pts[i * 2 + 1] = cropPoints[i].y;
        }
        getImageMatrix().mapPoints(pts);
        path.reset();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < 4; i++) {
            path.lineTo(pts[i * 2], pts[i * 2 + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropPoints == null || bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingIndex = nearestPoint(event.getX(), event.getY());
                return draggingIndex >= 0 || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (draggingIndex >= 0) {
                    float[] p = toBitmap(event.getX(), event.getY());
                    int x = Math.round(p[0]);
                    int y = Math.round(p[1]);
                    if (dragLimit) {
                        x = Math.max(0, Math.min(bitmap.getWidth(), x));
                        y = Math.max(0, Math.min(bitmap.getHeight(), y));
                    }
                    cropPoints[draggingIndex] = new Point(x, y);
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = draggingIndex >= 0;
                draggingIndex = -1;
                if (wasDragging) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private int nearestPoint(float x, float y) {
        float[] pts = new float[8];
        for (int i = 0; i < 4; i++) {
            pts[i * 2] = cropPoints[i].x;
            pts[i * 2 + 1] = cropPoints[i].y;
        }
        getImageMatrix().mapPoints(pts);
        int best = -1;
        double bestDistance = TOUCH_SLOP_PX;
        for (int i = 0; i < 4; i++) {
            double d = Math.hypot(pts[i * 2] - x, pts[i * 2 + 1] - y);
            if (d <= bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    private float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p;
    }
}
