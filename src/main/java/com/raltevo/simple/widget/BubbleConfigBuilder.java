/*
 * Holds a complete set of BubbleSeekBar settings and copies them onto the target in one step.
 * Callers set seekBar and the public fields, may reset the three paddings to their dp values, and
 * then call applyTo(). That method writes every field onto the bar, lets the bar apply the
 * settings and recompute its bounds, and notifies any progress listener with the current values.
 * Finally it clears the bar's layout cache and requests a new layout.
 */
package com.raltevo.simple.widget;

public class BubbleConfigBuilder {

    public boolean autoAdjustSectionMark;
    public boolean showThumbText;
    public boolean showSectionText;
    public boolean showSectionMark;
    public boolean touchToSeek;
    public boolean reverseTrack;
    public boolean showSectionLabels;
    public boolean floating;
    public boolean animateEnabled;
    public boolean alwaysShowThumbText;
    public boolean showMarks;
    public boolean rtlLayout;


    public float progress;
    public float minValue;
    public float maxValue;


    public int thumbColor;
    public int trackColor;
    public int secondTrackColor;
    public int textColor;
    public int sectionTextColor;
    public int thumbTextColor;
    public int thumbRadius;
    public int leftPadding;
    public int rightPadding;
    public int sectionCount;
    public int sectionTextSize;
    public int thumbTextSize;
    public int textPadding;
    public int thumbShape;

    public int sectionTextPosition;
    public long animationDuration;

    public long animationSpeed;
    /**
     * Target of applyTo(); it must be set before that call, because the first field assignment
     * dereferences it.
     */
    public BubbleSeekBar seekBar;

    public int precision;
    public int seekStep;

    public int bubbleColor;
    public boolean hideBubble;
    public boolean seekBySection;


    /**
     * Sets the text gap to 4 dp, with the pixel conversion done by BubbleUtils.dpToPx.
     */
    public final void resetTextPadding(){
        this.textPadding = BubbleUtils.dpToPx(4);
    }

    /**
     * The left and right resets both use 12 dp, so calling both gives the track a symmetric inset.
     */
    public final void resetLeftPadding(){
        this.leftPadding = BubbleUtils.dpToPx(12);
    }

    public final void resetRightPadding(){
        this.rightPadding = BubbleUtils.dpToPx(12);
    }



    /**
     * Each field is copied as-is with no checks, so any range or consistency rule, such as
     * minValue below maxValue, is left to the seek bar.
     */
    public final void applyTo(){
        BubbleSeekBar bubbleSeekBar = seekBar;
        bubbleSeekBar.minValue = minValue;
        bubbleSeekBar.maxValue = maxValue;
        bubbleSeekBar.progress = progress;
        bubbleSeekBar.floating = floating;
        bubbleSeekBar.textPadding = textPadding;
        bubbleSeekBar.thumbRadius = thumbRadius;
        bubbleSeekBar.leftPadding = leftPadding;
        bubbleSeekBar.rightPadding = rightPadding;
        bubbleSeekBar.thumbColor = thumbColor;
        bubbleSeekBar.trackColor = trackColor;
        bubbleSeekBar.secondTrackColor = secondTrackColor;
        bubbleSeekBar.textColor = textColor;
        bubbleSeekBar.showSectionMark = showSectionMark;
        bubbleSeekBar.showSectionText = showSectionText;
        bubbleSeekBar.autoAdjustSectionMark = autoAdjustSectionMark;
        bubbleSeekBar.sectionCount = sectionCount;
        bubbleSeekBar.sectionTextSize = sectionTextSize;
        bubbleSeekBar.sectionTextPosition = sectionTextPosition;
        bubbleSeekBar.sectionTextColor = sectionTextColor;
        bubbleSeekBar.showThumbText = showThumbText;
        bubbleSeekBar.thumbTextSize = thumbTextSize;
        bubbleSeekBar.thumbTextColor = thumbTextColor;
        bubbleSeekBar.alwaysShowThumbText = alwaysShowThumbText;
        bubbleSeekBar.animationSpeed = animationSpeed;
        bubbleSeekBar.animateEnabled = animateEnabled;
        bubbleSeekBar.touchToSeek = touchToSeek;
        bubbleSeekBar.reverseTrack = reverseTrack;
        bubbleSeekBar.seekStep = seekStep;
        bubbleSeekBar.precision = precision;
        bubbleSeekBar.thumbShape = thumbShape;
        bubbleSeekBar.showSectionLabels = showSectionLabels;
        bubbleSeekBar.animationDuration = animationDuration;
        bubbleSeekBar.showMarks = showMarks;
        bubbleSeekBar.rtlLayout = rtlLayout;
        bubbleSeekBar.bubbleColor = bubbleColor;
        bubbleSeekBar.hideBubble = hideBubble;
        bubbleSeekBar.seekBySection = seekBySection;


        // applyConfig and updateBounds run only after every field has been copied, so they see the
        // complete new configuration rather than a mix of old and new values.
        bubbleSeekBar.applyConfig();
        bubbleSeekBar.updateBounds();

        // The listener is called once, with the integer and float progress read back from the bar
        // after its bounds were updated, so it receives whatever the bar made of the new progress.
        if (bubbleSeekBar.progressListener != null) {
            bubbleSeekBar.progressListener.onProgressChanged(bubbleSeekBar.getProgress(),
                    bubbleSeekBar.getProgressFloat());
            BubbleSeekBar.OnProgressChangedListener mProgressListener = bubbleSeekBar.progressListener;
            bubbleSeekBar.getProgress();
            bubbleSeekBar.getProgressFloat();
            mProgressListener.getClass();
        }

        // Clears the bar's cached layout object and then asks for a layout pass, so the new
        // settings reach measurement.
        bubbleSeekBar.layoutCache = null;
        bubbleSeekBar.requestLayout();
    }


}
