/*
 * Binds the three views of one BusFilesAdapter.ViewHolder row by id into the holder's fields
 * through ButterKnife's internal Utils; unbind clears those fields again.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class BusFilesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BusFilesAdapter.ViewHolder target;

    public BusFilesAdapter$ViewHolder_ViewBinding(BusFilesAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: it fails when the id is missing from the row or the view has
        // another type, and the quoted field name appears in that error.
        target.imaOrderFileType = Utils.findRequiredViewAsType(source, R.id.ima_order_file_type, "field 'imaOrderFileType'", ImageView.class);
        target.txOrderFilename = Utils.findRequiredViewAsType(source, R.id.tx_order_filename, "field 'txOrderFilename'", TextView.class);
        target.ima_file_delete = Utils.findRequiredViewAsType(source, R.id.ima_file_delete, "field 'ima_file_delete'", ImageView.class);
    }

    @Override
    public void unbind() {
        BusFilesAdapter.ViewHolder target = this.target;
        // unbind works once. The first call nulls target, so a second call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imaOrderFileType = null;
        target.txOrderFilename = null;
        target.ima_file_delete=null;
    }
}
