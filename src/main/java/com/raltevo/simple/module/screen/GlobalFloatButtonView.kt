/*
 * Implements a draggable floating button that lives in its own WindowManager window. Touches write
 * x and y into mWindowLayoutParams and call onUpdateLayout, and on release ValueAnimators slide
 * the window to a docked edge or half off-screen. Geometry is measured in initView after the first
 * layout pass. FloatStatusManager.enabled stays false while a snap animation runs, so onTouch
 * swallows input until it ends. Finished snaps usually schedule a 60-second auto-hide that docks
 * the button half out of view at half opacity, and EventBus messages with code 12 start or cancel
 * that timer.
 */
package com.raltevo.simple.module.screen

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.zenletia.ycfy.R
import com.raltevo.simple.domain.model.event.MsgAnyEvent
import com.raltevo.simple.sp.AppConfigSp
import com.raltevo.simple.utils.ExecutorsUtils
import com.raltevo.simple.utils.ScreenUtil
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.UiUtils
import com.raltevo.simple.utils.setDebouncingClick
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GlobalFloatButtonView : FrameLayout, View.OnTouchListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var srcImage: ImageView? = null
    private var loadingView: LottieAnimationView? = null
    private var halfWidth = 0
    private var halfHeight = 0
    /**
     * Raw-X limits checked by onFling: a fling released at or beyond them marks nearEdge, so the
     * release hides the button half off-screen instead of docking it.
     */
    private var leftTouchBoundX = 0
    private var rightTouchBoundX = 0
    private var nearEdge = false
    /**
     * Window X values that leave half the button off-screen; a 150-pixel button on a 1080-pixel
     * screen gives -75 and 1005.
     */
    private var leftHiddenX = 0
    private var rightHiddenX = 0
    /**
     * True while the button sits half hidden; the next click only restores full opacity and clears
     * it instead of calling onClickFloatButton.
     */
    private var hiddenClicked = false
    /**
     * Pending auto-hide task; it is cancelled on drag, on detach, by a code-12 false event and
     * before each reschedule, so at most one stays pending.
     */
    private var hideFuture: ScheduledFuture<*>? = null

    // 关键数值
    private var statusBarHeight = 0
    private var screenWidth = 0
    private var centerX = 0
    private var screenHeight = 0

    // 起始触摸时的窗口位置
    private var dragStartWindowX = 0
    private var dragStartWindowY = 0

    // 触摸点（rawX, rawY）
    private var touchDownRawX = 0
    private var touchDownRawY = 0

    // 限制值
    private var maxWindowY = 0
    private var maxWindowX = 0
    /**
     * Docked X positions sit adsorbOffset past the screen edge, so a 150-pixel button on a
     * 1080-pixel screen with an 18-pixel offset docks right at 948 and left at -18.
     */
    private var rightAdsorbX = 0
    private var leftAdsorbX = 0
    /**
     * Vertical range checked on release; unlike maxWindowY it subtracts the full height, so a
     * released button ends fully above the navigation bar.
     */
    private var topBoundY = 0
    private var bottomBoundY = 0

    // 窗口位置变化后回调
    var onUpdateLayout: (() -> Unit)? = null

    // WindowManager的布局参数
    var mWindowLayoutParams: WindowManager.LayoutParams? = null

    private var touchSlop = 0
    private var adsorbAnimatorX: ValueAnimator? = null
    private var adsorbAnimatorY: ValueAnimator? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Set when an animator is built and cleared once its update reaches the end value;
     * startAnimator plays only the axes whose flag is still set.
     */
    var adsorbingX = false   // true表示吸附锚定了X动画
    var adsorbingY = false   // true表示吸附锚定了Y动画

    /**
     * Set once the finger moves past touchSlop; together with the hold timer it decides whether
     * onTryTranslate fires on release.
     */
    private var longPressTriggered = false
    /**
     * Returned from onTouch: false for a plain tap, so the event also reaches the view's default
     * handling; true once a drag or fling is seen.
     */
    private var consumeTouch = false
    /**
     * Receives the window centre, the window position plus half the button size on each axis.
     */
    var onTryTranslate: ((x: Int, y: Int) -> Unit)? = null
    var onClickFloatButton: (() -> Unit)? = null
    var atRight = true

    /**
     * Fed every event before the action switch in onTouch, so onFling runs while the same
     * ACTION_UP is handled and nearEdge and atRight are already set when the UP branch reads them.
     */
    private val gestureDetector = GestureDetector(
        context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onFling(
                e1: MotionEvent,
                upEvent: MotionEvent,
                f1: Float,
                f2: Float
            ): Boolean {
                upEvent.rawX
                upEvent.rawY
                atRight = upEvent.rawX > centerX
                nearEdge = upEvent.rawX <= leftTouchBoundX || upEvent.rawX >= rightTouchBoundX
                consumeTouch = true
                return super.onFling(e1, upEvent, f1, f2)
            }
        })

    /**
     * Runs on the scheduled executor's thread; checkAutoHide posts the actual view work back
     * through UiRunner.
     */
    private val hideRunnable = Runnable {
        checkAutoHide(this@GlobalFloatButtonView)
    }

    init {
        View.inflate(context, R.layout.screen_translation_float_button_layout, this)
        // Posted so width and height are measured before initView derives the geometry from them;
        // called earlier they would be 0.
        this.post { initView() }
    }

    fun scheduleAutoHide() {
        // The preference defaults to true, so auto-hide is on unless it was switched off.
        if (!AppConfigSp.getInstance()
                .getBoolean("key_is_auto_hide_screen_float_button", true)
        ) return
        hideFuture?.cancel(false)
        val scheduledExecutor = ExecutorsUtils.scheduledExecutor
        // Scheduling on a shut-down executor would throw RejectedExecutionException, so the timer
        // is skipped instead.
        if (scheduledExecutor.isShutdown) return
        hideFuture = scheduledExecutor.schedule(hideRunnable, 60, TimeUnit.SECONDS)
    }

    fun initView() {
        halfWidth = width / 2
        halfHeight = height / 2
        srcImage = findViewById(R.id.floatButtonIvSrc)
        loadingView = findViewById(R.id.floatButtonLottieLoading)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        screenWidth = ScreenUtil.getScreenWidth()
        centerX = screenWidth / 2
        screenHeight = ScreenUtil.getScreenHeight()
        statusBarHeight = ScreenUtil.getStatusBarHeight()
        maxWindowX = screenWidth - halfWidth
        // 屏幕高度超过可用高度加状态栏高度时，需扣除导航栏高度
        val navigationBarHeight =
            if (screenHeight > Resources.getSystem().displayMetrics.heightPixels + statusBarHeight) {
                ScreenUtil.getNavigationBarHeight()
            } else {
                0
            }
        // Drag limit for the window Y, which lets up to half the button slide below the usable
        // height.
        maxWindowY = screenHeight - halfHeight - navigationBarHeight
        val adsorbOffset: Int = UiUtils.dpToPx(6f)
        leftAdsorbX = -adsorbOffset                         // 吸左靠左贴
        rightAdsorbX = screenWidth - width + adsorbOffset
        topBoundY = statusBarHeight
        bottomBoundY = screenHeight - height - navigationBarHeight
        leftTouchBoundX = halfWidth
        rightTouchBoundX = screenWidth - width
        leftHiddenX = -halfWidth
        rightHiddenX = screenWidth - halfWidth
        setOnTouchListener(this)
        // A plain tap also runs the UP branch, which animates the window back to a docked X, so
        // the hidden case here only has to restore opacity.
        setDebouncingClick(500L, this) {
            if (hiddenClicked) {
                this.alpha = 1f
                hiddenClicked = false
            } else {
                onClickFloatButton?.invoke()
            }
        }
    }

    private fun startAnimator() {
        // 发动画，每次都先cancel上一组
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        val animatorList = mutableListOf<Animator>()
        if (adsorbingX) adsorbAnimatorX?.let { animatorList.add(it) }
        if (adsorbingY) adsorbAnimatorY?.let { animatorList.add(it) }
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Makes onTouch swallow every event for the 200 ms snap.
                FloatStatusManager.enabled = false
            }

            override fun onAnimationEnd(animator: Animator) {
                // Half-hidden docking, with nearEdge and hiddenClicked both set, dims to 0.5
                // without restarting the hide timer; any other finish restarts the 60-second
                // timer.
                if (nearEdge) {
                    if (hiddenClicked) {
                        this@GlobalFloatButtonView.alpha = 0.5f
                    } else {
                        scheduleAutoHide()
                        this@GlobalFloatButtonView.alpha = 1f
                    }
                } else {
                    scheduleAutoHide()
                }
                FloatStatusManager.enabled = true
                nearEdge = false
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        animatorSet?.playTogether(animatorList)
        animatorSet?.start()
    }

    /**
     * Swaps the icon for the Lottie loading animation; when stopping, it pauses and cancels the
     * animation before hiding it.
     */
    fun switchLoading(isLoading: Boolean) {
        if (isLoading) {
            srcImage?.visibility = View.GONE
            loadingView?.visibility = View.VISIBLE
            loadingView?.playAnimation()
        } else {
            loadingView?.pauseAnimation()
            loadingView?.cancelAnimation()
            loadingView?.visibility = View.GONE
            srcImage?.visibility = View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus throws if the same subscriber registers twice, so the guard keeps a reattached
        // view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        FloatStatusManager.showing = true
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Only code 12 carrying a Boolean is acted on: true restarts the auto-hide timer, false
     * cancels it, and other payloads are ignored.
     */
    fun onChangeStatus(msgEvent: MsgAnyEvent) {
        if (msgEvent.code != 12) return
        val any = msgEvent.any
        if (any is Boolean) {
            if (any) {
                scheduleAutoHide()
            } else {
                hideFuture?.cancel(false)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        hideFuture?.cancel(false)
        FloatStatusManager.showing = false
        // Removing update listeners first keeps the cancel below from writing positions into the
        // detached window's layout params.
        adsorbAnimatorX?.removeAllUpdateListeners()
        adsorbAnimatorY?.removeAllUpdateListeners()
        animatorSet?.cancel()
        // The set's cancel just before runs its onAnimationEnd, which can schedule a new hide
        // task, so the timer is cancelled again.
        hideFuture?.cancel(false)
    }

    private var lastRawX = 0
    private var lastRawY = 0
    private var lastMoveTime = 0L

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // 关键：如果不能移动，直接return true（吃掉所有事件不响应）
        if (!FloatStatusManager.enabled) return true

        gestureDetector.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Records the window origin and finger position so MOVE applies the total finger
                // offset rather than per-event steps, and starts the hold timer.
                consumeTouch = false
                longPressTriggered = false
                dragStartWindowX = mWindowLayoutParams?.x ?: 0
                dragStartWindowY = mWindowLayoutParams?.y ?: 0
                touchDownRawX = event.rawX.toInt()
                touchDownRawY = event.rawY.toInt()
                lastMoveTime = System.currentTimeMillis()
                lastRawX = event.rawX.toInt()
                lastRawY = event.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                // 判定为"拖动"
                if (abs(event.rawX - touchDownRawX) > touchSlop ||
                    abs(event.rawY - touchDownRawY) > touchSlop
                ) {
                    hideFuture?.cancel(false)
                    alpha = 1f
                    scaleX = 0.85f
                    scaleY = 0.85f
                    longPressTriggered = true
                    consumeTouch = true
                    // 以 rawX - touchDownRawX 的差值映射到窗口位置（直接线性加），
                    // 手指偏移多少，窗口就动多少。
                    val deltaX = (event.rawX - touchDownRawX).toInt()
                    val deltaY = (event.rawY - touchDownRawY).toInt()
                    // 赋予新位置，依然 clamp 范围
                    val newX = dragStartWindowX + deltaX
                    val newY = dragStartWindowY + deltaY
                    // Lets up to half the button pass either side and keeps the window y at least
                    // statusBarHeight minus halfHeight.
                    val clampedX = maxOf(-halfWidth, minOf(newX, maxWindowX))
                    val clampedY = maxOf(-halfHeight + statusBarHeight, minOf(newY, maxWindowY))
                    mWindowLayoutParams?.x = clampedX
                    mWindowLayoutParams?.y = clampedY
                    onUpdateLayout?.invoke()
                }
                val dx = abs(event.rawX - lastRawX)
                val dy = abs(event.rawY - lastRawY)
                // The hold timer resets when the finger moves at least the slop on either axis
                // since the last reset.
                if (dx >= touchSlop || dy >= touchSlop) {
                    lastRawX = event.rawX.toInt()
                    lastRawY = event.rawY.toInt()
                    lastMoveTime = System.currentTimeMillis()
                }
            }

            MotionEvent.ACTION_UP -> {
                scaleX = 1.0f
                scaleY = 1.0f
                // The drag counts as a drop only if the finger stayed within touchSlop of its last
                // rest point for 200 ms before lifting; for example, resting since t=1000 and
                // lifting at t=1250 gives 250, so onTryTranslate fires.
                val timeDiff = System.currentTimeMillis() - lastMoveTime
                if (longPressTriggered && timeDiff >= 200) {
                    onTryTranslate?.invoke(
                        (mWindowLayoutParams?.x ?: 0) + halfWidth,
                        (mWindowLayoutParams?.y ?: 0) + halfHeight
                    )
                    longPressTriggered = false
                }
                // A fling near the edge hides the button half off-screen on the side onFling
                // recorded; otherwise the release point's side of centerX picks the docked edge,
                // so even a tap re-docks horizontally.
                if (nearEdge) {
                    hiddenClicked = true
                    if (atRight) {
                        setUpAdsorptionAnimationX(rightHiddenX)
                    } else {
                        setUpAdsorptionAnimationX(leftHiddenX)
                    }
                } else {
                    if (event.rawX > centerX) {  // Adsorb to right
                        atRight = true
                        setUpAdsorptionAnimationX(rightAdsorbX)
                    } else {
                        atRight = false
                        setUpAdsorptionAnimationX(leftAdsorbX)
                    }
                }
                // The window Y is compared against window-position bounds. Only releases above
                // the top bound or below the bottom bound get a vertical animation.
                val windowY = mWindowLayoutParams?.y ?: 0
                // With topBoundY 72, a window released at y 40 animates down to 72, while one
                // inside the range gets no Y animator.
                if (windowY < topBoundY) setUpAdsorptionAnimationY(topBoundY)
                else if (windowY > bottomBoundY) setUpAdsorptionAnimationY(bottomBoundY)
                startAnimator()
            }

            MotionEvent.ACTION_CANCEL -> {
                scaleX = 1.0f
                scaleY = 1.0f
            }
        }
        return consumeTouch
    }

    /**
     * Builds the animator without starting it, since startAnimator plays it. It starts from the
     * current window x, so a release already at endX gives a zero-distance 200 ms run, and each
     * frame writes x and calls onUpdateLayout.
     */
    private fun setUpAdsorptionAnimationX(endX: Int) {
        adsorbingX = true
        adsorbAnimatorX = ValueAnimator.ofInt(mWindowLayoutParams?.x ?: 0, endX).also { animator ->
            animator.duration = 200L
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                mWindowLayoutParams?.x = value
                onUpdateLayout?.invoke()
                if (value == endX) adsorbingX = false
            }
        }
    }

    /**
     * Vertical counterpart of the X animator, writing y and clearing adsorbingY when endY is
     * reached.
     */
    private fun setUpAdsorptionAnimationY(endY: Int) {
        adsorbingY = true
        adsorbAnimatorY = ValueAnimator.ofInt(mWindowLayoutParams?.y ?: 0, endY).also { animator ->
            animator.duration = 200L
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                mWindowLayoutParams?.y = value
                onUpdateLayout?.invoke()
                if (value == endY) adsorbingY = false
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun adsorbToEdge(globalFloatButtonView: GlobalFloatButtonView) {
            globalFloatButtonView.hiddenClicked = true
            globalFloatButtonView.nearEdge = true
            if (globalFloatButtonView.atRight) {
                globalFloatButtonView.setUpAdsorptionAnimationX(globalFloatButtonView.rightHiddenX)
            } else {
                globalFloatButtonView.setUpAdsorptionAnimationX(globalFloatButtonView.leftHiddenX)
            }
            globalFloatButtonView.startAnimator()
        }

        @JvmStatic
        fun checkAutoHide(globalFloatButtonView: GlobalFloatButtonView) {
            try {
                if (!AppConfigSp.getInstance()
                        .getBoolean("key_is_auto_hide_screen_float_button", true)
                ) return
                UiRunner.post { adsorbToEdge(globalFloatButtonView) }
            } catch (_: Throwable) {

            }
        }
    }
}
