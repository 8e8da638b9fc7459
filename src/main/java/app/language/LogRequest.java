/*
 * Interceptor that hands its base class the log parameters passed to its constructor through the
 * logParams override.
 */
package app.language;

import com.jy.nethelper.data.LogParams;

import java.util.HashSet;

public final class LogRequest extends CommonHeaderInterceptor {
    /**
     * These two fields are fixed at true and null for every instance.
     */
    public final boolean retryEnabled = true;
    public final HashSet pending = null;
    public final LogParams params;

    public LogRequest(LogParams params) {
        this.params = params;
    }

    @Override
    protected LogParams logParams() {
        return params;
    }
}
