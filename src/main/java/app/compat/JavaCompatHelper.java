/*
 * Static one-line wrappers over Optional, LocaleList, Spliterators, DownloadManager.Request and
 * CompletableFuture. Each one forwards its arguments to a single library call and returns that
 * call's result, if it has one.
 */
package app.compat;

import android.app.DownloadManager;
import android.os.LocaleList;

import java.util.Collection;
import java.util.Locale;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public abstract class JavaCompatHelper {
    
    public static Object orElseNull(Optional optional) {
        return optional.orElse(null);
    }
    
    public static Locale getFirstLocale(LocaleList list) {
        // Reads index 0, the list's first-preference locale.
        return list.get(0);
    }
    
    public static Spliterator createSpliterator(Collection collection) {
        // The flags declare that the elements are non-null, never change and keep the collection's
        // iteration order. The spliterator is also sized from the collection's current size.
        return Spliterators.spliterator(collection, Spliterator.NONNULL | Spliterator.IMMUTABLE | Spliterator.ORDERED);
    }
    
    public static void disableChargingRequirement(DownloadManager.Request request) {
        request.setRequiresCharging(false);
    }
    
    public static void completeFuture(CompletableFuture future, Object result) {
        future.complete(result);
    }
    
    public static void failFuture(CompletableFuture future, Throwable throwable) {
        // After this call the future's waiters see the throwable. If the future is already done,
        // the call has no effect.
        future.completeExceptionally(throwable);
    }
    
    public static void failFutureWithHttpException(CompletableFuture future, HttpException exception) {
        future.completeExceptionally(exception);
    }
    
    public static boolean localeListEquals(Object obj, LocaleList list) {
        // equals runs on list, so list must be non-null while obj may be null or of any type.
        return list.equals(obj);
    }
}
