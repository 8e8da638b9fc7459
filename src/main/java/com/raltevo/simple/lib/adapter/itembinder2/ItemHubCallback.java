package com.raltevo.simple.lib.adapter.itembinder2;

/**
 * The default implementation hub
 */
public interface ItemHubCallback<T> {

}
