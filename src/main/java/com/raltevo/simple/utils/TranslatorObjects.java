/*
 * Throws NullPointerException for a null reference; a null message becomes the text "null".
 */
package com.raltevo.simple.utils;

/**
 * @desc 替换Objects.requireNonNull
 */
public abstract class TranslatorObjects {

    public static void requireNonNull(Object reference, String message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
    }
}
