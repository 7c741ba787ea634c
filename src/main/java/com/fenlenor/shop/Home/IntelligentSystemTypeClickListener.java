/*
 * Handles two chooser clicks that need more context than an activity. The listener carries the
 * activity, a container, an anchor view and a RecyclerView adapter, and passes them with the
 * clicked view to the handler the selector picks. Each of those is cast to a concrete type in each
 * branch, so the constructor arguments must match the types that the selector's branch expects.
 */
package com.fenlenor.shop.Home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.IntelligentSystemTypeAdapter;
import com.fenlenor.shop.Home.Adapter.popuTaxTateItem;

/**
 * 首页布局里面选择的onClick监听实现
 * */
public final class IntelligentSystemTypeClickListener implements View.OnClickListener {

    public final int selector;

    public final Baseacivity activity;

    public final ViewGroup container;

    public final View anchorView;

    public final RecyclerView.Adapter adapter;

    public IntelligentSystemTypeClickListener(Baseacivity baseacivity, ViewGroup group, View view, RecyclerView.Adapter adapter, int selector) {
        this.selector = selector;
        this.activity = baseacivity;
        this.container = group;
        this.anchorView = view;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        RecyclerView.Adapter adapter = this.adapter;
        View anchorView = this.anchorView;
        ViewGroup container = this.container;
        Baseacivity activity = this.activity;
        switch (selector) {
            case 0:
                // Selector 0 needs an IntelligentSystemActivity, RelativeLayouts for both
                // container and anchor, and an IntelligentSystemTypeAdapter. A mismatch throws
                // ClassCastException when the view is clicked, not when the listener is built.
                IntelligentSystemActivity.goToNextStep((IntelligentSystemActivity) activity, (RelativeLayout)container, (RelativeLayout)anchorView, (IntelligentSystemTypeAdapter)adapter, view);
                return;
            default:
                // Every other selector needs a SmartPriceComparisonActivity, a LinearLayout
                // container, a TextView anchor and a popuTaxTateItem adapter.
                SmartPriceComparisonActivity.showUnitChooser((SmartPriceComparisonActivity)activity, (LinearLayout)container, (TextView)anchorView, (popuTaxTateItem)adapter, view);
        }
    }
}
