// Stand-in for com.youdao.sdk.ydonlinetranslate.OcrTranslate of the Youdao SDK (not served). The OCR
// hands on to Debian's tesseract engine (standin.Tesseract): each paragraph it reads in the image is
// one region, translated through the app's server (its /google/translate/v2 endpoint, at the system
// property app.server.url when set, as the app's own API client calls it). The rendering of the
// translations into the image is not rebuilt: the rendered image is the input itself, upright.
package com.youdao.sdk.ydonlinetranslate;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youdao.sdk.ydonlinetranslate.other.c_2;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.Tesseract;

public final class OcrTranslate {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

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
        if (bytes.length == 0) {
            listener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL, base64Image);
            return;
        }
        String from = parameters.getFrom().getCode();
        String to = parameters.getTo().getCode();
        List<Region> regions = new ArrayList<>();
        try {
            for (List<List<Tesseract.Word>> paragraph : Tesseract.paragraphs(read(bytes))) {
                StringBuilder text = new StringBuilder();
                int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = 0, bottom = 0;
                for (List<Tesseract.Word> line : paragraph) {
                    for (Tesseract.Word word : line) {
                        text.append(text.length() > 0 ? " " : "").append(word.text);
                        left = Math.min(left, word.left);
                        top = Math.min(top, word.top);
                        right = Math.max(right, word.left + word.width);
                        bottom = Math.max(bottom, word.top + word.height);
                    }
                }
                regions.add(new Region(new c_2(left, top, right - left, bottom - top), text.toString(),
                        translate(text.toString(), from, to)));
            }
        } catch (Tesseract.NotAnImageException e) {
            listener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL, e.getMessage());
            return;
        } catch (IOException | RuntimeException e) {
            // no engine, or the server can't be reached or gives no translation
            listener.onError(TranslateErrorCode.SERVICE_UNAVAILABLE, e.getMessage());
            return;
        }
        if (regions.isEmpty()) {
            listener.onError(TranslateErrorCode.NO_TEXT, requestTag);
            return;
        }
        listener.onResult(new OCRTranslateResult(from, to, base64Image, 0, "up", regions), base64Image, requestId);
    }

    private List<Tesseract.Word> read(byte[] image) throws IOException {
        File file = File.createTempFile("ocr-translate", ".img");
        try {
            Files.write(file.toPath(), image);
            return Tesseract.read(file, parameters.getTimeout());
        } finally {
            file.delete();
        }
    }

    /** The app server's translation of one text; throws when the server can't be reached or refuses. */
    private String translate(String text, String from, String to) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("source", from);
        body.addProperty("target", to);
        body.addProperty("q", text);
        body.addProperty("format", "text");
        HttpUrl url = HttpUrl.get(System.getProperty("app.server.url", "http://api.translator.example/"))
                .resolve("/google/translate/v2");
        Request request = new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON)).build();
        OkHttpClient client = CLIENT.newBuilder().callTimeout(parameters.getTimeout(), TimeUnit.MILLISECONDS).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("translate answered " + response.code());
            }
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.getAsJsonObject("message").get("code").getAsInt() != 200) {
                throw new IOException("translate refused: " + answer.get("message"));
            }
            return answer.getAsJsonObject("result").getAsJsonArray("translations").get(0)
                    .getAsJsonObject().get("translatedText").getAsString();
        }
    }
}
