/*
 * Dispatches a click to one of thirteen screen or adapter handlers picked by kind, casting the
 * stored target to the class that case needs. Some cases call an instance method and some call a
 * static helper that takes the target and the view. Cases 4 and 11 just close their activity.
 */
package app.listener;

import android.view.View;

import com.fenlenor.shop.Aftersale.repair.RequestRepairActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.MeasureActivity;
import com.fenlenor.shop.Customized.PaymentInforActivity;
import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Home.EgRuleActivity;
import com.fenlenor.shop.Home.KnowledgeActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Home.SmartPriceComparisonActivity;
import com.fenlenor.shop.Login.BusSuccessActivity;
import com.fenlenor.shop.Login.FilesLoginActivity;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;

/**
 * Click dispatcher in which kind picks the handler and target must be that handler's type. Kinds
 * without a case do nothing.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Valid values run from 1 to 21 with gaps; for example, 2, 3 and 5 have no case.
     */
    public final int kind;
    public final Object target;
    /**
     * Parameter order is target then kind. The kind is not checked against the target's class when
     * the listener is built, only when a click casts it.
     */
    public ItemClickListener(Object obj,int id) {
        kind = id;
        target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1:
                ((RequestRepairActivity) target).address(v);
                break;
            case 4:
                ((StandardOrderDetailsActivity) target).finish();
                break;
            case 6:
                ((MeasureActivity) target).copyOrderNumber(v);
                break;
            case 7:
                PaymentInforActivity.onBackClick((PaymentInforActivity) target, v);
                break;
            case 10:
                ((IntellSystemAdapter) target).onDeleteClick(v);
                break;
            case 11:
                ((EgRuleActivity) target).finish();
                break;
            case 13:
                ((KnowledgeActivity) target).popuShopShow();
                break;
            case 14:
                ShoppingDetailsActivity.dispatchOpenStandShop((ShoppingDetailsActivity) target, v);
                break;
            case 15:
                ((SmartPriceComparisonActivity) target).sortBySupply(v);
                break;
            case 17:
                BusSuccessActivity.onHomeClick((BusSuccessActivity) target, v);
                break;
            case 18:
                ((FilesLoginActivity) target).dismissMorePopu(v);
                break;
            case 19:
                ((BuyOrderActivity) target).dismissShopCancelPopup(v);
                break;
            case 21:
                // The static helper receives the activity explicitly, so the view reaches it
                // unchanged.
                HistoryRecordActivity.onTimePickerClick((HistoryRecordActivity) target, v);
                break;
        }
    }
}
