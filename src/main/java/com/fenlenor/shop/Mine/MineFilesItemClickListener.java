/*
 * Forwards a click on one entry of a selection list to
 * MineFilesLoginActivity.confirmMoreSelection, together with the two lists, container and index
 * captured when the listener was built.
 */
package com.fenlenor.shop.Mine;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class MineFilesItemClickListener implements View.OnClickListener {
    public final MineFilesLoginActivity activity;
    public final List items;
    public final List selectedItems;
    public final LinearLayout container;
    public final int index;

    public MineFilesItemClickListener(MineFilesLoginActivity mineFilesLoginActivity, ArrayList arrayList, List list, LinearLayout linearLayout, int i) {
        this.activity = mineFilesLoginActivity;
        this.items = arrayList;
        this.selectedItems = list;
        this.container = linearLayout;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // The argument order differs from the constructor: the second constructor argument
        // (selectedItems) is passed first and the ArrayList (items) second.
        this.activity.confirmMoreSelection(this.selectedItems, this.items, this.container, this.index, view);
    }
}
