/*
 * Packs the arguments for showing a product price into a Runnable so the work can be posted and
 * run later. run picks the price display routine by index and downcasts the stored holder to the
 * subtype that routine expects.
 */
package com.base.subscribe.module.product.adapter;

import com.base.subscribe.bean.ProductEntity;

public final class ProductBindTask implements Runnable {
    public final int index;
    public final ProductAdapter.BaseProductViewHolder holder;
    public final String priceText;
    public final ProductAdapter productAdapter;
    public final ProductEntity productEntity;

    public ProductBindTask(ProductAdapter productAdapter, ProductEntity productEntity, String str, ProductAdapter.BaseProductViewHolder baseProductViewHolder, int i) {
        this.index = i;
        this.productAdapter = productAdapter;
        this.productEntity = productEntity;
        this.priceText = str;
        this.holder = baseProductViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        String str = this.priceText;
        ProductEntity productEntity = this.productEntity;
        ProductAdapter productAdapter = this.productAdapter;
        ProductAdapter.BaseProductViewHolder baseProductViewHolder = this.holder;
        // Index 0 needs a ProductTwoViewHolder and any other index a ProductViewHolder; pairing an
        // index with the wrong holder type throws ClassCastException when the task runs, not when
        // it is built.
        switch (i) {
            case 0:
                MultiPriceDisplayTask.showPrice(productAdapter, productEntity, str, (ProductAdapter.ProductTwoViewHolder) baseProductViewHolder);
                return;
            default:
                SinglePriceDisplayTask.showPrice(productAdapter, productEntity, str, (ProductAdapter.ProductViewHolder) baseProductViewHolder);
                return;
        }
    }
}
