/*
 * Horizontal strip of text tabs that keeps the selected tab centered and slides the whole row to a
 * newly chosen tab. setTabs builds one TextView per Tab, and the first onLayout places them so the
 * current tab sits in the middle. After that, clicks and swipes go through scrollToTab, which
 * moves currentIndex and restyles at once and starts a Scroller animation on scrollX.
 * computeScroll drives that animation and reports the selection once the scroller has stopped. The
 * scrolling flag and the intercept listener gate every switch.
 */
package com.raltevo.simple.module.camera.preview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Scroller
import android.widget.TextView
import kotlin.math.abs

open class CameraIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val tabs = ArrayList<Tab>()
    /**
     * Length of the slide animation in milliseconds, passed to Scroller.startScroll.
     */
    var duration = 300
    var selectedTextColor = Color.WHITE
    var normalTextColor = Color.WHITE
    /**
     * Must be a valid child index before the first layout, because onLayout and the listeners
     * index children and tabs with it.
     */
    var currentIndex: Int = DEFAULT_INDEX
    /**
     * True from the start of a slide until computeScroll sees the scroller finish; taps or swipes
     * in that window are ignored.
     */
    private var scrolling: Boolean = false
    /**
     * Lets onLayout position children only on its first call; after that, movement comes only from
     * scrollX.
     */
    private var layoutPassed: Int = 0
    var onSelectedChangedListener: OnSelectedChangedListener? = null
        set(value) {
            value?.let {
                field = it
            }
        }
    var onScrollInterceptListener: OnScrollInterceptListener? = null
        set(value) {
            value?.let {
                field = it
            }
        }
    var selectedTextBackgroundDrawable: Drawable? = null
    var selectedTextBackgroundColor: Int = Color.TRANSPARENT
    var selectedTextBackgroundResources: Int = 0


    private val scroller = Scroller(context)
    /**
     * X of the last ACTION_DOWN, shared by onInterceptTouchEvent and onTouchEvent to measure swipe
     * distance.
     */
    private var touchDownX = 0f

    /**
     * Replaces both the tab list and the child views; currentIndex is left unchanged, so it must
     * still fit the new list.
     */
    fun setTabs(tabs: List<Tab>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        if (childCount > 0) {
            removeAllViews()
        }
        tabs.forEach {
            val textView = TextView(context).apply {
                text = it.getTitle()
                textSize = 15.0f
                setTextColor(normalTextColor)
                setPadding(dpToPx(context, 5.0f), dpToPx(context, 2.0f), dpToPx(context, 5.0f), dpToPx(context, 2.0f))
            }
            val layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    rightMargin = dpToPx(context, 5.0f)
                    leftMargin = dpToPx(context, 5.0f)
                }
            textView.layoutParams = layoutParams
            textView.setOnClickListener { view ->
                scrollToTab(view)
            }
            addView(textView)
        }
    }
    override fun computeScroll() {
        // While the slide runs, each frame applies the scroller position and invalidates to get
        // the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        } else {
            scrolling = false
            // Runs on every computeScroll call made after the scroller has finished, so tabs must
            // not be empty at that point.
            onSelectedChangedListener?.invoke(currentIndex, tabs[currentIndex])
        }
        super.computeScroll()
    }

    /**
     * Does nothing for the tab that is already current, when the intercept listener returns true,
     * or while a slide is running. Otherwise it slides by the distance between the two tabs'
     * centers.
     */
    internal fun scrollToTab(view: View?) {
        for (index in 0 until childCount) {
            if (view == getChildAt(index)) {
                if (index == currentIndex)
                    return
                if (index < currentIndex) {
                    if (onScrollInterceptListener?.invoke(currentIndex, tabs[currentIndex]) == true)
                        return
                    if (scrolling)
                        return
                    scrolling = true
                    // Distance from the target's center to the current tab's center; the negative
                    // value makes the row scroll right.
                    val half =
                        getChildAt(currentIndex).left - view.left + (getChildAt(currentIndex).measuredWidth - view.measuredWidth) / 2
                    scroller.startScroll(scrollX, 0, -half, 0, duration)
                    (getChildAt(currentIndex) as TextView?)?.apply {
                        setTextColor(normalTextColor)
                        background = null
                    }
                    (getChildAt(index) as TextView?)?.apply {
                        applySelectedStyle(this)
                    }
                    currentIndex = index
                    invalidate()
                } else {
                    if (onScrollInterceptListener?.invoke(currentIndex, tabs[currentIndex]) == true)
                        return
                    if (scrolling)
                        return
                    scrolling = true
                    // Example: current tab left 100, width 60 (center 130) and target left 180,
                    // width 80 (center 220) give 80 + (80 - 60) / 2 = 90, which is 220 - 130.
                    val half =
                        view.left - getChildAt(currentIndex).left + (view.measuredWidth - getChildAt(
                            currentIndex
                        ).measuredWidth) / 2
                    scroller.startScroll(scrollX, 0, half, 0, duration)
                    (getChildAt(currentIndex) as TextView?)?.apply {
                        setTextColor(normalTextColor)
                        background = null
                    }
                    (getChildAt(index) as TextView?)?.apply {
                        applySelectedStyle(this)
                    }
                    // The index and style change right away, while the selection listener fires
                    // only after the animation ends.
                    currentIndex = index
                    invalidate()
                }
            }
        }
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.x
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            // Only an ACTION_UP more than 50 raw pixels from the down point counts as a swipe. It
            // is passed to onTouchEvent, but the return value still comes from the superclass, so
            // shorter touches reach the child tabs as clicks.
            if (abs(touchDownX - ev.x) > 50) {
                onTouchEvent(ev)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (layoutPassed > 0) return else layoutPassed++
        val count = childCount
        var leftFrontOffset = 0
        // Sums the widths plus left and right margins of every tab before the current one.
        for (index in 0 until currentIndex) {
            val view = getChildAt(index)
            leftFrontOffset =
                leftFrontOffset + view.measuredWidth + getMargins(view)[0] + getMargins(view)[2]
        }
        for (index in 0 until count) {
            val view = getChildAt(index)
            // The first tab starts far enough left that the current tab is centered. Example:
            // width 400, current tab 80 wide and 150 px of tabs before it give (400 - 80) / 2 -
            // 150 = 10.
            val rightFrontOffset = if (index == 0) {
                (width - getChildAt(currentIndex).measuredWidth) / 2 - leftFrontOffset
            } else {
                // Each later tab starts after the previous tab's right edge, its right margin and
                // this tab's left margin; every tab is centered vertically.
                getChildAt(index - 1).right + getMargins(getChildAt(index - 1))[2] + getMargins(
                    view
                )[0]
            }
            view.layout(
                rightFrontOffset,
                (height - view.measuredHeight) / 2,
                rightFrontOffset + view.measuredWidth,
                (height + view.measuredHeight) / 2
            )
        }
        applySelectedStyle(getChildAt(currentIndex) as TextView)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Children are measured first because every branch below reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val count = childCount
        if (count == 0) {
            setMeasuredDimension(0, 0)
        } else {
            when {
                // In AT_MOST the view wraps its content: widths are summed without margins and the
                // height is the tallest child. Dimensions that are not AT_MOST take the size from
                // the spec.
                widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST -> {
                    var totalWidth = 0
                    var maxHeight = 0
                    for (i in 0 until count) {
                        val childView = getChildAt(i)
                        totalWidth += childView.measuredWidth
                        maxHeight = maxHeight.coerceAtLeast(childView.measuredHeight)
                    }
                    setMeasuredDimension(totalWidth, maxHeight)
                }

                widthMode == MeasureSpec.AT_MOST -> {
                    var totalWidth = 0
                    for (i in 0 until count) {
                        totalWidth += getChildAt(i).measuredWidth
                    }
                    setMeasuredDimension(totalWidth, heightSize)
                }

                heightMode == MeasureSpec.AT_MOST -> {
                    var maxHeight = 0
                    for (i in 0 until count) {
                        maxHeight = maxHeight.coerceAtLeast(getChildAt(i).measuredHeight)
                    }
                    setMeasuredDimension(widthSize, maxHeight)
                }

                else -> {
                    setMeasuredDimension(widthSize, heightSize)
                }
            }
        }
    }

    /**
     * Always returns true so this view keeps the gesture and receives ACTION_UP. A rightward swipe
     * selects the previous tab and a leftward swipe the next one, within the list's ends.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchDownX = event.x
        }
        if (event.action == MotionEvent.ACTION_UP) {
            if (event.x - touchDownX > 50 && currentIndex > 0) {
                if (onScrollInterceptListener?.invoke(currentIndex, tabs[currentIndex]) == true) {
                    return true
                }
                scrollToTab(getChildAt(currentIndex - 1))
            }
            if (touchDownX - event.x > 50 && currentIndex < childCount - 1) {
                if (onScrollInterceptListener?.invoke(currentIndex, tabs[currentIndex]) == true) {
                    return true
                }
                scrollToTab(getChildAt(currentIndex + 1))
            }
        }
        return true
    }

    /**
     * The drawable, then the color, then the resource are applied in that order, so a later one
     * that is set replaces an earlier one. If none is set, the current background stays.
     */
    private fun applySelectedStyle(textView: TextView) {
        textView.setTextColor(selectedTextColor)
        selectedTextBackgroundDrawable?.let {
            textView.background = it
        }
        if (selectedTextBackgroundColor != Color.TRANSPARENT) {
            textView.setBackgroundColor(selectedTextBackgroundColor)
        }
        if (selectedTextBackgroundResources != 0) {
            textView.setBackgroundResource(selectedTextBackgroundResources)
        }
    }

    /**
     * Returning true cancels the pending switch; it receives the index and tab being left.
     */
    interface OnScrollInterceptListener {
        operator fun invoke(from: Int, tab: Tab): Boolean
    }

    interface OnSelectedChangedListener {
        operator fun invoke(index: Int, tab: Tab)
    }

    interface Tab {
        fun getTitle(): String
    }

    companion object {
        const val DEFAULT_INDEX = 0
        fun dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 gives
            // 13.75 + 0.5 = 14.25, so 14.
            return (dp * density + 0.5f).toInt()
        }

        /**
         * Returns [left, top, right, bottom]; the cast requires the child to use
         * LinearLayout.LayoutParams, as setTabs sets.
         */
        private fun getMargins(view: View): ArrayList<Int> {
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            return arrayListOf(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
        }
    }
}
