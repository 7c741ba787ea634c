/*
 * Binds the three views of EnterpriseAdapter.ViewHolder by id in the constructor, and clears them
 * again in unbind. Each lookup must find a view of the stated type. A second unbind call throws,
 * because the target reference is cleared on the first one.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

/**
 * @Description: 名企之选
 */
public class EnterpriseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EnterpriseAdapter.ViewHolder target;

    public EnterpriseAdapter$ViewHolder_ViewBinding(EnterpriseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imaEnterprise = Utils.findRequiredViewAsType(source, R.id.ima_enterprise, "field 'imaEnterprise'", ImageView.class);
        target.txHomeEnterprise = Utils.findRequiredViewAsType(source, R.id.tx_home_enterprise, "field 'txHomeEnterprise'", TextView.class);
        target.txHomeLabel = Utils.findRequiredViewAsType(source, R.id.tx_home_label, "field 'txHomeLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        EnterpriseAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imaEnterprise = null;
        target.txHomeEnterprise = null;
        target.txHomeLabel = null;
    }
}
