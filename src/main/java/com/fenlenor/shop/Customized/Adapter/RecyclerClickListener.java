/*
 * Dispatches a row click to a static handler chosen by kind, passing the adapter, position and
 * data captured at bind time. Kind 0 goes to BusStateDetailsAdapter.onAddAttachmentStep6, 1 goes
 * to KnowledgeAdapter.onDetailClick, and every other value goes to
 * MineFileLoginAdapter.handleItemClick. The first constructor takes only String data, so it serves
 * kinds 0 and 1. The second stores a FilesLoginBean under kind 2.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Adapter.KnowledgeAdapter;
import com.fenlenor.shop.Login.Bean.FilesLoginBean;
import com.fenlenor.shop.Mine.Adapter.MineFileLoginAdapter;

public final class RecyclerClickListener implements View.OnClickListener {
    public final int kind;

    public final RecyclerView.Adapter adapter;

    public final int position;

    public final Object data;

    /**
     * Kind must be 0 or 1 here: any other value reaches the default branch, where casting String
     * data to FilesLoginBean throws ClassCastException on click.
     */
    public RecyclerClickListener(RecyclerView.Adapter adapter, int position, String data, int kind) {
        this.kind = kind; // 0: BusStateDetailsAdapter, 1: KnowledgeAdapter
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    public RecyclerClickListener(MineFileLoginAdapter adapter, FilesLoginBean data, int position) {
        this.kind = 2; // MineFileLoginAdapter.handleItemClick
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BusStateDetailsAdapter.onAddAttachmentStep6(
                        (BusStateDetailsAdapter) adapter,
                        position,
                        (String) data,
                        view
                );
                break;
            }
            case 1: {
                KnowledgeAdapter.onDetailClick(
                        (KnowledgeAdapter) adapter,
                        position,
                        (String) data,
                        view
                );
                break;
            }
            default: {
                MineFileLoginAdapter.handleItemClick(
                        (MineFileLoginAdapter) adapter,
                        (FilesLoginBean) data,
                        position,
                        view
                );
                break;
            }
        }
    }
}
