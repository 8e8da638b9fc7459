/*
 * Base SurfaceView that draws continuously on its own thread. surfaceCreated makes a new
 * RenderThread that holds only a weak reference to the view. onResume or a window focus change
 * marks the thread running and starts it once. About every 16 ms the thread takes a lock shared by
 * all instances and locks the surface canvas. It then lets the subclass paint the background and,
 * if the view is resumed, a frame given the milliseconds since the thread began, before posting
 * the canvas. surfaceDestroyed clears running and sets stopped, which ends the loop.
 */
package com.raltevo.simple.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class RenderView extends SurfaceView implements SurfaceHolder.Callback {

    public RenderThread renderThread;
    public boolean resumed = false;

    /**
     * Static, so every RenderView in the process draws and tears down under this one monitor.
     */
    public static final Object lock = new Object();

    public static class RenderThread extends Thread {
        /**
         * Weak, so the thread does not keep a view alive; once the view is gone, the holder check
         * fails and drawing stops.
         */
        public WeakReference viewRef;
        /**
         * running pauses drawing while the loop keeps sleeping; stopped ends the loop for good.
         */
        public boolean running;
        public boolean stopped;

        public RenderThread(String name) {
            super(name);
        }

        public final RenderView getView() {
            return (RenderView) viewRef.get();
        }

        @Override
        public final void run() {
            // The start time is fixed once, so elapsedTime keeps growing across pauses instead of
            // restarting when drawing resumes.
            long start = System.currentTimeMillis();
            while (!stopped) {
                synchronized (lock) {
                    if (running) {
                        if (
                                (getView() != null ? getView().getHolder() : null) != null &&
                                        getView() != null
                        ) {
                            Canvas canvas = (getView() != null ? getView().getHolder() : null).lockCanvas();

                            if (canvas != null) {
                                getView().drawBackground(canvas);

                                if (getView().resumed) {
                                    getView().drawFrame(canvas, System.currentTimeMillis() - start);
                                }

                                (getView() != null ? getView().getHolder() : null).unlockCanvasAndPost(canvas);
                            }
                        } else {
                            // If the view or holder is missing, running is set to false, and
                            // drawing stays off until startRenderThread is called again.
                            running = false;
                        }
                    }
                }
                try {
                    // Sleeping outside the lock lets surfaceDestroyed and other views take it
                    // between frames. The 16 ms pause caps drawing at about 60 frames per second,
                    // plus the drawing time.
                    sleep(16);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public RenderView(Context context) {
        this(context, null);
    }

    public RenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public void onResume() {
        resumed = true;
        startRenderThread();
    }


    public final void startRenderThread() {
        // Acts only on an existing thread that is not running. start() is called only in the NEW
        // state because a Thread can be started once, so later calls just set running again.
        if (renderThread != null && !renderThread.running) {
            renderThread.running = true;
            try {
                if (renderThread.getState() == Thread.State.NEW)
                    renderThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void drawBackground(Canvas canvas);

    public abstract void drawFrame(Canvas canvas, long elapsedTime);

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        // With focus and resumed, onResume runs, and a subclass may override it. In every other
        // case, including focus loss, startRenderThread still runs and resumes drawing if a paused
        // thread exists.
        if (hasWindowFocus && resumed) {
            onResume();
        } else {
            startRenderThread();
        }
    }

    @Override
    public final void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Each new surface gets a fresh thread, which is not started until onResume or a focus
        // change calls startRenderThread.
        renderThread = new RenderThread("RenderThread");
        renderThread.running = false;
        renderThread.stopped = false;
        renderThread.viewRef = new WeakReference(this);
    }

    @Override
    public final void surfaceChanged(
            @NonNull SurfaceHolder holder,
            int format,
            int width,
            int height
    ) {
    }

    @Override
    public final void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Taken under the lock, so the flags change between frames and never while the thread
        // holds a locked canvas.
        synchronized (lock) {
            renderThread.running = false;
            renderThread.stopped = true;
        }
    }
}
