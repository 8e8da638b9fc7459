/*
 * Routes a view click to one of three static item-click handlers, passing along the objects it was
 * given at construction. The first constructor always sets mode 0, which selects the
 * SubBaseProductAdapter handler. The second constructor takes the mode from the caller, so the
 * caller chooses which ProductAdapter view-holder handler runs.
 */
package com.base.subscribe.base.adapter;

import android.view.View;

import com.base.subscribe.bean.ProductEntity;
import com.base.subscribe.module.product.adapter.ProductAdapter;

public final class ProductClickListener implements View.OnClickListener {
    // 0: SubBaseProductAdapter item, 1: ProductTwoViewHolder item, otherwise: ProductViewHolder item.
    // For modes other than 0, holder carries the ProductAdapter and adapter carries the view holder.
    public final int mode;
    public final Object holder;
    public final Object adapter;
    public final int position;
    public final ProductEntity product;

    public ProductClickListener(SubBaseProductAdapter.BaseViewHolder holder, SubBaseProductAdapter adapter, int position, ProductEntity product2) {
        this.mode = 0;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
        this.product = product2;
    }

    /**
     * The mode must match the concrete view holder passed in. onClick casts it to
     * ProductTwoViewHolder for mode 1 and to ProductViewHolder for any other mode, so a mismatch
     * throws ClassCastException at click time, not here.
     */
    public ProductClickListener(ProductAdapter productAdapter, ProductEntity product2, int position, ProductAdapter.BaseProductViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.holder = productAdapter;
        this.product = product2;
        this.position = position;
        this.adapter = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts the stored Objects back to the types its constructor received and
        // forwards the clicked view as the last argument.
        switch (this.mode) {
            case 0:
                SubBaseProductAdapter.onItemClick((SubBaseProductAdapter.BaseViewHolder) this.holder, (SubBaseProductAdapter) this.adapter, this.position, this.product, view);
                return;
            case 1:
                ProductAdapter.ProductTwoViewHolder.onItemClick((ProductAdapter) this.holder, this.product, this.position, (ProductAdapter.ProductTwoViewHolder) this.adapter, view);
                return;
            default:
                ProductAdapter.ProductViewHolder.onItemClick((ProductAdapter) this.holder, this.product, this.position, (ProductAdapter.ProductViewHolder) this.adapter, view);
                return;
        }
    }
}
