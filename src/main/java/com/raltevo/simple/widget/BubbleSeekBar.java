/*
 * Keeps the value model (progress within min..max) and the pixel model (trackLeft..trackRight,
 * thumbCenterX) in step. xOf and valueOf convert between them, honouring rtlLayout, and every
 * touch-driven change goes through setProgressInternal, which clamps, moves the thumb, redraws and
 * notifies the listener. Touches map the finger's x to a value, which may be snapped by stepped or
 * nearestSectionValue and then set at once or animated. From the top, the layout stacks the bubble
 * area, the thumb band and one text row. onMeasure, trackCenterY and onDraw must agree on that
 * stacking. updateBounds must run after width or text settings change.
 */
package com.raltevo.simple.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.zenletia.ycfy.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A seek bar over [minValue, maxValue] split into sectionCount sections, with optional section
 * marks and texts, a thumb text and a bubble above the thumb while dragging. The public fields are
 * the configuration BubbleConfigBuilder copies in; after changing them call applyConfig() and
 * updateBounds() (the builder's applyTo() does both).
 */
public class BubbleSeekBar extends View {

    /** Section texts: left and right of the track show min and max. */
    public static final int TEXT_SIDES = 0;
    /** Section texts: min and max below the two ends of the track. */
    public static final int TEXT_BOTTOM_SIDES = 1;
    /** Section texts: each section value below its mark. */
    public static final int TEXT_BELOW_SECTION_MARK = 2;

    public float minValue;
    public float maxValue;
    /**
     * Only applyConfig and setProgressInternal clamp this, so a value written directly stays
     * unchecked until applyConfig runs.
     */
    public float progress;
    /** Float type: progress and texts keep `precision` decimals instead of being whole numbers. */
    public boolean floating;
    /** Gap between the track and the texts under or beside it. */
    public int textPadding;
    public int thumbRadius;
    public int leftPadding;
    public int rightPadding;
    public int thumbColor;
    public int trackColor;
    /** Colour of the part of the track between the start and the thumb. */
    public int secondTrackColor;
    /** Colour of the text in the bubble. */
    public int textColor;
    public boolean showSectionMark;
    public boolean showSectionText;
    /** On release the thumb moves to the nearest section mark. */
    public boolean autoAdjustSectionMark;
    public int sectionCount;
    public int sectionTextSize;
    /** One of TEXT_SIDES, TEXT_BOTTOM_SIDES, TEXT_BELOW_SECTION_MARK. */
    public int sectionTextPosition;
    public int sectionTextColor;
    /** Progress text under the thumb while the bubble is not shown. */
    public boolean showThumbText;
    public int thumbTextSize;
    public int thumbTextColor;
    /** Progress text under the thumb at all times, the bubble notwithstanding. */
    public boolean alwaysShowThumbText;
    /** How long (ms) the bubble stays after the finger is lifted. */
    public long animationSpeed;
    /** Thumb moves (touch to seek, snapping to a mark) are animated. */
    public boolean animateEnabled;
    /** A touch anywhere on the track moves the thumb there, not only a touch on the thumb. */
    public boolean touchToSeek;
    /** The progress colour fills the part of the track after the thumb instead of before it. */
    public boolean reverseTrack;
    /** With a whole-number bar and a value above 1, progress moves in steps of this size. */
    public int seekStep;
    /** Decimals a float-type bar keeps. */
    public int precision;
    /** 0: round thumb, 1: square thumb with rounded corners. */
    public int thumbShape;
    /** With TEXT_BELOW_SECTION_MARK, every mark gets its text; without, only the two ends do. */
    public boolean showSectionLabels;
    /** Duration (ms) of the thumb animation. */
    public long animationDuration;
    /** Marks at the two ends of the track. */
    public boolean showMarks;
    /** Values grow from right to left. */
    public boolean rtlLayout;
    public int bubbleColor;
    /** No bubble above the thumb while dragging. */
    public boolean hideBubble;
    /** While dragging, the thumb only stops on section marks. */
    public boolean seekBySection;

    public OnProgressChangedListener progressListener;

    /**
     * Section texts by section index, built on demand; null means they are built again on the
     * next measure or draw.
     */
    public SparseArray<String> layoutCache;

    private int trackSize;
    private int secondTrackSize;
    /**
     * Radius while dragging, and also the half-height of the thumb band used for layout and hit
     * testing; the track ends are inset by it so even the enlarged thumb stays inside the view.
     */
    private int thumbRadiusOnDragging;
    private int bubbleTextSize;

    /**
     * One Paint serves all drawing and measuring; bubbleRadius, textHeight and updateBounds
     * overwrite its text size, so each draw step sets size, colour and alignment itself before
     * use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final RectF thumbRect = new RectF();

    private float trackLeft;
    private float trackRight;
    private float thumbCenterX;
    private boolean dragging;
    private boolean bubbleShown;
    /**
     * Distance from the finger to the thumb centre at DOWN, so a drag starting off-centre on the
     * thumb doesn't make it jump under the finger; 0 for touch-to-seek.
     */
    private float touchOffset;
    /**
     * The running thumb animation, if any, kept so a new touch, a new animation or detaching can
     * cancel it.
     */
    private ValueAnimator thumbAnimator;
    /**
     * Posted on release with animationSpeed as its delay and removed on the next DOWN, so a quick
     * second touch keeps the bubble up.
     */
    private final Runnable bubbleHider = new Runnable() {
        @Override
        public void run() {
            bubbleShown = false;
            invalidate();
        }
    };

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar, defStyleAttr, 0);
        minValue = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, 0f);
        maxValue = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, 100f);
        // Progress defaults to the minimum just read.
        progress = a.getFloat(R.styleable.BubbleSeekBar_bsb_progress, minValue);
        floating = a.getBoolean(R.styleable.BubbleSeekBar_bsb_is_float_type, false);
        // The size defaults build on each other: track 2dp, second track 2dp thicker, thumb 2dp
        // more than that, dragging radius twice the thumb; at density 2 they are 4, 8, 12 and 24
        // px.
        trackSize = a.getDimensionPixelSize(R.styleable.BubbleSeekBar_bsb_track_size, BubbleUtils.dpToPx(2));
        secondTrackSize = a.getDimensionPixelSize(R.styleable.BubbleSeekBar_bsb_second_track_size, trackSize + BubbleUtils.dpToPx(2));
        thumbRadius = a.getDimensionPixelSize(R.styleable.BubbleSeekBar_bsb_thumb_radius, secondTrackSize + BubbleUtils.dpToPx(2));
        thumbRadiusOnDragging = a.getDimensionPixelSize(R.styleable.BubbleSeekBar_bsb_thumb_radius_on_dragging, thumbRadius * 2);
        sectionCount = a.getInteger(R.styleable.BubbleSeekBar_bsb_section_count, 10);
        trackColor = a.getColor(R.styleable.BubbleSeekBar_bsb_track_color, Color.parseColor("#E9EAEC"));
        secondTrackColor = a.getColor(R.styleable.BubbleSeekBar_bsb_second_track_color, Color.parseColor("#2782FF"));
        // Unset colours fall back to the second track colour (thumb, thumb text, bubble) or to the
        // track colour (section text).
        thumbColor = a.getColor(R.styleable.BubbleSeekBar_bsb_thumb_color, secondTrackColor);
        showSectionText = a.getBoolean(R.styleable.BubbleSeekBar_bsb_show_section_text, false);
        sectionTextSize = a.getDimensionPixelSize(R.styleable.BubbleSeekBar_bsb_section_text_size, BubbleUtils.spToPx(14));
        sectionTextColor = a.getColor(R.styleable.BubbleSeekBar_bsb_section_text_color, trackColor);
        sectionTextPosition = a.getInteger(R.styleable.BubbleSeekBar_bsb_section_text_position, TEXT_BELOW_SECTION_MARK);
        showThumbText = a.getBoolean(R.styleable.BubbleSeekBar_bsb_show_thumb_text, false);
        thumbTextSize = a.getDimensionPixelSize(R.styleable.BubbleSeekBar_bsb_thumb_text_size, BubbleUtils.spToPx(14));
        thumbTextColor = a.getColor(R.styleable.BubbleSeekBar_bsb_thumb_text_color, secondTrackColor);
        showSectionMark = a.getBoolean(R.styleable.BubbleSeekBar_bsb_show_section_mark, false);
        autoAdjustSectionMark = a.getBoolean(R.styleable.BubbleSeekBar_bsb_auto_adjust_section_mark, false);
        touchToSeek = a.getBoolean(R.styleable.BubbleSeekBar_bsb_touch_to_seek, false);
        seekBySection = a.getBoolean(R.styleable.BubbleSeekBar_bsb_seek_by_section, false);
        bubbleColor = a.getColor(R.styleable.BubbleSeekBar_bsb_bubble_color, secondTrackColor);
        bubbleTextSize = a.getDimensionPixelSize(R.styleable.BubbleSeekBar_bsb_bubble_text_size, BubbleUtils.spToPx(14));
        textColor = a.getColor(R.styleable.BubbleSeekBar_bsb_bubble_text_color, Color.WHITE);
        alwaysShowThumbText = a.getBoolean(R.styleable.BubbleSeekBar_bsb_always_show_bubble, false);
        animationSpeed = a.getInteger(R.styleable.BubbleSeekBar_bsb_always_show_bubble_delay, 0);
        hideBubble = a.getBoolean(R.styleable.BubbleSeekBar_bsb_hide_bubble, false);
        rtlLayout = a.getBoolean(R.styleable.BubbleSeekBar_bsb_rtl, false);
        animationDuration = a.getInteger(R.styleable.BubbleSeekBar_bsb_anim_duration, 200);
        setEnabled(a.getBoolean(R.styleable.BubbleSeekBar_android_enabled, isEnabled()));
        a.recycle();
        // These have no XML attribute; only the public fields can change them.
        textPadding = BubbleUtils.dpToPx(4);
        leftPadding = BubbleUtils.dpToPx(12);
        rightPadding = BubbleUtils.dpToPx(12);
        animateEnabled = true;
        precision = 2;
        showSectionLabels = true;
        showMarks = true;
        // Runs before the view has a width, so trackLeft and trackRight stay 0 until onSizeChanged
        // calls updateBounds.
        applyConfig();
    }

    /**
     * Brings the configuration into range: min below max, at least one section, progress inside
     * [min, max], sizes not negative.
     */
    public void applyConfig() {
        // A reversed range is swapped rather than rejected: min 100, max 0 becomes 0..100.
        if (minValue > maxValue) {
            float t = minValue;
            minValue = maxValue;
            maxValue = t;
        }
        // sectionCount divides the track and the range in onDraw, drawSectionTexts and
        // nearestSectionValue, so it must be at least 1.
        if (sectionCount <= 0) sectionCount = 1;
        if (precision < 0) precision = 0;
        if (thumbRadius < 0) thumbRadius = 0;
        // The dragging radius sets the layout band and the hit area, so it is kept at least as
        // large as the resting thumb.
        if (thumbRadiusOnDragging < thumbRadius) thumbRadiusOnDragging = thumbRadius;
        progress = clamp(progress);
        // Whole-number bars snap to a multiple of seekStep counted from min: min 0, step 5,
        // progress 12 becomes round(2.4) * 5 = 10.
        if (!floating) progress = stepped(progress);
        // Section values may have changed, so the cached texts are dropped and rebuilt on the next
        // draw.
        layoutCache = null;
    }

    /**
     * Recomputes the track's ends from the current width and paddings, and puts the thumb where
     * progress is.
     */
    public void updateBounds() {
        // The track is inset by view padding, the side padding and the dragging radius, so the
        // enlarged thumb at either end still fits in the view.
        float left = getPaddingLeft() + leftPadding + thumbRadiusOnDragging;
        float right = getWidth() - getPaddingRight() - rightPadding - thumbRadiusOnDragging;
        // With TEXT_SIDES the min and max texts sit level with the track, so their measured widths
        // plus textPadding come off its length.
        if (showSectionText && sectionTextPosition == TEXT_SIDES) {
            paint.setTextSize(sectionTextSize);
            left += paint.measureText(format(minValue)) + textPadding;
            right -= paint.measureText(format(maxValue)) + textPadding;
        }
        trackLeft = left;
        // In a view too narrow for the insets, right could fall below left; the track then has
        // zero length and valueOf returns min for any x.
        trackRight = Math.max(left, right);
        // The thumb's pixel position depends on the track ends, so it is recomputed whenever they
        // move, not only when progress changes.
        thumbCenterX = xOf(progress);
        invalidate();
    }

    public int getProgress() {
        // Rounded to the nearest whole number, halves upward: 12.5 gives 13.
        return Math.round(progress);
    }

    public float getProgressFloat() {
        // Rounded half up to precision decimals through BigDecimal: with precision 2, 3.14159
        // gives 3.14.
        return BigDecimal.valueOf(progress).setScale(precision, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * The thumb's centre in this view's coordinates.
     */
    public float getThumbnailCenterX() {
        return thumbCenterX;
    }

    /**
     * A builder holding this bar's current configuration; its applyTo() writes it back.
     */
    public BubbleConfigBuilder getConfigBuilder() {
        BubbleConfigBuilder b = new BubbleConfigBuilder();
        b.seekBar = this;
        b.minValue = minValue;
        b.maxValue = maxValue;
        b.progress = progress;
        b.floating = floating;
        b.textPadding = textPadding;
        b.thumbRadius = thumbRadius;
        b.leftPadding = leftPadding;
        b.rightPadding = rightPadding;
        b.thumbColor = thumbColor;
        b.trackColor = trackColor;
        b.secondTrackColor = secondTrackColor;
        b.textColor = textColor;
        b.showSectionMark = showSectionMark;
        b.showSectionText = showSectionText;
        b.autoAdjustSectionMark = autoAdjustSectionMark;
        b.sectionCount = sectionCount;
        b.sectionTextSize = sectionTextSize;
        b.sectionTextPosition = sectionTextPosition;
        b.sectionTextColor = sectionTextColor;
        b.showThumbText = showThumbText;
        b.thumbTextSize = thumbTextSize;
        b.thumbTextColor = thumbTextColor;
        b.alwaysShowThumbText = alwaysShowThumbText;
        b.animationSpeed = animationSpeed;
        b.animateEnabled = animateEnabled;
        b.touchToSeek = touchToSeek;
        b.reverseTrack = reverseTrack;
        b.seekStep = seekStep;
        b.precision = precision;
        b.thumbShape = thumbShape;
        b.showSectionLabels = showSectionLabels;
        b.animationDuration = animationDuration;
        b.showMarks = showMarks;
        b.rtlLayout = rtlLayout;
        b.bubbleColor = bubbleColor;
        b.hideBubble = hideBubble;
        b.seekBySection = seekBySection;
        return b;
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return progressListener;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height stacks the thumb band (twice the dragging radius), the bubble circle plus a gap
        // above it unless hidden, and one text row below.
        int height = getPaddingTop() + getPaddingBottom() + 2 * thumbRadiusOnDragging;
        if (!hideBubble) {
            height += bubbleRadius() * 2 + textPadding;
        }
        // TEXT_SIDES texts sit level with the track and add no height; otherwise one row is
        // reserved, for the section texts if they go below the track, else for the thumb text.
        if (showSectionText && sectionTextPosition != TEXT_SIDES) {
            height += textPadding + textHeight(sectionTextSize);
        } else if (showThumbText || alwaysShowThumbText) {
            height += textPadding + textHeight(thumbTextSize);
        }
        // Preferred width is 180dp; an exact width from the parent wins and an AT_MOST limit caps
        // it.
        int width = resolveSize(BubbleUtils.dpToPx(180), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track ends depend on the width, so they are recomputed whenever it changes.
        updateBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = trackCenterY();
        // startX is where min lies, which is the right end with rtlLayout.
        float startX = rtlLayout ? trackRight : trackLeft;
        float endX = rtlLayout ? trackLeft : trackRight;
        // Whole track, then the progress part between the start (or, reversed, the end) and the thumb
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackSize);
        canvas.drawLine(trackLeft, cy, trackRight, cy, paint);
        paint.setColor(secondTrackColor);
        paint.setStrokeWidth(secondTrackSize);
        // E.g. left to right, track 0..200, thumb at 50: the normal fill covers 0 to 50, the
        // reversed one 200 to 50.
        canvas.drawLine(reverseTrack ? endX : startX, cy, thumbCenterX, cy, paint);

        // Marks sit i * sectionWidth from the min end for i = 0..sectionCount, so there are
        // sectionCount + 1 of them; 4 sections on a 200 px track give marks every 50 px.
        float sectionWidth = (trackRight - trackLeft) / sectionCount;
        float markRadius = secondTrackSize;
        for (int i = 0; i <= sectionCount; i++) {
            boolean end = i == 0 || i == sectionCount;
            float x = rtlLayout ? trackRight - i * sectionWidth : trackLeft + i * sectionWidth;
            // The two end marks follow showMarks, the inner ones showSectionMark.
            if (end ? showMarks : showSectionMark) {
                // A mark counts as passed, and takes the progress colour, when it lies on the
                // filled side of the thumb; the four cases mirror the fill direction set by
                // reverseTrack and rtlLayout.
                boolean passed = reverseTrack ? (rtlLayout ? x <= thumbCenterX : x >= thumbCenterX)
                        : (rtlLayout ? x >= thumbCenterX : x <= thumbCenterX);
                paint.setColor(passed ? secondTrackColor : trackColor);
                canvas.drawCircle(x, cy, markRadius, paint);
            }
        }
        // bubbleShown is set on DOWN and cleared by bubbleHider after release; hideBubble
        // suppresses the bubble in any case.
        boolean bubble = !hideBubble && bubbleShown;
        if (showSectionText) {
            drawSectionTexts(canvas, cy, sectionWidth);
        }
        // With alwaysShowThumbText the thumb text is always drawn; otherwise it needs
        // showThumbText, no bubble, and no section texts in the row below the track.
        if (alwaysShowThumbText || (showThumbText && !bubble
                && !(showSectionText && sectionTextPosition != TEXT_SIDES))) {
            paint.setTextSize(thumbTextSize);
            paint.setColor(thumbTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(format(progress), thumbCenterX,
                    cy + thumbRadiusOnDragging + textPadding + textHeight(thumbTextSize), paint);
        }

        // The thumb grows to the dragging radius while a finger is down.
        float r = dragging ? thumbRadiusOnDragging : thumbRadius;
        paint.setColor(thumbColor);
        if (thumbShape == 1) {
            thumbRect.set(thumbCenterX - r, cy - r, thumbCenterX + r, cy + r);
            // The corner radius is a third of the half-size, so r 12 gives 4 px corners.
            canvas.drawRoundRect(thumbRect, r / 3f, r / 3f, paint);
        } else {
            canvas.drawCircle(thumbCenterX, cy, r, paint);
        }

        if (bubble) {
            int br = bubbleRadius();
            // The bubble centre sits one bubble radius above the gap over the thumb band, in the
            // space trackCenterY leaves at the top.
            float by = cy - thumbRadiusOnDragging - textPadding - br;
            paint.setColor(bubbleColor);
            canvas.drawCircle(thumbCenterX, by, br, paint);
            paint.setTextSize(bubbleTextSize);
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            String text = format(progress);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // Moving the baseline down by half the text's bounds height centres the digits on the
            // circle.
            canvas.drawText(text, thumbCenterX, by + textBounds.height() / 2f, paint);
        }
    }

    private void drawSectionTexts(Canvas canvas, float cy, float sectionWidth) {
        // Values are min + i * (max - min) / sectionCount, so 0..100 in 4 sections gives 0, 25,
        // 50, 75 and 100.
        if (layoutCache == null) {
            layoutCache = new SparseArray<>();
            for (int i = 0; i <= sectionCount; i++) {
                layoutCache.put(i, format(minValue + i * (maxValue - minValue) / sectionCount));
            }
        }
        paint.setTextSize(sectionTextSize);
        paint.setColor(sectionTextColor);
        // Baseline of the row under the track that onMeasure reserved.
        float below = cy + thumbRadiusOnDragging + textPadding + textHeight(sectionTextSize);
        String first = layoutCache.get(0);
        String last = layoutCache.get(sectionCount);
        float startX = rtlLayout ? trackRight : trackLeft;
        float endX = rtlLayout ? trackLeft : trackRight;
        if (sectionTextPosition == TEXT_SIDES) {
            // Half a text height below the track centre, which roughly centres the text on the
            // track.
            float baseline = cy + textHeight(sectionTextSize) / 2f;
            // The min text is aligned so it grows away from its end of the track (the left end, or
            // the right with rtlLayout); the max text mirrors it at the other end.
            paint.setTextAlign(rtlLayout ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(first, rtlLayout ? trackRight + thumbRadiusOnDragging + textPadding
                    : trackLeft - thumbRadiusOnDragging - textPadding, baseline, paint);
            paint.setTextAlign(rtlLayout ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(last, rtlLayout ? trackLeft - thumbRadiusOnDragging - textPadding
                    : trackRight + thumbRadiusOnDragging + textPadding, baseline, paint);
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // Only the two end values are drawn for TEXT_BOTTOM_SIDES, or below the marks when
        // showSectionLabels is off.
        if (sectionTextPosition == TEXT_BOTTOM_SIDES || !showSectionLabels) {
            canvas.drawText(first, startX, below, paint);
            canvas.drawText(last, endX, below, paint);
            return;
        }
        for (int i = 0; i <= sectionCount; i++) {
            float x = rtlLayout ? trackRight - i * sectionWidth : trackLeft + i * sectionWidth;
            canvas.drawText(layoutCache.get(i), x, below, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches, so the gesture stays with other views.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                // The thumb's hit area is a square reaching 1.5 dragging radii each way from the
                // thumb centre; a radius of 24 gives 36 px to each side.
                boolean onThumb = Math.abs(x - thumbCenterX) <= thumbRadiusOnDragging * 1.5f
                        && Math.abs(event.getY() - trackCenterY()) <= thumbRadiusOnDragging * 1.5f;
                // Without touchToSeek a DOWN off the thumb is refused, so no later events of that
                // gesture come here.
                if (!onThumb && !touchToSeek) return false;
                // Keeps a scrolling parent from taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                cancelAnimation();
                // Keeps the hider posted by an earlier release from hiding the bubble mid-drag.
                removeCallbacks(bubbleHider);
                dragging = true;
                bubbleShown = true;
                touchOffset = onThumb ? thumbCenterX - x : 0f;
                if (progressListener != null) progressListener.onStartTrackingTouch();
                // Touch-to-seek jumps to the touch point, animated when enabled; a grab on the
                // thumb leaves it in place until the finger moves.
                if (!onThumb) moveThumbTo(x, animateEnabled);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                // touchOffset keeps the grab point: thumb at 100, finger down at 90 gives offset
                // 10, and a move to 150 puts the thumb at 160.
                if (dragging) moveThumbTo(event.getX() + touchOffset, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                // With either option the value snaps to the nearest section mark on release; xOf
                // turns it back into a pixel position because moveThumbTo takes x.
                if (autoAdjustSectionMark || seekBySection) {
                    moveThumbTo(xOf(nearestSectionValue(progress)), animateEnabled);
                }
                if (progressListener != null) progressListener.onTouchReleased();
                // The bubble stays for animationSpeed ms; with 0 it goes at the next turn of the
                // message queue.
                postDelayed(bubbleHider, animationSpeed);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumbTo(float x, boolean animate) {
        // The finger's x is clamped to the track before conversion, so dragging past an end keeps
        // the value in range.
        float target = valueOf(Math.max(trackLeft, Math.min(trackRight, x)));
        // Section snapping takes precedence over step snapping; a float bar without seekBySection
        // moves continuously.
        if (seekBySection) target = nearestSectionValue(target);
        else if (!floating) target = stepped(target);
        // An animationDuration of 0 or less sets the value directly.
        if (!animate || animationDuration <= 0) {
            setProgressInternal(target);
            return;
        }
        cancelAnimation();
        // The value, not the pixel position, is animated, starting from the current progress.
        thumbAnimator = ValueAnimator.ofFloat(progress, target);
        thumbAnimator.setDuration(animationDuration);
        final float end = target;
        thumbAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // At fraction 1 the exact target is used rather than the interpolated value.
            setProgressInternal(animation.getAnimatedFraction() >= 1f ? end : value);
        });
        thumbAnimator.start();
    }

    private void setProgressInternal(float value) {
        float old = progress;
        progress = clamp(value);
        thumbCenterX = xOf(progress);
        invalidate();
        // Compared as floats, so a move from 12.2 to 12.4 notifies even though getProgress stays
        // 12.
        if (old != progress && progressListener != null) {
            progressListener.onProgressChanged(getProgress(), getProgressFloat());
        }
    }

    private void cancelAnimation() {
        if (thumbAnimator != null) {
            thumbAnimator.cancel();
            thumbAnimator = null;
        }
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float stepped(float value) {
        // A seekStep of 0 or less counts as 1.
        int step = Math.max(seekStep, 1);
        return clamp(minValue + Math.round((value - minValue) / step) * step);
    }

    private float nearestSectionValue(float value) {
        // A zero-width range would otherwise divide by zero below.
        if (maxValue == minValue) return minValue;
        // Value width of one section: 0..100 in 10 sections gives 10, and 37 snaps to round(3.7) *
        // 10 = 40.
        float sectionValue = (maxValue - minValue) / sectionCount;
        return clamp(minValue + Math.round((value - minValue) / sectionValue) * sectionValue);
    }

    private float xOf(float value) {
        // Fraction of the range, with a zero-width range putting the thumb at the min end; min 0,
        // max 100, track 20..220, value 25 gives 20 + 0.25 * 200 = 70, or 220 - 50 = 170 with
        // rtlLayout.
        float fraction = maxValue == minValue ? 0f : (value - minValue) / (maxValue - minValue);
        float length = trackRight - trackLeft;
        return rtlLayout ? trackRight - fraction * length : trackLeft + fraction * length;
    }

    private float valueOf(float x) {
        float length = trackRight - trackLeft;
        // A zero-length track has no positions to map.
        if (length <= 0) return minValue;
        float fraction = (x - trackLeft) / length;
        // With rtlLayout the fraction is measured from the right end, the inverse of xOf.
        if (rtlLayout) fraction = 1f - fraction;
        return minValue + fraction * (maxValue - minValue);
    }

    private float trackCenterY() {
        // The track centre lies below the top padding, the bubble area when shown and half the
        // thumb band, the same stacking onMeasure reserves.
        float top = getPaddingTop() + thumbRadiusOnDragging;
        if (!hideBubble) top += bubbleRadius() * 2 + textPadding;
        return top;
    }

    private int bubbleRadius() {
        paint.setTextSize(bubbleTextSize);
        // Sized to the wider of the min and max texts so it doesn't change size while dragging,
        // plus 8dp; texts 40 and 60 px wide give 30 px + 8dp.
        float w = Math.max(paint.measureText(format(minValue)), paint.measureText(format(maxValue)));
        return (int) (w / 2f) + BubbleUtils.dpToPx(8);
    }

    private int textHeight(int textSize) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Full line height of the font at that size, rounded up to whole pixels.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    private String format(float value) {
        // Whole-number bars show the rounded value; float bars keep at most precision decimals
        // with trailing zeros dropped, so 2.50 shows as 2.5 and 3.00 as 3.
        if (!floating) return String.valueOf(Math.round(value));
        return BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator and the delayed hider so neither updates the view once it has left
        // the window.
        cancelAnimation();
        removeCallbacks(bubbleHider);
        super.onDetachedFromWindow();
    }

    public interface OnProgressChangedListener {

        /**
         * Called from setProgressInternal on each change of value, during drags and on every
         * animation frame, with the rounded int and the precision-rounded float.
         */
        void onProgressChanged(int progress, float progressFloat);

        /**
         * The default bodies let implementers override only onProgressChanged.
         */
        default void onStartTrackingTouch() {
        }

        default void onTouchReleased() {
        }
    }
}
