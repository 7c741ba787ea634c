/*
 * Routes a view click to one of nine handlers spread across activities and adapters, chosen by the
 * integer kind fixed at construction. Each instance pairs one kind with one target, so the same
 * class can serve many buttons. onClick casts target to the class that case expects and calls its
 * method with the clicked view.
 */
package app.listener;

import android.view.View;

import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.CustSendShopActivity;
import com.fenlenor.shop.Customized.MeasureActivity;
import com.fenlenor.shop.Customized.PaymentInforActivity;
import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Mine.Adapter.uploadReportAdapter;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.MineFilesLoginActivity;

/**
 * Dispatcher keyed by kind. target must have the type handled for that kind, and a kind without a
 * case does nothing.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Never changes after construction. Only 3, 6, 8, 10, 11, 13, 16, 17 and 19 reach a handler.
     */
    public final int kind;
    public final  Object target;

    /**
     * Takes the target first and the kind second, unlike OptionClickListener, which takes
     * position, kind, then object.
     */
    public DialogClickListener(Object obj,int id) {
        kind = id;
        target = obj;
    }

    @Override
    public final void onClick(View v) {
        // A target of the wrong class for its kind throws ClassCastException here at click time,
        // not at construction.
        switch (kind) {
            case 3:
                ((ProductCenterActivity) target).onSearchConfirm(v);
                break;
            case 6:
                ((StandardOrderDetailsActivity) target).copyAddress(v);
                break;
            case 8:
                CustSendShopActivity.dispatchTimeClick((CustSendShopActivity) target, v);
                break;
            case 10:
                ((MeasureActivity) target).submitMeasure(v);
                break;
            case 11:
                PaymentInforActivity.onConfirmPriceClick((PaymentInforActivity) target, v);
                break;
            case 13:
                ((IntellSystemAdapter) target).onCityClick(v);
                break;
            case 16:
                ((uploadReportAdapter) target).onAddClick(v);
                break;
            case 17:
                ((BuyOrderActivity) target).dismissShopPayPopup(v);
                break;
            case 19:
                ((MineFilesLoginActivity) target).checkRequiredAndSave(v);
                break;
        }
    }
}
