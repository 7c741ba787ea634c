/*
 * Click listener that forwards its stored position and the clicked view to a static handler on one
 * of two adapters, picked by kind.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Yunxin.adapter.RecommendShopAdapter;

 public final class PositionClickListener
        implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int kind;
    public final int position;

    public PositionClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 needs an OrderChangePopuShopAdapter and every other kind a RecommendShopAdapter,
        // or the cast throws on click.
        switch (this.kind) {
            case 0 -> OrderChangePopuShopAdapter.onAdressClick((OrderChangePopuShopAdapter) adapter, position, view);
            default -> RecommendShopAdapter.dispatchItemClick((RecommendShopAdapter) adapter, position, view);
        }

    }
}
