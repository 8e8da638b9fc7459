// Stand-in for com.youdao.sdk.ydtranslate.TranslateErrorCode of the Youdao SDK (not served).
package com.youdao.sdk.ydtranslate;

public enum TranslateErrorCode {
    INPUT_PARAM_ILLEGAL("input is empty or not an image"),
    NO_TEXT("no text was found in the image"),
    SERVICE_UNAVAILABLE("the OCR translate service is not available");

    private final String message;

    TranslateErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
