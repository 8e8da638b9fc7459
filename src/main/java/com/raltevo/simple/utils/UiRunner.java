/*
 * Posts work to the main thread through one shared Handler, with an optional delay and a token for
 * cancelling.
 */
package com.raltevo.simple.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.HandlerCompat;

/**
 * @desc: UI执行工具类
 */
public abstract class UiRunner {

    /**
     * createAsync marks its messages asynchronous, so synchronization barriers do not hold them
     * back.
     */
    public static final Handler mainHandler = HandlerCompat.createAsync(Looper.getMainLooper());

    public static void post(@NonNull Runnable action) {
        mainHandler.post(action);
    }

    public static void postDelayed(long delayMillis, @NonNull Runnable action) {
        mainHandler.postDelayed(action, delayMillis);
    }
    public static void postDelayedWithToken(@Nullable String token, long delayMillis, Runnable task) {
        HandlerCompat.postDelayed(mainHandler, task, token, delayMillis);
    }
    public static void removeCallbacks(@Nullable Object token) {
        // Removes every pending task posted with this token; a null token removes all of them.
        mainHandler.removeCallbacksAndMessages(token);
    }

}
