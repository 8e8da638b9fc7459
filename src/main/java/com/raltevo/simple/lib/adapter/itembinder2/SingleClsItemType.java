/*
 * Pairs one item Class with its view-type callback, and both fields start null.
 */
package com.raltevo.simple.lib.adapter.itembinder2;

final class SingleClsItemType {
    public Class itemClass;
    public IViewItemTypeCallback typeCallback;

    public SingleClsItemType() {}
}
