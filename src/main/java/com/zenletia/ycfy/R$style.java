/*
 * Holds the app's style and theme resource IDs as public static int fields, one per style, for
 * code that applies a theme, dialog style or animation style by resource ID. The fields are not
 * final, so they cannot serve as switch case labels, and their values are read at run time.
 */
package com.zenletia.ycfy;

public final class R$style {
    public static int AnimationStyles = 2131820552;
    public static int AppTheme = 2131820554;
    public static int CustomDialog = 2131820827;
    public static int CustomLoginWarnDialogStyle = 2131820828;
    public static int CustomPhonePageStyle = 2131820829;
    public static int CustomPnDialogStyle = 2131820830;
    public static int CustomSubStyle = 2131820831;
    public static int CustomVerifyPageStyle = 2131820832;
    public static int HistoryTabText = 2131820835;
    public static int HwLoginPageStyle = 2131820836;
    public static int InputTransDialogStyle = 2131820837;
    public static int InputTransDialogStyleWrapper = 2131820838;
    public static int LanguageDialogStyle = 2131820839;
    public static int LanguageDialogStyleWrapper = 2131820840;
    public static int LeftBottomCornerStyle = 2131820841;
    public static int LikeFullScreenDialogStyle = 2131820842;
    public static int LoadingDialogStyle = 2131820843;
    public static int RightBottomCornerStyle = 2131820885;
    public static int SimBottomCorner = 2131820935;
    public static int TSDialog = 2131820943;
    public static int TapPopupAnimation = 2131820944;
    /**
     * Dots in a style name become underscores in the field name, so this field names the style
     * Theme.AppCompat.Translucent; the same rule gives Theme_FullScreen and Theme_SplashActivity.
     */
    public static int Theme_AppCompat_Translucent = 2131821085;
    public static int Theme_FullScreen = 2131821093;
    public static int Theme_SplashActivity = 2131821167;
    public static int bottomCorner = 2131821621;
    public static int circleImgStyle = 2131821622;
    public static int common_dialog_anim = 2131821623;
    public static int dialogStyle = 2131821624;
    public static int oneKeyLogin = 2131821625;
    public static int show_bottom_in_out = 2131821631;
    public static int text_style_multi_vip_rights = 2131821632;
}
