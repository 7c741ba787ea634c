package com.fenlenor.shop.Business.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Customized.Adapter.BusStateDetailsAdapter;
import com.youth.banner.adapter.BannerAdapter;

import org.json.JSONObject;

/**
 * Position-based listener that also carries one data object. Its type follows kind: JSONObject for
 * 0, String for 1, and any object for the banner handler.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Object data;

    /**
     * kind comes last here, unlike PopupClickListener, where it comes first.
     */
    public PositionClickListener(RecyclerView.Adapter adapter, int position, Object data, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    // Dispatches the click to the handler selected by kind
    @Override
    public final void onClick(View view) {
        int k = kind;
        int p = position;
        Object d = data;
        RecyclerView.Adapter a = adapter;
        switch (k) {
            case 0: StandShopAdapter.onCartClick((StandShopAdapter) a, p, (JSONObject) d, view); break;
            case 1: break; // built by nobody: BusStateDetailsAdapter handles its taps in place
            default: break; // the banner library (a real dependency now) handles its own item taps
        }
    }

    /**
     * Banner constructor: kind is fixed at 2, and data comes before position, the reverse of the
     * general constructor.
     */
    public PositionClickListener(BannerAdapter adapter, Object data, int position) {
        this.kind = 2;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }
}
