package com.fenlenor.shop.Business;

import android.view.View;
import android.widget.ImageView;

import com.fenlenor.shop.Customized.BusinessCustActivity;
import com.fenlenor.shop.Home.Adapter.ShoppingInfoAdapter;

import java.util.List;

/**
 * One click listener shared by three screens. kind decides how target and both arguments are cast.
 */
public final class DispatchClickListener implements View.OnClickListener {
    // selects which click handler is called with the stored arguments
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 is ChangeShopInfoActivity and 1 is BusinessCustActivity. Any other value goes
            // to ShoppingInfoAdapter. If the stored objects do not match the kind, the cast throws
            // ClassCastException at click time.
            case 0:
                // nothing builds this listener: the three screens handle these taps in place
                return;
            case 1:
                
                return;
            default:
                
                return;
        }
    }
}
