/*
 * Forwards a click to one of two static handlers with a target, a position and data fixed at
 * construction. The constructor used decides kind: the BusStateDetailsAdapter one sets 0 and leads
 * to onAddAttachmentStep7 with a String, and the MineFilesLoginActivity one sets 1 and leads to
 * selectPopuConfirm with the list.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.view.View;

import com.fenlenor.shop.Mine.MineFilesLoginActivity;

import java.util.ArrayList;
import java.util.List;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public final int position;

    public final Object data;

    public MultiClickListener(BusStateDetailsAdapter target, int position, String data) {
        this.kind = 0; // onAddAttachmentStep7 - position
        this.target = target;
        this.position = position;
        this.data = data;
    }

    public MultiClickListener(MineFilesLoginActivity target, ArrayList data, int position) {
        this.kind = 1; // selectPopuConfirm - position
        this.target = target;
        this.data = data; // 使用 ArrayList
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BusStateDetailsAdapter.onAddAttachmentStep7(
                        (BusStateDetailsAdapter) target,
                        position,
                        (String) data,
                        view
                );
                break;
            }
            // Kind is final and set only by the two constructors, so this branch is reached only
            // through the activity constructor, and the casts to MineFilesLoginActivity and List
            // hold.
            default: {
                MineFilesLoginActivity.selectPopuConfirm(
                        (MineFilesLoginActivity) target,
                        (List) data,
                        position,
                        view
                );
                break;
            }
        }
    }
}
