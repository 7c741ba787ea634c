/*
 * Binds OrderPhotoActivity's one RecyclerView field from recy_photo_details and clears it again on
 * unbind, in the same order as the order details binder: construct first, then unbind at most
 * once.
 */
package com.fenlenor.shop.Mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.fenlenor.shop.R;

public class OrderPhotoActivity_ViewBinding implements Unbinder {
    private OrderPhotoActivity target;

    public OrderPhotoActivity_ViewBinding(OrderPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderPhotoActivity_ViewBinding(OrderPhotoActivity target, View source) {
        this.target = target;

        target.recyPhotoDetails = Utils.findRequiredViewAsType(source, R.id.recy_photo_details, "field 'recyPhotoDetails'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderPhotoActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyPhotoDetails = null;
    }
}
