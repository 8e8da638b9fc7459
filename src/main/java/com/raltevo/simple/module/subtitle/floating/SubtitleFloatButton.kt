/*
 * A draggable button that sits in its own system overlay window and moves by writing to
 * mWindowLayoutParams and calling updateViewLayout. onTouch drags the window, and on release it
 * picks a target: a resting edge, or a half-hidden position if a fling ended near a side.
 * setUpAdsorptionAnimationX and setUpAdsorptionAnimationY only build and flag animators, and
 * startAnimator then plays the flagged ones together. All bounds come from initLayout, which runs
 * after the first layout and again on configuration change. After each snap the end listener calls
 * scheduleFade, which queues hideTask 60 seconds later on the shared scheduled executor.
 */
package com.raltevo.simple.module.subtitle.floating

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenletia.ycfy.R
import com.raltevo.simple.utils.ExecutorsUtils
import com.raltevo.simple.utils.ScreenUtil
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.utils.setDebouncingClick
import ui.subtitle.listener.FloatButtonRunnable
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SubtitleFloatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null
) : FrameLayout(context, attrs), View.OnTouchListener {
    /**
     * Side the button last settled on. It picks the hidden target in adsorbToEdge and the x
     * position restored after a configuration change.
     */
    var atRight: Boolean = true
    private var lastRawX: Int = 0
    private var lastRawY: Int = 0
    lateinit var buttonView: ImageView
    private var touchSlop : Int = 0
    private var screenWidth: Int = 0
    private var screenCenterX: Int = 0
    private var screenHeight: Int = 0
    /**
     * True while the button is half-hidden. A tap then only restores full alpha instead of calling
     * onClickFloatButton.
     */
    private var isFaded: Boolean = false
    private var statusBarHeight: Int = 0
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    var onClickFloatButton: (() -> Unit)? = null
    var onTouchAction: (() -> Unit)? = null
    private var startWindowX : Int = 0
    private var startWindowY : Int = 0
    private var touchDownRawX = 0
    private var touchDownRawY = 0
    /**
     * Starts 70 dp from the right edge and at 66% of the screen height, e.g. 1080x2400 px at
     * density 3 gives x = 870, y = 1584. Not-focusable and not-touch-modal let keys and touches
     * outside the button reach the window below.
     */
    val mWindowLayoutParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // API 26 and later reject the older system alert type for app overlays, so the overlay
        // type is chosen by version.
        type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        format = PixelFormat.RGBA_8888
        gravity = Gravity.START or Gravity.TOP
        x = ScreenUtil.getScreenWidth() - UiUtils.dpToPx(70f)
        y = (ScreenUtil.getScreenHeight() * 0.66f).toInt()
    }
    private var maxWindowX: Int = 0
    private var maxWindowY: Int = 0
    private var animatorX: ValueAnimator? = null
    private var animatorY: ValueAnimator? = null
    private var animatorSet: AnimatorSet? = null
    private var rightEdgeX: Int = 0
    private var leftEdgeX: Int = 0
    private var topBoundY: Int = 0
    private var bottomBoundY: Int = 0
    var isAnimatingX = false
    var isAnimatingY = false
    private var halfWidth: Int = 0
    private var halfHeight: Int = 0
    private var leftBoundX: Int = 0
    private var rightBoundX: Int = 0
    /**
     * Means the current snap goes to a half-hidden position. It is set by onFling or adsorbToEdge
     * and cleared when the animation set ends.
     */
    private var isAdsorbing: Boolean = false
    private var hiddenLeftX: Int = 0
    private var hiddenRightX: Int = 0
    private var hasMoved = false
    private var hideFuture : ScheduledFuture<*>? = null
    // 在主线程中吸附到屏幕边缘并隐藏一半
    private val hideTask = FloatButtonRunnable(this, 1)

    /** Runs on the scheduler thread after 60 s idle and hands the half-hide to the UI thread. */
    fun performIdleAction() {
        // Any exception from posting to the UI thread is dropped, so the scheduler thread never
        // sees it.
        runCatching {
            UiRunner.post(FloatButtonRunnable(this, 0))
        }
    }

    /**
     * Marks the button faded before animating, so the end listener sees isAdsorbing and isFaded
     * and sets alpha to 0.5 without queuing another hide.
     */
    fun adsorbToEdge() {
        isFaded = true
        isAdsorbing = true
        if (atRight) {
            setUpAdsorptionAnimationX(hiddenRightX)
        } else {
            setUpAdsorptionAnimationX(hiddenLeftX)
        }
        startAnimator()
    }

    fun scheduleFade() {
        // Cancels the previous hide so only one is pending; false lets an already running hide
        // finish.
        hideFuture?.cancel(false)
        val executor = ExecutorsUtils.scheduledExecutor
        // Scheduling on a shut-down executor throws RejectedExecutionException, so the hide is
        // skipped instead.
        if (executor.isShutdown) return
        hideFuture = executor.schedule(hideTask, 60, TimeUnit.SECONDS)
    }

    private var isTouchEnabled = true

    init {
        View.inflate(context, R.layout.float_button_layout, this)
        // Looked up here, not in initLayout, so a service stopped before the first layout can still
        // set its image.
        buttonView = findViewById(R.id.button)
        // Deferred because width and height are zero until the view has been measured, and every
        // bound in initLayout depends on them.
        post {
            initLayout()
        }
    }

    /**
     * Builds but does not start the animator; isAnimatingX tells startAnimator to include it. Each
     * 200 ms frame writes x and pushes the params to the window.
     */
    private fun setUpAdsorptionAnimationX(targetX: Int) {
        isAnimatingX = true
        val value = mWindowLayoutParams.x
        animatorX = ValueAnimator.ofInt(value, targetX).apply {
            duration = 200L
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                mWindowLayoutParams.x = animatedValue
                windowManager.updateViewLayout(this@SubtitleFloatButton, mWindowLayoutParams)
            }
        }
    }

    private fun setUpAdsorptionAnimationY(targetY: Int) {
        isAnimatingY = true
        val value = mWindowLayoutParams.y
        animatorY = ValueAnimator.ofInt(value, targetY).apply {
            duration = 200L
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                mWindowLayoutParams.y = value
                windowManager.updateViewLayout(this@SubtitleFloatButton, mWindowLayoutParams)
            }
        }
    }

    /**
     * Worked example: 1080 px screen, 150 px button, 10 dp = 30 px. Resting edges are leftEdgeX =
     * -30 and rightEdgeX = 960, overhanging by 30 px. Hidden positions are -75 and 1005, and fling
     * release thresholds are 75 and 930.
     */
    fun initLayout() {
        halfWidth = width / 2
        halfHeight = height / 2
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        screenWidth = ScreenUtil.getScreenWidth()
        screenCenterX = screenWidth / 2
        screenHeight = ScreenUtil.getScreenHeight()
        statusBarHeight = ScreenUtil.getStatusBarHeight()
        maxWindowX = screenWidth - halfWidth
        // The navigation bar is subtracted only when the ScreenUtil height exceeds the system
        // display height plus the status bar.
        val navigationBarHeight =
            if (screenHeight > Resources.getSystem().displayMetrics.heightPixels + statusBarHeight) ScreenUtil.getNavigationBarHeight() else 0
        maxWindowY = screenHeight - halfHeight - navigationBarHeight
        val waitBound = UiUtils.dpToPx(10f)
        rightEdgeX = screenWidth - width + waitBound
        leftEdgeX = -waitBound
        topBoundY = statusBarHeight
        bottomBoundY = screenHeight - height - navigationBarHeight
        leftBoundX = halfWidth
        rightBoundX = screenWidth - width
        hiddenLeftX = -halfWidth
        hiddenRightX = screenWidth - halfWidth
        setOnTouchListener(this@SubtitleFloatButton)
        // Only a tap reaches this: onTouch returns true after a drag, which consumes the event.
        // Unfading restores alpha but leaves x at the hidden position.
        this@SubtitleFloatButton.setDebouncingClick(500L) {
            if (isFaded) {
                this.alpha = 1.0f
                isFaded = false
            } else {
                onClickFloatButton?.invoke()
            }
        }
    }

    /**
     * Only animators flagged since the last start are played. The flags are cleared so a later
     * call does not replay them. Cancelling the old set runs its end listener, which re-enables
     * touch and may queue a hide.
     */
    fun startAnimator() {
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        val adSet = mutableListOf<Animator>()
        if (isAnimatingX) {
            animatorX?.let { adSet.add(it) }
        }
        if (isAnimatingY) {
            animatorY?.let { adSet.add(it) }
        }
        isAnimatingX = false
        isAnimatingY = false
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Touches are ignored for the whole snap, so a drag cannot fight the running
                // position updates.
                isTouchEnabled = false
            }

            // A half-hide ends at alpha 0.5 with no hide queued. Every other snap, including an
            // adsorb that was unfaded, queues the 60 s hide again.
            override fun onAnimationEnd(animation: Animator) {
                if (isAdsorbing) {
                    if (isFaded) {
                        alpha = 0.5f
                    } else {
                        scheduleFade()
                        alpha = 1.0f
                    }
                } else {
                    scheduleFade()
                }
                isTouchEnabled = true
                isAdsorbing = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet?.playTogether(adSet)
        animatorSet?.start()
    }

    /**
     * The old screenHeight is read before initLayout replaces it, so the button keeps its relative
     * height. E.g. y 1584 of 2400 gives a ratio of 0.66, which becomes y 712 on a 1080 px tall
     * screen. X is reset to the hidden or default position for the current side.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val heightRatio = mWindowLayoutParams.y.toFloat() / screenHeight
        initLayout()
        mWindowLayoutParams.x =
            if (isFaded) if (atRight) hiddenRightX else hiddenLeftX else if (atRight) screenWidth - UiUtils.dpToPx(
                70f
            ) else 0
        mWindowLayoutParams.y = (screenHeight * heightRatio).toInt()
        windowManager.updateViewLayout(this, mWindowLayoutParams)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed first so no later frame calls updateViewLayout for a view that has
        // left the window.
        animatorX?.removeAllUpdateListeners()
        animatorY?.removeAllUpdateListeners()
        // Cancelling ends the set, and its end listener schedules the hide again, so the hide is
        // cancelled after it.
        animatorSet?.cancel()
        hideFuture?.cancel(false)
    }

    /**
     * Fed every unblocked touch event before the action switch, so on a fling onFling sets atRight
     * and isAdsorbing before the ACTION_UP branch reads them.
     */
    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent,
                upEvent: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                atRight = upEvent.rawX > screenCenterX
                // With the example bounds, a fling released at rawX 40 or 1000 half-hides the
                // button, while one released at 500 snaps to a resting edge.
                isAdsorbing = upEvent.rawX <= leftBoundX || upEvent.rawX >= rightBoundX
                // A fling counts as a drag, so the release is consumed and not treated as a click.
                hasMoved = true
                return super.onFling(e1, upEvent, velocityX, velocityY)
            }
        })

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Called for every event, even while touch is blocked during an animation.
        onTouchAction?.invoke()
        if (!isTouchEnabled) {
            return true
        }
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            // Drag offsets are measured from these starting window and finger positions, so the
            // button keeps its grip point instead of jumping under the finger.
            MotionEvent.ACTION_DOWN -> {
                hasMoved = false
                startWindowX = mWindowLayoutParams.x
                startWindowY = mWindowLayoutParams.y
                touchDownRawX = event.rawX.toInt()
                touchDownRawY = event.rawY.toInt()
                System.currentTimeMillis()
                lastRawX = event.rawX.toInt()
                lastRawY = event.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                // Nothing moves until the finger passes touchSlop from the down point. From then
                // on the pending hide is cancelled and the button shows shrunk at full alpha.
                if (abs(event.rawX - touchDownRawX) > touchSlop || abs(event.rawY - touchDownRawY) > touchSlop) {
                    hideFuture?.cancel(false)
                    this@SubtitleFloatButton.alpha = 1.0f
                    scaleX = 0.85f
                    scaleY = 0.85f
                    hasMoved = true
                    // 计算新的窗口位置（原始窗口位置 + 当前触摸点移动距离）
                    val newWindowX = startWindowX + (event.rawX - touchDownRawX).toInt()
                    val newWindowY = startWindowY + (event.rawY - touchDownRawY).toInt()
                    // 限制窗口位置在屏幕范围内
                    val clampedX = max(-halfWidth, min(newWindowX, maxWindowX))
                    val clampedY = max(-halfHeight + statusBarHeight, min(newWindowY, maxWindowY))
                    // 更新窗口位置参数
                    mWindowLayoutParams.x = clampedX
                    mWindowLayoutParams.y = clampedY
                    // 更新当前视图在窗口中的位置
                    windowManager.updateViewLayout(this, mWindowLayoutParams)
                }
                if (abs(event.rawX - lastRawX) >= touchSlop && abs(event.rawY - lastRawY) >= touchSlop) {
                    lastRawX = event.rawX.toInt()
                    lastRawY = event.rawY.toInt()
                    System.currentTimeMillis()
                }
            }

            MotionEvent.ACTION_UP -> {
                scaleX = 1.0f
                scaleY = 1.0f
                // In the touch path only a fling sets isAdsorbing, so a slow drag released at an
                // edge snaps to a resting edge instead of half-hiding.
                if (isAdsorbing) {
                    isFaded = true
                    if (atRight) {
                        setUpAdsorptionAnimationX(hiddenRightX)
                    } else {
                        setUpAdsorptionAnimationX(hiddenLeftX)
                    }
                } else {
                    // The side comes from the finger's release point against the screen centre,
                    // not from the window position.
                    if (event.rawX > screenCenterX) {
                        atRight = true
                        setUpAdsorptionAnimationX(rightEdgeX)
                    } else {
                        atRight = false
                        setUpAdsorptionAnimationX(leftEdgeX)
                    }
                }
                // Y is pulled back only when the finger's rawY lies above topBoundY or below
                // bottomBoundY. Otherwise only x animates.
                if (event.rawY < topBoundY) {
                    setUpAdsorptionAnimationY(topBoundY)
                } else if (event.rawY > bottomBoundY) {
                    setUpAdsorptionAnimationY(bottomBoundY)
                }
                startAnimator()
            }

            // A cancelled gesture only restores scale and leaves the window where it was dragged,
            // with no snap and no hide queued.
            MotionEvent.ACTION_CANCEL -> {
                scaleX = 1.0f
                scaleY = 1.0f
            }
        }
        // Returning true after movement consumes the event so the click does not fire. A tap
        // returns false and falls through to the debounced click handler.
        return hasMoved
    }
}
