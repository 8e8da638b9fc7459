// Stand-in for com.youdao.sdk.ydonlinetranslate.OcrTranslate of the Youdao SDK (not served). OCR is not
// rebuilt: a lookup checks that the input is a Base64 image and answers that no text was found, so
// the rendered image is the input itself and there are no regions.
package com.youdao.sdk.ydonlinetranslate;

import android.graphics.BitmapFactory;
import android.util.Base64;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import java.util.Collections;
import java.util.UUID;

public final class OcrTranslate {

    private final OcrTranslateParameters parameters;

    private OcrTranslate(OcrTranslateParameters parameters) {
        this.parameters = parameters;
    }

    public static OcrTranslate getInstance(OcrTranslateParameters parameters) {
        return new OcrTranslate(parameters);
    }

    /** Answers on the calling thread through {@code listener}. */
    public void lookup(String base64Image, String requestTag, OcrTranslateListener listener) {
        String requestId = UUID.randomUUID().toString();
        byte[] bytes;
        try {
            bytes = base64Image == null ? new byte[0] : Base64.decode(base64Image, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (bytes.length > 0) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        }
        if (bytes.length == 0 || bounds.outWidth <= 0) {
            listener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL, base64Image);
            return;
        }
        OCRTranslateResult result = new OCRTranslateResult(
                parameters.getFrom().getCode(),
                parameters.getTo().getCode(),
                base64Image,
                0,
                "up",
                Collections.<Region>emptyList());
        listener.onResult(result, base64Image, requestId);
    }
}
