/*
 * Serves two callback roles with one object. As an ActivityResultCallback it forwards the result
 * to the activity that the selector picks. As the adapter's item listener it records the picked
 * tax-rate name. The item path ignores selector, so it needs the activity to be an
 * IntelligentSystemActivity whatever selector was given.
 */
package com.fenlenor.shop.Home;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Home.Adapter.popuTaxTateItem;

/**
 * 首页布局里面需要activity上下文的接口实现
 * */
public final class IndexedResultAndItemListener implements ActivityResultCallback<Object>, popuTaxTateItem.OnItemClickListener {

    public final int selector;

    public final Baseacivity activity;

    public IndexedResultAndItemListener(Baseacivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int selector = this.selector;
        Baseacivity activity = this.activity;
        switch (selector) {
            case 0:
                ((EvaluateDetailsActivity)activity).handleResult((ActivityResult)result);
                return;
            default:
                MainActivity.relayInitResultLambda((MainActivity)activity, (ActivityResult)result);
        }
    }

    @Override
    public final void onItemClick(String name) {
        ((IntelligentSystemActivity) activity).selectedTaxRateName = name;
    }
}
