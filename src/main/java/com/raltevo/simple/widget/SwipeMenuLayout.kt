/*
 * Reveals the menu by scrolling the whole group rather than moving children: onMeasure sums the
 * menu children's widths into menuWidth, onLayout puts them past the content edge, and scrollX
 * runs between 0 and plus or minus menuWidth. onInterceptTouchEvent takes the gesture from the
 * children once horizontal motion passes the touch slop; onTouchEvent then follows the finger and
 * on release picks open or closed. A DOWN cancels any running animation so the finger takes over
 * at the current scroll.
 */
package com.raltevo.simple.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.zenletia.ycfy.R
import kotlin.math.abs

/**
 * A list row whose first child is the content and whose other children form a menu hidden beside
 * it; a horizontal swipe reveals the menu (on the right with leftSwipe, else on the left). Released
 * past half the menu width it opens fully, else it closes; both are animated through
 * SwipeScrollListener. With ios, a touch on the content of an open row only closes it.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private val ios: Boolean
    private val leftSwipe: Boolean
    private val swipeEnable: Boolean
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var menuWidth = 0
    private var downX = 0f
    private var lastX = 0f
    private var swiping = false
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout, defStyleAttr, 0)
        ios = a.getBoolean(R.styleable.SwipeMenuLayout_ios, true)
        leftSwipe = a.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, true)
        swipeEnable = a.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, true)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // The content is measured against the parent's spec; menu children are measured
            // unconstrained and keep their natural width.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
                menuWidth += child.measuredWidth
            }
            height = maxOf(height, child.measuredHeight)
        }
        val content = if (childCount > 0) getChildAt(0).measuredWidth else 0
        setMeasuredDimension(
            resolveSize(content + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        // right moves leftward from paddingLeft, so without leftSwipe, menus 80 and 60 px wide
        // land 0 to 80 and 80 to 140 px left of paddingLeft, reached by negative scrollX.
        var right = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (i == 0) {
                child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
                left += child.measuredWidth
            } else if (leftSwipe) {
                child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
                left += child.measuredWidth
            } else {
                child.layout(right - child.measuredWidth, paddingTop, right, paddingTop + child.measuredHeight)
                right -= child.measuredWidth
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                swiping = false
                animator?.cancel()
                // With ios, a DOWN on the visible content of an open row is taken from the
                // children and only closes the row.
                if (ios && scrollX != 0 && onContent(ev.x)) {
                    smoothClose()
                    return true
                }
            }

            // Only horizontal distance counts; past the slop the parent is asked not to intercept,
            // so a vertically scrolling list won't take the swipe.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                swiping = true
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val range = if (leftSwipe) 0..menuWidth else -menuWidth..0
                // Moving the finger left raises scrollX, and coerceIn keeps it between closed and
                // fully open; with menuWidth 140 and scrollX 100, a 60 px move left gives 160,
                // which becomes 140.
                scrollTo((scrollX + (lastX - ev.x).toInt()).coerceIn(range), 0)
                lastX = ev.x
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // Integer half: with menuWidth 140, an abs(scrollX) of 71 opens and 70 closes; a
                // plain tap on a closed row animates nothing.
                if (swiping || scrollX != 0) {
                    if (abs(scrollX) > menuWidth / 2) smoothExpand() else smoothClose()
                }
                swiping = false
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun onContent(x: Float): Boolean =
        if (leftSwipe) x < width - scrollX else x > -scrollX

    private fun smoothExpand() = animateTo(if (leftSwipe) menuWidth else -menuWidth, 0)

    private fun smoothClose() = animateTo(0, 1)

    /**
     * The previous animator is cancelled first; mode 0 goes with opening, 1 with closing.
     */
    private fun animateTo(target: Int, mode: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(scrollX, target).apply {
            duration = 200
            addUpdateListener(SwipeScrollListener(this@SwipeMenuLayout, mode))
            start()
        }
    }
}
