// Stand-in for com.youdao.ydasr.ASRParams of the Youdao streaming ASR SDK (not served): the
// recognition settings built by the app, handed out as a parameter map by params().
package com.youdao.ydasr;

import java.util.LinkedHashMap;
import java.util.Map;

public class ASRParams {
    private final Map<String, String> params;

    private ASRParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> params() {
        return new LinkedHashMap<>(params);
    }

    public static class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder transPattern(String pattern) {
            params.put("transPattern", pattern);
            return this;
        }

        public Builder timeoutStart(int millis) {
            params.put("timeoutStart", String.valueOf(millis));
            return this;
        }

        public Builder timeoutEnd(int millis) {
            params.put("timeoutEnd", String.valueOf(millis));
            return this;
        }

        public Builder sentenceTimeout(int millis) {
            params.put("sentenceTimeout", String.valueOf(millis));
            return this;
        }

        public Builder connectTimeout(int millis) {
            params.put("connectTimeout", String.valueOf(millis));
            return this;
        }

        public Builder isWaitServerDisconnect(boolean wait) {
            params.put("isWaitServerDisconnect", String.valueOf(wait));
            return this;
        }

        public ASRParams build() {
            return new ASRParams(new LinkedHashMap<>(params));
        }
    }
}
