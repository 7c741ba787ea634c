/*
 * Forwards a click to one of two static handlers, chosen by the type given at construction. Type 0
 * calls ShopCartInfoAdapter.startRecommend; any other type calls
 * ChatListAdapter.openPictureVideoFile. Each handler receives the stored adapter cast to its
 * class, the two strings and the clicked view.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Yunxin.adapter.ChatListAdapter;

public final class StringPairClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final String name;
    public final String value;

    public StringPairClickListener(RecyclerView.Adapter adapter, String name, String value, int type) {
        this.type = type;
        this.adapter = adapter;
        this.name = name;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ShopCartInfoAdapter.startRecommend((ShopCartInfoAdapter) adapter, name, value, view);
                break;
            default:
                ChatListAdapter.openPictureVideoFile((ChatListAdapter) adapter, name, value, view);
                break;
        }
    }
}
