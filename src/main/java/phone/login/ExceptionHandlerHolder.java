/*
 * Mutable shared state; CoroutineErrorHandler reads errorCallback from here.
 */
package phone.login;

public final class ExceptionHandlerHolder {
    public LoginFailureHandler errorCallback;
    public OneKeyLoginCoroutine loginCoroutine;
    public OneKeyLoginResultHandler resultHandler;
}
