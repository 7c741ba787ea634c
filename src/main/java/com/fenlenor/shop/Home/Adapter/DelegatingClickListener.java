package com.fenlenor.shop.Home.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

 /**
  * One click listener shared by several adapters. With kind 0 the adapter must be an
  * EgRuleAdapter, or the cast throws at click time; any other kind does nothing.
  */
 public final class DelegatingClickListener
        implements View.OnClickListener {
    public final String arg1;
    public final RecyclerView.Adapter adapter;
    public final String arg2;
    public final String arg3;
    public final int kind;

    public DelegatingClickListener(RecyclerView.Adapter adapter, String arg1, String arg2, String arg3, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // The three strings are passed on unchanged, in constructor order.
            case 0 -> EgRuleAdapter.dispatchDetailClick((EgRuleAdapter) adapter, arg1, arg2, arg3, view);
        }
    }
}
