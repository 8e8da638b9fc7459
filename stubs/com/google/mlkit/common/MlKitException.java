// Stand-in for com.google.mlkit.common.MlKitException of Google ML Kit (not served): the exception
// type the ML Kit stand-ins fail their tasks with, carrying a message and an error code.
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public static final int UNKNOWN = 13;

    public MlKitException(String message, int errorCode) {
        super(message + " (code " + errorCode + ")");
    }
}
