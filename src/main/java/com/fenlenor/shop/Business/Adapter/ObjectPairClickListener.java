package com.fenlenor.shop.Business.Adapter;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Home.IntelligentSystemActivity;

/**
 * Unlike the position listeners, kind is the first constructor argument. For kind 0, second must
 * be a String; for kind 1, a PopupWindow.
 */
public final class ObjectPairClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ObjectPairClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Dispatches the click to the handler selected by kind
    @Override
    public final void onClick(View view) {
        int k = kind;
        Object s = second;
        Object f = first;
        switch (k) {
            case 0: ((BusinessStandWholeAdapter) f).startOrderDetails((String) s, view); break;
            case 1: ((PopupWindow) s).dismiss(); break; // built by nobody: the state popup closes itself in place
            // Kinds 2 and above expect two RelativeLayouts instead of an adapter or activity.
            default: break; // built by nobody: IntelligentSystemActivity handles this tap in place
        }
    }
}
