package com.raltevo.simple.lib.adapter.itembinder2;

/**
 * {@link ItemAdapter} ViewType callback.
 */
public interface IViewItemTypeCallback<T> {

}
