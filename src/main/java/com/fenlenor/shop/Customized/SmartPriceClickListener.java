/*
 * Shares a click listener among three screens by storing target and extra as Object and casting
 * both on click according to the selector. Selector 0 submits an add-process List to the
 * order-details activity. Selector 1 opens shopping details for a SmartPriceBean content item from
 * the price-comparison adapter, and any other value sends a MessageCustomSkuInfo.Params item from
 * ChatListActivity.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Adapter.PriceComparisonContentItemAdapter;
import com.fenlenor.shop.Home.Bean.SmartPriceBean;
import com.fenlenor.shop.Home.IntelligentSystemActivity;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.fenlenor.shop.Yunxin.data.MessageCustomSkuInfo;

import java.util.List;

public final class SmartPriceClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;
    public final Object extra;

    public SmartPriceClickListener(int selector, Object target, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                // The List is passed raw, so its element type is not checked here. A wrong target
                // or extra type fails with a ClassCastException only when the view is clicked.
                BusCustOrderDetailsActivity.submitAddProcess((BusCustOrderDetailsActivity) target, (List) extra, view);
                break;
            case 1:
                PriceComparisonContentItemAdapter.openShoppingDetails((PriceComparisonContentItemAdapter) target, (SmartPriceBean.ContentBean) extra, view);
                break;
            default:
                ChatListActivity.onMerchandiseSendClick((ChatListActivity) target, (MessageCustomSkuInfo.Params) extra, view);
                break;
        }
    }
}
