/*
 * Looks up a declared field or method by name, starting at the instance's runtime class and
 * walking up its superclasses. It returns the first match, made accessible.
 */
package com.galletix.hotfix.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ReflectionUtil {

    public static Field findField(Object instance, String name) {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(name);

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                return field;
            } catch (NoSuchFieldException ignore) {

            }
        }
        // Returns null when no class in the chain declares the name; findMethod does the same and
        // also needs exact parameter types to match.
        return null;
    }

    public static Method findMethod(Object instance, String name, Class<?>... parameters) {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod(name, parameters);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException ignore) {

            }
        }
        return null;
    }
}
