/*
 * Click listener that passes its stored position and the clicked view to a static handler on one
 * of three adapter classes, chosen by kind.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Login.adapter.FileMoreAdapter;
import com.fenlenor.shop.Yunxin.adapter.ChatListEmojiAdapter;

 public final class IndexedAdapterClickListener
        implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int kind;
    public final int position;

    public IndexedAdapterClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 needs an OrderAdressListAdapter, 1 a FileMoreAdapter and any other value a
        // ChatListEmojiAdapter, or the cast throws on click.
        switch (this.kind) {
            case 0 -> OrderAdressListAdapter.dispatchItemClick((OrderAdressListAdapter) adapter, position, view);
            case 1 -> FileMoreAdapter.dispatchItemClick((FileMoreAdapter) adapter, position, view);
            default -> ChatListEmojiAdapter.dispatchImageClick((ChatListEmojiAdapter) adapter, position, view);
        }
    }
}
