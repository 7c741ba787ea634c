/*
 * Routes a click on a list row to a static handler on one of three adapters, passing the adapter,
 * row position and row data captured when the listener was built. The int kind picks the handler:
 * 0 calls BusStateDetailsAdapter.onAddAttachmentStep4, 1 calls EgRuleAdapter.dispatchTitleClick,
 * and every other value calls FileLoginAdapter.dispatchItemClick. All fields are final, so each
 * bound row needs its own listener.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Adapter.EgRuleAdapter;
import com.fenlenor.shop.Home.Bean.EGRuleBean;
import com.fenlenor.shop.Login.Bean.FilesLoginBean;
import com.fenlenor.shop.Login.adapter.FileLoginAdapter;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Must agree with the adapter and data types given: onClick casts both to the types of the
     * chosen branch, and a mismatch throws ClassCastException only when the view is clicked.
     */
    public final int kind;

    public final RecyclerView.Adapter adapter;

    public final int position;

    public final Object data;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, Object data, int kind) {
        this.kind = kind; // 0: BusStateDetailsAdapter, 1: EgRuleAdapter
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    /**
     * Sets kind to 2, which falls to the default branch; here data comes before position, the same
     * order dispatchItemClick takes them in.
     */
    public ItemClickListener(FileLoginAdapter adapter, FilesLoginBean data, int position) {
        this.kind = 2; // FileLoginAdapter.handleItemClick
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BusStateDetailsAdapter.onAddAttachmentStep4(
                        (BusStateDetailsAdapter) adapter,
                        position,
                        (String) data,
                        view
                );
                break;
            }
            case 1: {
                EgRuleAdapter.dispatchTitleClick(
                        (EgRuleAdapter) adapter,
                        position,
                        (EGRuleBean) data,
                        view
                );
                break;
            }
            default: {
                FileLoginAdapter.dispatchItemClick(
                        (FileLoginAdapter) adapter,
                        (FilesLoginBean) data,
                        position,
                        view
                );
                break;
            }
        }
    }
}
