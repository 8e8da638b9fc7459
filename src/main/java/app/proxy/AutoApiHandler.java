/*
 * Invocation handler for a dynamic proxy that forwards every proxied method call to the object
 * returned by AutoApiKt.getAutoApi().
 */
package app.proxy;

import com.raltevo.simple.service.accessibility.core.AutoApiKt;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * AutoAPI 动态代理处理器。
 */
public final class AutoApiHandler implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // The target is fetched again on each call. A null method yields null, a non-null argument
        // array is copied before the call, and an InvocationTargetException from the target
        // propagates to the caller.
        return (args == null)
                ? (method != null ? method.invoke(AutoApiKt.getAutoApi()) : null)
                : (method != null ? method.invoke(AutoApiKt.getAutoApi(), Arrays.copyOf(args, args.length)) : null);
    }
}
