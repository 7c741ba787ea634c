/*
 * Routes a view click to BusCustOrderDetailsActivity.confirmAddProcess, handing over the stored
 * owner as the activity, the payload as a list and the clicked view.
 */
package com.fenlenor.shop.Aftersale.repair.adapter;

import android.view.View;

import com.fenlenor.shop.Customized.BusCustOrderDetailsActivity;

import java.util.List;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final int type;

    public /* synthetic */ ClickDispatcher(int typeId, Object owner, Object payload) {
        this.type = typeId;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.payload;
        Object obj2 = this.owner;
        // Every type value falls to the default branch, so owner must be a
        // BusCustOrderDetailsActivity and payload a List, or the casts throw ClassCastException.
        switch (i) {
            default:
                BusCustOrderDetailsActivity.confirmAddProcess((BusCustOrderDetailsActivity) obj2, (List) obj, view);
                return;
        }
    }
}
