/*
 * Forwards a click to BusinessCustActivity.onSearchReset with the activity and five EditText
 * fields captured when the listener is built. The handler then reaches those fields without
 * looking them up again.
 */
package com.fenlenor.shop.Customized;

import android.view.View;
import android.widget.EditText;

public final class BusinessCustInputClickListener implements View.OnClickListener {
    public final BusinessCustActivity activity;
    public final EditText firstEdit;
    public final EditText secondEdit;
    public final EditText thirdEdit;
    public final EditText fourthEdit;
    public final EditText fifthEdit;

    public BusinessCustInputClickListener(BusinessCustActivity activity, EditText firstEdit, EditText secondEdit, EditText thirdEdit, EditText fourthEdit, EditText fifthEdit) {
        this.activity = activity;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.fourthEdit = fourthEdit;
        this.fifthEdit = fifthEdit;
    }

    @Override
    public final void onClick(View view) {
        // Argument order matters: the fields go through first to fifth exactly as given to the
        // constructor, followed by the clicked view.
        BusinessCustActivity.onSearchReset(activity, firstEdit, secondEdit, thirdEdit, fourthEdit, fifthEdit, view);
    }
}
