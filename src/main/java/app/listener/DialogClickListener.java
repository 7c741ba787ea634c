package app.listener;

import android.view.View;

import com.fenlenor.shop.Customized.CustSendShopActivity;
import com.fenlenor.shop.Customized.PaymentInforActivity;

/**
 * Dispatcher keyed by kind. target must have the type handled for that kind: 8 CustSendShopActivity
 * time row, 11 PaymentInforActivity confirm.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final  Object target;

    public DialogClickListener(Object obj,int id) {
        kind = id;
        target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 8:
                CustSendShopActivity.dispatchTimeClick((CustSendShopActivity) target, v);
                break;
            case 11:
                PaymentInforActivity.onConfirmPriceClick((PaymentInforActivity) target, v);
                break;
        }
    }
}
