/*
 * Describes the custom attributes of five views for reading with obtainStyledAttributes. Each int
 * array lists the attribute resource IDs one view accepts, and each index field gives one
 * attribute's position within that view's array. Code passes the array to obtainStyledAttributes
 * and then reads the returned TypedArray at the index fields. An index is only meaningful together
 * with the array whose name prefixes it.
 */
package com.zenletia.ycfy;

public final class R$styleable {
    /**
     * BubbleSeekBar indexes run from 0 to 34 and its array holds 35 entries, so index 0 pairs with
     * the first array entry and index 34 with the last.
     */
    public static int BubbleSeekBar_android_enabled = 0;
    public static int BubbleSeekBar_bsb_always_show_bubble = 1;
    public static int BubbleSeekBar_bsb_always_show_bubble_delay = 2;
    public static int BubbleSeekBar_bsb_anim_duration = 3;
    public static int BubbleSeekBar_bsb_auto_adjust_section_mark = 4;
    public static int BubbleSeekBar_bsb_bubble_color = 5;
    public static int BubbleSeekBar_bsb_bubble_text_color = 6;
    public static int BubbleSeekBar_bsb_bubble_text_size = 7;
    public static int BubbleSeekBar_bsb_hide_bubble = 8;
    public static int BubbleSeekBar_bsb_is_float_type = 9;
    /**
     * For example, reading the TypedArray at BubbleSeekBar_bsb_max, which is 10, returns the value
     * for the eleventh entry of the BubbleSeekBar array.
     */
    public static int BubbleSeekBar_bsb_max = 10;
    public static int BubbleSeekBar_bsb_min = 11;
    public static int BubbleSeekBar_bsb_progress = 12;
    public static int BubbleSeekBar_bsb_rtl = 13;
    public static int BubbleSeekBar_bsb_second_track_color = 14;
    public static int BubbleSeekBar_bsb_second_track_size = 15;
    public static int BubbleSeekBar_bsb_section_count = 16;
    public static int BubbleSeekBar_bsb_section_text_color = 17;
    public static int BubbleSeekBar_bsb_section_text_interval = 18;
    public static int BubbleSeekBar_bsb_section_text_position = 19;
    public static int BubbleSeekBar_bsb_section_text_size = 20;
    public static int BubbleSeekBar_bsb_seek_by_section = 21;
    public static int BubbleSeekBar_bsb_seek_step_section = 22;
    public static int BubbleSeekBar_bsb_show_progress_in_float = 23;
    public static int BubbleSeekBar_bsb_show_section_mark = 24;
    public static int BubbleSeekBar_bsb_show_section_text = 25;
    public static int BubbleSeekBar_bsb_show_thumb_text = 26;
    public static int BubbleSeekBar_bsb_thumb_color = 27;
    public static int BubbleSeekBar_bsb_thumb_radius = 28;
    public static int BubbleSeekBar_bsb_thumb_radius_on_dragging = 29;
    public static int BubbleSeekBar_bsb_thumb_text_color = 30;
    public static int BubbleSeekBar_bsb_thumb_text_size = 31;
    public static int BubbleSeekBar_bsb_touch_to_seek = 32;
    public static int BubbleSeekBar_bsb_track_color = 33;
    public static int BubbleSeekBar_bsb_track_size = 34;
    /**
     * Each view's indexes restart at 0, so FontTextview_fontRes and
     * RadiusCardView_rcv_bottomLeftRadius share the value 0 yet refer to different arrays.
     */
    public static int FontTextview_fontRes = 0;
    public static int FontTextview_fontType = 1;
    public static int FontTextview_type = 2;
    public static int RadiusCardView_rcv_bottomLeftRadius = 0;
    public static int RadiusCardView_rcv_bottomRightRadius = 1;
    public static int RadiusCardView_rcv_topLeftRadius = 2;
    public static int RadiusCardView_rcv_topRightRadius = 3;
    public static int SwipeMenuLayout_ios = 0;
    public static int SwipeMenuLayout_leftSwipe = 1;
    public static int SwipeMenuLayout_swipeEnable = 2;
    public static int WaveLineView_wlvBackgroundColor = 0;
    public static int WaveLineView_wlvFineLineWidth = 1;
    public static int WaveLineView_wlvLineColor = 2;
    public static int WaveLineView_wlvMoveSpeed = 3;
    public static int WaveLineView_wlvSamplingSize = 4;
    public static int WaveLineView_wlvSensibility = 5;
    public static int WaveLineView_wlvThickLineWidth = 6;
    /**
     * Array order must match the index fields: inserting or removing an entry shifts every later
     * position, and reads at the old indexes would then return the wrong attribute.
     */
    public static int[] BubbleSeekBar = {16842766, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903208, 2130903209, 2130903210};
    public static int[] FontTextview = {2130903592, 2130903594, 2130904462};
    public static int[] RadiusCardView = {2130904109, 2130904110, 2130904111, 2130904112};
    public static int[] SwipeMenuLayout = {2130903657, 2130903789, 2130904291};
    /**
     * Seven entries, matching the WaveLineView indexes 0 through 6.
     */
    public static int[] WaveLineView = {2130904498, 2130904499, 2130904500, 2130904501, 2130904502, 2130904503, 2130904504};
}
