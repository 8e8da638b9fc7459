// Stand-in for com.youdao.ydasr.asrengine.model.AsrResult of the Youdao streaming ASR SDK (not
// served): one recognition message as Gson reads it from the service's JSON.
package com.youdao.ydasr.asrengine.model;

public class AsrResult {
    private String errorCode;
    private String lang;
    private Result result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private String context;
        private String tranContent;
        private Boolean partial;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTranContent() {
            return tranContent;
        }

        public void setTranContent(String tranContent) {
            this.tranContent = tranContent;
        }

        public Boolean getPartial() {
            return partial;
        }

        public void setPartial(Boolean partial) {
            this.partial = partial;
        }
    }
}
