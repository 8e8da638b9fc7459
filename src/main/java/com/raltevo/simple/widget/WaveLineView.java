/*
 * Animated voice waveform drawn on the RenderView thread. Four curves share one sine shape, damped
 * toward the edges by 4/(x^4+4), scaled by per-curve factors and scrolled over time. setVolume
 * sets a target level capped at 100, and each frame the shown amplitude steps toward it by
 * amplitudeScale, which is derived from sensibility. Sample positions are built lazily from the
 * canvas size on the first frame after a resume, and the damping value of each sample is cached
 * under its x times 1000. refreshCanvas stops the thread and repaints the surface once.
 */
package com.raltevo.simple.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.zenletia.ycfy.R;

import java.util.ArrayList;

public class WaveLineView extends RenderView {

    public int width;

    /**
     * Surface中心点Y坐标(相当于整个控件的中心点
     */
    public int centerY;

    /**
     * 当前音量
     */
    public float currentAmplitude = 0;

    /**
     * 灵敏度
     */
    public int sensibility;

    /**
     * 振幅最大值
     */
    public float maxAmplitude;

    /**
     * 波形移动速度，最好为浮点型，便于调节细微的速度
     */
    public float moveSpeed;

    //用于绘制正弦曲线集合的画笔
    public final Paint linePaint;

    /**
     * 每帧振幅变化量
     */
    public float amplitudeScale;
    //输入的音量
    public int volume = 30;

    /**
     * 堆焦曲线X点缓存
     */
    public float[] xPositions;

    /**
     * X点映射到[-2,2]区间的值
     */
    public float[] normalizedX;

    //用于采样的 曲线
    public final ArrayList wavePaths;

    //按x*1000缓存的衰减系数
    public final SparseArray pointCache;

    /**
     * 整个View的背景色
     */
    public int backgroundColor = Color.WHITE;

    //整个正弦波的颜色
    public int lineColor;
    /**
     * Number of segments across the width; the point arrays hold samplingSize + 1 entries so that
     * both edges are included.
     */
    public final int samplingSize;
    public final int thickLineWidth;
    public final int fineLineWidth;

    /**
     * Index 0 drives the thick front curve, and the negative factor draws its curve mirrored
     * across the centre line relative to the others.
     */
    public final float[] waveFactors;

    public boolean transparentBackground;


