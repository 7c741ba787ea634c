/*
 * Looks up the add-address screen's thirteen views in a view tree and stores each into the
 * matching field of the activity, then clears those fields again on unbind. The one-argument
 * constructor searches the activity's window decor view, and the two-argument constructor does the
 * lookups. unbind may run only once, because the first call sets target to null and a second call
 * then throws.
 */
package com.fenlenor.shop.Mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

/** Binds AdressAddActivity's @BindView fields (the binding ButterKnife's processor makes for it). */
public class AdressAddActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings have already been cleared.
     */
    private AdressAddActivity target;

    public AdressAddActivity_ViewBinding(AdressAddActivity target) {
        // Searches the whole window, so this must run after the activity has set its content view,
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AdressAddActivity_ViewBinding(AdressAddActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the tree or the view is not of the given
        // class; the quoted text names the field in that error.
        target.relaAdressaddBack = Utils.findRequiredViewAsType(source, R.id.rela_adressadd_back, "field 'relaAdressaddBack'", RelativeLayout.class);
        target.txAdressTitle = Utils.findRequiredViewAsType(source, R.id.tx_adress_title, "field 'txAdressTitle'", TextView.class);
        target.relaAdressaddTitle = Utils.findRequiredViewAsType(source, R.id.rela_adressadd_title, "field 'relaAdressaddTitle'", RelativeLayout.class);
        target.ediAdressName = Utils.findRequiredViewAsType(source, R.id.edi_adress_name, "field 'ediAdressName'", EditText.class);
        target.ediAdressPhone = Utils.findRequiredViewAsType(source, R.id.edi_adress_phone, "field 'ediAdressPhone'", EditText.class);
        target.ediAdressPosition = Utils.findRequiredViewAsType(source, R.id.edi_adress_position, "field 'ediAdressPosition'", EditText.class);
        target.ediAdressDetailed = Utils.findRequiredViewAsType(source, R.id.edi_adress_detailed, "field 'ediAdressDetailed'", EditText.class);
        target.linAdressPreservation = Utils.findRequiredViewAsType(source, R.id.line_adress_preservation, "field 'linAdressPreservation'", LinearLayout.class);
        target.relaAdressPosition = Utils.findRequiredViewAsType(source, R.id.rela_adress_position, "field 'relaAdressPosition'", RelativeLayout.class);
        target.txPreservation = Utils.findRequiredViewAsType(source, R.id.tx_Preservation, "field 'txPreservation'", TextView.class);
        // These three fields bind to ids whose names differ from the field names, so renaming a
        // layout id means changing the id here, not the field.
        target.linNoContent = Utils.findRequiredViewAsType(source, R.id.line_szdz_no_content, "field 'linNoContent'", LinearLayout.class);
        target.linNoWork = Utils.findRequiredViewAsType(source, R.id.line_szdz_no_wifi, "field 'linNoWork'", LinearLayout.class);
        target.linAddAdress = Utils.findRequiredViewAsType(source, R.id.line_not_add_adress, "field 'linAddAdress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The activity is kept in a local before the field is nulled, so its view fields can still
        // be cleared below.
        AdressAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the layout be collected even if the activity object
        // lives on.
        target.relaAdressaddBack = null;
        target.txAdressTitle = null;
        target.relaAdressaddTitle = null;
        target.ediAdressName = null;
        target.ediAdressPhone = null;
        target.ediAdressPosition = null;
        target.ediAdressDetailed = null;
        target.linAdressPreservation = null;
        target.relaAdressPosition = null;
        target.txPreservation = null;
        target.linNoContent = null;
        target.linNoWork = null;
        target.linAddAdress = null;
    }
}
