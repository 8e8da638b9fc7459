package com.zenletia.ycfy;

/** Data-binding field ids of the app module; its layouts bind no variables, so only _all. */
public class BR {
    public static final int _all = 0;
}
