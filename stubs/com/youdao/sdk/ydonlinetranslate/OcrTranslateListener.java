// Stand-in for com.youdao.sdk.ydonlinetranslate.OcrTranslateListener of the Youdao SDK (not served).
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;

public interface OcrTranslateListener {
    void onError(TranslateErrorCode code, String message);

    void onResult(OCRTranslateResult result, String input, String requestId);
}
