// Stand-in for Aliyun number-auth's auth-page settings (com.mobile.auth.gatewayauth.AuthUIConfig).
// The stand-in shows no auth page, so the settings are only kept by name.
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    public final Map<String, Object[]> values;

    AuthUIConfig(Map<String, Object[]> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object[]> values = new HashMap<>();

        private Builder put(String name, Object[] v) {
            values.put(name, v);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }

        public Builder setAppPrivacyColor(Object... v) { return put("setAppPrivacyColor", v); }
        public Builder setAppPrivacyOne(Object... v) { return put("setAppPrivacyOne", v); }
        public Builder setAppPrivacyTwo(Object... v) { return put("setAppPrivacyTwo", v); }
        public Builder setAuthPageActIn(Object... v) { return put("setAuthPageActIn", v); }
        public Builder setAuthPageActOut(Object... v) { return put("setAuthPageActOut", v); }
        public Builder setBottomNavColor(Object... v) { return put("setBottomNavColor", v); }
        public Builder setCheckedImgPath(Object... v) { return put("setCheckedImgPath", v); }
        public Builder setDialogBottom(Object... v) { return put("setDialogBottom", v); }
        public Builder setDialogHeight(Object... v) { return put("setDialogHeight", v); }
        public Builder setLightColor(Object... v) { return put("setLightColor", v); }
        public Builder setLogBtnBackgroundPath(Object... v) { return put("setLogBtnBackgroundPath", v); }
        public Builder setLogBtnHeight(Object... v) { return put("setLogBtnHeight", v); }
        public Builder setLogBtnMarginLeftAndRight(Object... v) { return put("setLogBtnMarginLeftAndRight", v); }
        public Builder setLogBtnOffsetY(Object... v) { return put("setLogBtnOffsetY", v); }
        public Builder setLogBtnText(Object... v) { return put("setLogBtnText", v); }
        public Builder setLogBtnTextColor(Object... v) { return put("setLogBtnTextColor", v); }
        public Builder setLogBtnTextSizeDp(Object... v) { return put("setLogBtnTextSizeDp", v); }
        public Builder setLogBtnToastHidden(Object... v) { return put("setLogBtnToastHidden", v); }
        public Builder setLogoHidden(Object... v) { return put("setLogoHidden", v); }
        public Builder setNavHidden(Object... v) { return put("setNavHidden", v); }
        public Builder setNumFieldOffsetY(Object... v) { return put("setNumFieldOffsetY", v); }
        public Builder setNumberColor(Object... v) { return put("setNumberColor", v); }
        public Builder setNumberSizeDp(Object... v) { return put("setNumberSizeDp", v); }
        public Builder setNumberTypeface(Object... v) { return put("setNumberTypeface", v); }
        public Builder setPageBackgroundPath(Object... v) { return put("setPageBackgroundPath", v); }
        public Builder setPrivacyAlertAlignment(Object... v) { return put("setPrivacyAlertAlignment", v); }
        public Builder setPrivacyAlertBackgroundColor(Object... v) { return put("setPrivacyAlertBackgroundColor", v); }
        public Builder setPrivacyAlertBtnBackgroundImgPath(Object... v) { return put("setPrivacyAlertBtnBackgroundImgPath", v); }
        public Builder setPrivacyAlertBtnContent(Object... v) { return put("setPrivacyAlertBtnContent", v); }
        public Builder setPrivacyAlertBtnGrivaty(Object... v) { return put("setPrivacyAlertBtnGrivaty", v); }
        public Builder setPrivacyAlertBtnHeigth(Object... v) { return put("setPrivacyAlertBtnHeigth", v); }
        public Builder setPrivacyAlertBtnHorizontalMargin(Object... v) { return put("setPrivacyAlertBtnHorizontalMargin", v); }
        public Builder setPrivacyAlertBtnTextColor(Object... v) { return put("setPrivacyAlertBtnTextColor", v); }
        public Builder setPrivacyAlertBtnTextSize(Object... v) { return put("setPrivacyAlertBtnTextSize", v); }
        public Builder setPrivacyAlertBtnWidth(Object... v) { return put("setPrivacyAlertBtnWidth", v); }
        public Builder setPrivacyAlertCloseBtnShow(Object... v) { return put("setPrivacyAlertCloseBtnShow", v); }
        public Builder setPrivacyAlertCloseImagPath(Object... v) { return put("setPrivacyAlertCloseImagPath", v); }
        public Builder setPrivacyAlertContentAlignment(Object... v) { return put("setPrivacyAlertContentAlignment", v); }
        public Builder setPrivacyAlertContentBaseColor(Object... v) { return put("setPrivacyAlertContentBaseColor", v); }
        public Builder setPrivacyAlertContentColor(Object... v) { return put("setPrivacyAlertContentColor", v); }
        public Builder setPrivacyAlertContentHorizontalMargin(Object... v) { return put("setPrivacyAlertContentHorizontalMargin", v); }
        public Builder setPrivacyAlertContentTextSize(Object... v) { return put("setPrivacyAlertContentTextSize", v); }
        public Builder setPrivacyAlertContentVerticalMargin(Object... v) { return put("setPrivacyAlertContentVerticalMargin", v); }
        public Builder setPrivacyAlertCornerRadiusArray(Object... v) { return put("setPrivacyAlertCornerRadiusArray", v); }
        public Builder setPrivacyAlertEntryAnimation(Object... v) { return put("setPrivacyAlertEntryAnimation", v); }
        public Builder setPrivacyAlertExitAnimation(Object... v) { return put("setPrivacyAlertExitAnimation", v); }
        public Builder setPrivacyAlertHeight(Object... v) { return put("setPrivacyAlertHeight", v); }
        public Builder setPrivacyAlertIsNeedAutoLogin(Object... v) { return put("setPrivacyAlertIsNeedAutoLogin", v); }
        public Builder setPrivacyAlertIsNeedShow(Object... v) { return put("setPrivacyAlertIsNeedShow", v); }
        public Builder setPrivacyAlertMaskAlpha(Object... v) { return put("setPrivacyAlertMaskAlpha", v); }
        public Builder setPrivacyAlertMaskIsNeedShow(Object... v) { return put("setPrivacyAlertMaskIsNeedShow", v); }
        public Builder setPrivacyAlertTitleColor(Object... v) { return put("setPrivacyAlertTitleColor", v); }
        public Builder setPrivacyAlertTitleContent(Object... v) { return put("setPrivacyAlertTitleContent", v); }
        public Builder setPrivacyAlertTitleOffsetY(Object... v) { return put("setPrivacyAlertTitleOffsetY", v); }
        public Builder setPrivacyAlertTitleTextSize(Object... v) { return put("setPrivacyAlertTitleTextSize", v); }
        public Builder setPrivacyAlertTitleTypeface(Object... v) { return put("setPrivacyAlertTitleTypeface", v); }
        public Builder setPrivacyAlertWidth(Object... v) { return put("setPrivacyAlertWidth", v); }
        public Builder setPrivacyMargin(Object... v) { return put("setPrivacyMargin", v); }
        public Builder setPrivacyOffsetY(Object... v) { return put("setPrivacyOffsetY", v); }
        public Builder setPrivacyState(Object... v) { return put("setPrivacyState", v); }
        public Builder setScreenOrientation(Object... v) { return put("setScreenOrientation", v); }
        public Builder setSloganOffsetY(Object... v) { return put("setSloganOffsetY", v); }
        public Builder setSloganTextColor(Object... v) { return put("setSloganTextColor", v); }
        public Builder setSloganTextSizeDp(Object... v) { return put("setSloganTextSizeDp", v); }
        public Builder setStatusBarColor(Object... v) { return put("setStatusBarColor", v); }
        public Builder setSwitchAccHidden(Object... v) { return put("setSwitchAccHidden", v); }
        public Builder setUncheckedImgPath(Object... v) { return put("setUncheckedImgPath", v); }
        public Builder setVendorPrivacyPrefix(Object... v) { return put("setVendorPrivacyPrefix", v); }
        public Builder setVendorPrivacySuffix(Object... v) { return put("setVendorPrivacySuffix", v); }
        public Builder setWebViewStatusBarColor(Object... v) { return put("setWebViewStatusBarColor", v); }
    }
}