    public WaveLineView(Context context) {
        this(context,null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint = new Paint();
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        wavePaths = new ArrayList();
        // 因为每次都需要重复的执行同样的Path操作，故而缓存到数据中，节约开支
        for (int i = 0; i < 4; i++) {
            wavePaths.add(new Path());
        }
        pointCache = new SparseArray();
        // 每条曲线的振幅比例
        waveFactors = new float[]{0.6f , 0.35f , 0.1f , -0.1f};
        // 用户控制是否透明背景
        transparentBackground = false;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WaveLineView);
        backgroundColor = typedArray.getColor(R.styleable.WaveLineView_wlvBackgroundColor, Color.WHITE);
        samplingSize = typedArray.getInt(R.styleable.WaveLineView_wlvSamplingSize, 200);
        lineColor = typedArray.getColor(R.styleable.WaveLineView_wlvLineColor, Color.parseColor("#2782FF"));
        thickLineWidth = (int) typedArray.getDimension(R.styleable.WaveLineView_wlvThickLineWidth, 6);
        fineLineWidth = (int) typedArray.getDimension(R.styleable.WaveLineView_wlvFineLineWidth, 2);
        moveSpeed = typedArray.getFloat(R.styleable.WaveLineView_wlvMoveSpeed, 230);
        sensibility = typedArray.getInt(R.styleable.WaveLineView_wlvSensibility, 5);
        // A background color of 0 switches drawBackground to clearing the surface instead of
        // filling it.
        transparentBackground = backgroundColor == 0;
        typedArray.recycle();
        if (volume > 100) {
            volume = 100;
        }
        // Sensibility is kept within 1 to 10, so amplitudeScale, which is 0.35 times it, ranges
        // from 0.35 to 3.5 volume units per frame.
        if (sensibility > 10) {
            sensibility = 10;
        }
        if (sensibility < 1) {
            sensibility = 1;
        }
        // Placing the surface on top, with a translucent format, lets a cleared background show
        // what lies behind the view.
        setZOrderOnTop(true);
        if (getHolder() != null) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);

        }
    }

    @Override
    public final void drawBackground(Canvas canvas) {
        if (transparentBackground) {
            canvas.drawColor(backgroundColor, PorterDuff.Mode.CLEAR);
        } else {
            canvas.drawColor(backgroundColor);
        }
    }

    /**
     * 核心绘制
     */
    @Override
    public final void drawFrame(Canvas canvas, long elapsedTime) {
        // f counts half wave periods; since the phase uses f % 2, the default moveSpeed of 230
        // scrolls one full cycle every 460 ms.
        float f = elapsedTime / moveSpeed;
        if (xPositions == null || normalizedX == null || waveFactors == null) {
            initPoints(canvas);
        }
        resetPaths();
        // The shown amplitude moves one step per frame toward volume and snaps to it once within a
        // step. With sensibility 5 the step is 1.75, so rising from 0 to 30 takes 17 steps plus a
        // snap, 18 frames in all. A falling value is floored at twice the step.
        if (currentAmplitude < volume - amplitudeScale) {
            currentAmplitude += amplitudeScale;
        } else if (currentAmplitude > volume + amplitudeScale) {
            currentAmplitude = currentAmplitude < amplitudeScale * 2 ? (amplitudeScale * 2) : currentAmplitude - amplitudeScale;
        } else {
            currentAmplitude = volume;
        }
        for(int i = 0; i <= samplingSize; i++) {
            // Retries the setup when the canvas had no size yet; if the arrays are still unset,
            // the frame ends with only the background drawn.
            if (xPositions == null||normalizedX == null||waveFactors == null) {
                initPoints(canvas);
                if (xPositions == null||normalizedX == null||waveFactors == null) {
                    return;
                }
            }
            float f1 = xPositions[i];
            double num = maxAmplitude;
            float x = normalizedX[i];
            // The cache key is x truncated to thousandths, so x = -1.234 gives -1234, and samples
            // that share a key share one damping value.
            int i_x1000 = (int) (x * 1000);
            // y=Asin(wx+b)+h ，这里的共振函数为 y=4/(x^4+4)
            double sinNum = Math.sin(Math.PI * x - (f % 2) * Math.PI);
            double re;
            if (pointCache.indexOfKey(i_x1000) >= 0) {
                re = (double) pointCache.get(i_x1000);
            } else {
                // The damping is 1 at the centre x = 0 and 4/20 = 0.2 at the edges x = ±2, so the
                // wave is tallest in the middle.
                re = 4 / (Math.pow(x, 4) + 4);
                pointCache.put(i_x1000, re);
            }
            // finalY peaks at maxAmplitude, a third of the height, and each curve scales it by its
            // factor times currentAmplitude/100; for example, height 300, amplitude 100 and factor
            // 0.6 give at most 60 px from the centre.
            float finalY = (float) (sinNum * re * num);
            for(int mink = 0; mink < wavePaths.size(); mink++) {
                float offh = waveFactors[mink] * finalY * currentAmplitude * 0.01f;
                ((Path) wavePaths.get(mink)).lineTo(f1, centerY + offh);
            }
        }

        for(int k = 0; k < wavePaths.size(); k++) {
            ((Path) wavePaths.get(k)).moveTo(width, centerY);
        }

        for(int l = 0; l < wavePaths.size(); l++) {
            // Curve 0 is stroked thick at full opacity, and the others are stroked fine at alpha
            // 100 of 255.
            if (l == 0) {
                linePaint.setStrokeWidth(thickLineWidth);
                linePaint.setAlpha((int) 255.0f);
            } else {
                linePaint.setShader(null);
                linePaint.setStrokeWidth(fineLineWidth);
                linePaint.setAlpha((int) 100.0f);
            }
            canvas.drawPath((Path) wavePaths.get(l), linePaint);
        }
    }
    @Override
    public final void onResume() {
        // Clearing the positions makes the next frame rebuild its sample points from the canvas,
        // which picks up a size change made while paused.
        xPositions = null;
        super.onResume();
    }

    /**
     * 初始化需要绘制的点和点的对应关系
     * @param canvas 画布
     */
    public final void initPoints(Canvas canvas) {
        width = canvas.getWidth();
        int height = canvas.getHeight();
        // On a zero-sized canvas the arrays stay null, so drawFrame tries again on a later frame.
        if (width == 0 || height == 0) {
            return;
        }
        if (samplingSize == 0) {
            return;
        }
        centerY = height >> 1;
        maxAmplitude = height / 3.0f;
        // Sensibility and lineColor reach the drawing only here, so changes made through their
        // setters apply the next time points are built, such as after onResume.
        amplitudeScale = sensibility * 0.35f;

        xPositions = new float[samplingSize + 1];
        normalizedX = new float[samplingSize + 1];

        // Samples are evenly spaced; with width 1000 and 200 samples, there is a point every 5 px
        // from 0 to 1000 inclusive, and normalizedX maps them linearly onto -2 to 2.
        float f = (float) width / samplingSize;
        for(int i = 0; i <= samplingSize; i++) {
            float x = f * i;
            xPositions[i] = x;
            normalizedX[i] = x / width * 4 - 2;
        }

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(thickLineWidth);

    }

    /**
     * 重置所有的缓存曲线，并移动到(0, centerY)
     */
    public final void resetPaths() {
        // rewind keeps the paths' allocated storage, and moveTo starts each curve at the left edge
        // on the centre line.
        for(int i = 0; i < wavePaths.size(); i++) {
            ((Path) wavePaths.get(i)).rewind();
            ((Path) wavePaths.get(i)).moveTo(0, centerY);
        }
    }

    /**
     * 停止渲染线程并将画布手动刷新一次
     */
    public final void refreshCanvas() {
        Canvas canvas = null;
        // Clearing running and interrupting wakes the thread from its sleep, after which it skips
        // drawing until it is started again.
        this.resumed = false;
        if (renderThread != null && renderThread.running) {
            renderThread.running = false;
            renderThread.interrupt();
        }
        try {
            // A null canvas or any drawing failure is swallowed, and the canvas is posted only if
            // it was actually locked.
            canvas = getHolder().lockCanvas(null);
            drawBackground(canvas);
            // The reset paths hold only a start point, so stroking them adds nothing visible and
            // the surface shows just the background.
            resetPaths();
            for(int i = 0; i < wavePaths.size(); i++) {
                canvas.drawPath((Path) wavePaths.get(i), linePaint);
            }
        } catch (Exception ignored) {

        } finally {
            if (canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }


    /**
     * 0为透明背景
     */
    public void setBackGroundColor(int color) {
        backgroundColor = color;
        transparentBackground = color == 0;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setMoveSpeed(float speed) {
        // A larger speed scrolls more slowly, since one full wave cycle takes 2 × speed
        // milliseconds.
        moveSpeed = speed;
    }

    public void setSensibility(int sen) {
        sensibility = sen;
        if (sensibility > 10) {
            sensibility = 10;
        }
        if (sensibility < 1) {
            sensibility = 1;
        }
    }

    public void setVolume(int vol) {
        // A change no larger than amplitudeScale is ignored, so with a step of 1.75 going from 30
        // to 31 keeps 30. Before the first frame the step is 0, so any different value is
        // accepted. Accepted values are capped at 100.
        if (Math.abs(volume - vol) > amplitudeScale) {
            volume = vol;
            if (volume > 100) {
                volume = 100;
            }
        }
    }
}
