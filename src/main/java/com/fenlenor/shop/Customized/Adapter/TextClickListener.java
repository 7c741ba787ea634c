/*
 * Carries an adapter, row position and text to a static click handler: kind 0 calls
 * BusStateDetailsAdapter.onAddAttachmentStep12, and any other kind calls
 * IntellSystemAdapter.dispatchPhotoClick. The values are fixed at creation, so each bound row
 * needs its own instance.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;

public final class TextClickListener implements View.OnClickListener {
    public final int kind;

    public final RecyclerView.Adapter adapter;

    public final int position;

    public final String text;

    public TextClickListener(RecyclerView.Adapter adapter, int position, String text, int kind) {
        this.kind = kind; // 0: BusStateDetailsAdapter, otherwise IntellSystemAdapter
        this.adapter = adapter;
        this.position = position;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BusStateDetailsAdapter.onAddAttachmentStep12(
                        (BusStateDetailsAdapter) adapter,
                        position,
                        text,
                        view
                );
                break;
            }
            // Only the adapter is cast here, so any kind other than 0 needs an
            // IntellSystemAdapter, or the click throws ClassCastException.
            default: {
                IntellSystemAdapter.dispatchPhotoClick(
                        (IntellSystemAdapter) adapter,
                        position,
                        text,
                        view
                );
                break;
            }
        }
    }
}
