// Stand-in for com.youdao.ydasr.AsrParams of the Youdao streaming ASR SDK (not served): the
// parameter map of one recognition session, with typed reads of the settings ASRParams wrote.
package com.youdao.ydasr;

import java.util.LinkedHashMap;
import java.util.Map;

public class AsrParams {
    private final Map<String, String> params;

    public AsrParams(Map<String, String> params) {
        this.params = params == null ? new LinkedHashMap<>() : new LinkedHashMap<>(params);
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    /** All the parameters, as the session sends them. */
    public Map<String, String> getParams() {
        return new LinkedHashMap<>(params);
    }

    public String getFrom() {
        return params.get("from");
    }

    public long getTimeoutStart() {
        return readLong("timeoutStart", 5000L);
    }

    public long getTimeoutEnd() {
        return readLong("timeoutEnd", 10000L);
    }

    public long getSentenceTimeout() {
        return readLong("sentenceTimeout", 1500L);
    }

    public long getConnectTimeout() {
        return readLong("connectTimeout", 10000L);
    }

    public boolean isWaitServerDisconnect() {
        return Boolean.parseBoolean(params.get("isWaitServerDisconnect"));
    }

    private long readLong(String key, long fallback) {
        try {
            return Long.parseLong(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
