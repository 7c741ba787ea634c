package com.fenlenor.shop.Home.Adapter;

import android.view.View;

import com.fenlenor.shop.Yunxin.util.PopupList;

 /**
  * target is an untyped Object. Kind 1 needs a SeachDpAdapter, and any other kind a
  * PopupList. The constructor takes position first, unlike
  * the other listener classes.
  */
 public final class ObjectClickListener
        implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final int position;

    public ObjectClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1 -> SeachDpAdapter.invokeItemClick((SeachDpAdapter) target, position, view);
            default -> PopupList.dispatchItemClick((PopupList) target, position, view);
        }
    }
}
