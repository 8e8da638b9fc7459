// Stand-in for com.youdao.ydasr.asrengine.model.AsrResultCode of the Youdao streaming ASR SDK (not
// served): the result and error codes of a recognition session, with their descriptions.
package com.youdao.ydasr.asrengine.model;

public enum AsrResultCode {
    SUCCESS("0", "success"),
    END_MSG_MISSING("304", "end message missing"),
    INTERNAL_CONNECT_FAILED("-1001", "connection failed"),
    INTERNAL_PERMISSION_ERROR("-1002", "record permission missing"),
    INTERNAL_CONTEXT_LOST("-1003", "context lost"),
    UNKNOWN("-1", "unknown error");

    private final String code;
    private final String des;

    AsrResultCode(String code, String des) {
        this.code = code;
        this.des = des;
    }

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    /** The code with this value, or UNKNOWN. */
    public static AsrResultCode getEnumByCode(String code) {
        for (AsrResultCode value : values()) {
            if (value.code.equals(code)) return value;
        }
        return UNKNOWN;
    }
}
