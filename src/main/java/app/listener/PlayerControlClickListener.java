/*
 * Dispatches clicks for the media control view and for a range of shop screens, picked by kind.
 * Kinds 0 and 1 work on the control view: 0 hands it to a static method, and 1 rebuilds the
 * player's parameters and closes its n0 popup. Kinds 2 to 14 forward the target and view to static
 * helpers on activities, adapters and fragments, and any other kind falls to
 * BuyOrderDetailsActivity.
 */
package app.listener;

import android.view.View;

import com.fenlenor.shop.Aftersale.repair.RepairDetailsActivity;
import com.fenlenor.shop.Business.BusinessShopDetailsActivity;
import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.BusinessCustActivity;
import com.fenlenor.shop.Customized.DaiFuActivity;
import com.fenlenor.shop.Customized.InstallActivity;
import com.fenlenor.shop.Customized.ProduceActivity;
import com.fenlenor.shop.Customized.TrPayActivity;
import com.fenlenor.shop.Home.Adapter.OrderAdressListAdapter;
import com.fenlenor.shop.Home.fragment.HomePageFragment;
import com.fenlenor.shop.Home.fragment.IMFragment;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;

import w0.e0_2;
import w0.n0_2;

public final class PlayerControlClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 14 takes the default branch, so the target must then be a
     * BuyOrderDetailsActivity or the click throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public PlayerControlClickListener(Object obj,int id) {
        kind = id;
        target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Passes the control view itself, not the clicked view, to its static handler.
                androidx.media3.ui.c_2.a((androidx.media3.ui.c_2) target);
                break;
            case 1:
                // Here the target is the inner adapter, and the control view is reached through
                // its enclosing-instance field this$0$.
                androidx.media3.ui.c_2.i_2 adapter = (androidx.media3.ui.c_2.i_2) target;
                androidx.media3.ui.c_2 controlView = adapter.this$0$;
                e0_2 player = controlView.O;
                // With no player attached the click does nothing and the popup stays open.
                if (player != null) {
                    n0_2 parameters = player.M();
                    // Reads the current parameters and rebuilds them through the builder chain,
                    // with 3 passed to its b step. The result is handed back to the player through
                    // r before the popup is dismissed.
                    controlView.O.r(parameters.b().b(3).e().a());
                    controlView.n0.dismiss();
                }
                break;
            case 2:
                RepairDetailsActivity.onCodeClicked((RepairDetailsActivity) target, v);
                break;
            case 3:
                BusinessShopDetailsActivity.openReviewPopu((BusinessShopDetailsActivity) target, v);
                break;
            case 4:
                ProductCenterActivity.closeProductSearchPopup((ProductCenterActivity) target, v);
                break;
            case 5:
                StandardOrderDetailsActivity.onChangeShopClick((StandardOrderDetailsActivity) target, v);
                break;
            case 6:
                BusinessCustActivity.onInstallDateClick((BusinessCustActivity) target, v);
                break;
            case 7:
                DaiFuActivity.invokeDaiClose((DaiFuActivity) target, v);
                break;
            case 8:
                InstallActivity.invokeOnClick3((InstallActivity) target, v);
                break;
            case 9:
                ProduceActivity.submitProduce((ProduceActivity) target, v);
                break;
            case 10:
                TrPayActivity.onBackClick((TrPayActivity) target, v);
                break;
            case 11:
                OrderAdressListAdapter.dispatchAddAddressClick((OrderAdressListAdapter) target, v);
                break;
            case 12:
                HomePageFragment.dispatchBannerSearchClick((HomePageFragment) target, v);
                break;
            case 13:
                IMFragment.forwardHistoryClick((IMFragment) target, v);
                break;
            case 14:
                BuyOrderActivity.confirmShopPay((BuyOrderActivity) target, v);
                break;
            default:
                BuyOrderDetailsActivity.dismissShopPayPopup((BuyOrderDetailsActivity) target, v);
                break;
        }
    }
}
