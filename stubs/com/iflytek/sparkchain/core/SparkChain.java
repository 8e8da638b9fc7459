// Stand-in for com.iflytek.sparkchain.core.SparkChain of the iflytek SparkChain SDK (not served). The
// speech engine is not rebuilt: init only checks the settings the app hands over. It returns 0 when
// they are usable and a non-zero code otherwise.
package com.iflytek.sparkchain.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class SparkChain {

    private static final int ERROR_INVALID_PARAM = -1;

    private static final SparkChain INSTANCE = new SparkChain();

    private SparkChain() {
    }

    public static SparkChain getInst() {
        return INSTANCE;
    }

    public int init(Context context, SparkChainConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.getAppID())) {
            return ERROR_INVALID_PARAM;
        }
        String workDir = config.getWorkDir();
        if (workDir != null && !new File(workDir).isDirectory()) {
            return ERROR_INVALID_PARAM;
        }
        return 0;
    }
}
