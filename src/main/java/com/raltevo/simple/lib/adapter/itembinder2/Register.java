/*
 * Holds a single public, mutable item Class field and nothing else.
 */
package com.raltevo.simple.lib.adapter.itembinder2;

public final class Register {

    public Class itemClass;
}
