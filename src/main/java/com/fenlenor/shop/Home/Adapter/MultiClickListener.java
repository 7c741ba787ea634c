/*
 * Routes a click to one of two handlers, chosen by an integer kind fixed at construction. Kind 1
 * calls popuHandoffStandardAdapter.handleItemClick with the stored adapter, position and
 * HandoffBean. Any other kind calls confirmPopu on a FilesLoginActivity with the stored list. Both
 * constructors fill the same four final fields, and the casts in onClick rely on target and data
 * matching the kind.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.HandoffBean;
import com.fenlenor.shop.Login.FilesLoginActivity;

import java.util.ArrayList;
import java.util.List;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;
    public final Object data;

    public MultiClickListener(RecyclerView.Adapter target, int p, Object data, int t) {
        this.kind = t;
        this.target = target;
        this.position = p;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                popuHandoffStandardAdapter.handleItemClick((popuHandoffStandardAdapter) target, position, (HandoffBean) data, view);
                break;
            default:
                ((FilesLoginActivity) target).confirmPopu((List) data, position, view);
                break;
        }
    }

    /**
     * Fixes kind at 2, so clicks from this constructor always take the default branch into
     * confirmPopu.
     */
    public MultiClickListener(FilesLoginActivity target, ArrayList data, int p) {
        this.kind = 2;
        this.target = target;
        this.data = data;
        this.position = p;
    }
}
