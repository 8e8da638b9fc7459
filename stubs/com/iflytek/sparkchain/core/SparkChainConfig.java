// Stand-in for com.iflytek.sparkchain.core.SparkChainConfig of the iflytek SparkChain SDK (not served):
// the engine's start-up settings, filled by chained setters.
package com.iflytek.sparkchain.core;

public class SparkChainConfig {

    private String appID;
    private String apiKey;
    private String apiSecret;
    private String logPath;
    private String workDir;

    private SparkChainConfig() {
    }

    public static SparkChainConfig builder() {
        return new SparkChainConfig();
    }

    public SparkChainConfig appID(String appID) {
        this.appID = appID;
        return this;
    }

    public SparkChainConfig apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public SparkChainConfig apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    public SparkChainConfig logPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public SparkChainConfig workDir(String workDir) {
        this.workDir = workDir;
        return this;
    }

    String getAppID() {
        return appID;
    }

    String getWorkDir() {
        return workDir;
    }
}
