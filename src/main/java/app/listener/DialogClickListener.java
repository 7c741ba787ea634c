package app.listener;

import android.view.View;

import com.fenlenor.shop.Aftersale.repair.RepairDetailsActivity;
import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Business.StandardOrderActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.BusinessCustActivity;
import com.fenlenor.shop.Customized.CustSendShopActivity;
import com.fenlenor.shop.Customized.InstallActivity;
import com.fenlenor.shop.Customized.MeasureActivity;
import com.fenlenor.shop.Customized.PaymentInforActivity;
import com.fenlenor.shop.Customized.ProduceActivity;
import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Home.fragment.HomePageFragment;
import com.fenlenor.shop.Home.fragment.IMFragment;
import com.fenlenor.shop.Mine.Adapter.uploadReportAdapter;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.Mine.MineFilesLoginActivity;
import com.fenlenor.shop.Mine.reportSucceedActivity;

/**
 * Dispatcher keyed by kind. target must have the type handled for that kind, and every kind above
 * 19 lands in reportSucceedActivity.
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
            case 0:
                androidx.media3.ui.c_2.f_2 holder = (androidx.media3.ui.c_2.f_2) target;
                // The position is read at click time, not stored, so it matches the holder's
                // current row.
                int adapterPosition = holder.getAdapterPosition();
                androidx.media3.ui.c_2 controlView = holder.this$0;
                // Row 0 passes m0 to e and row 1 passes r0. Any other position, including a
                // negative one, only closes n0.
                if (adapterPosition == 0) {
                    controlView.e(controlView.m0);
                } else if (adapterPosition == 1) {
                    controlView.e(controlView.r0);
                } else {
                    controlView.n0.dismiss();
                }
                break;
            case 1:
                // ShopActionHelper lives in this package, so it needs no import.
                ShopActionHelper.onActionClick((ShopActionHelper) target, v);
                break;
            case 2:
                RepairDetailsActivity.onFinishClicked((RepairDetailsActivity) target, v);
                break;
            case 3:
                ProductCenterActivity.onSearchConfirm((ProductCenterActivity) target, v);
                break;
            case 4:
                StandShopActivity.onCityFilterClick((StandShopActivity) target, v);
                break;
            case 5:
                StandardOrderActivity.onSearchPopuDismissClick((StandardOrderActivity) target, v);
                break;
            case 6:
                StandardOrderDetailsActivity.onCopyAddressClick((StandardOrderDetailsActivity) target, v);
                break;
            case 7:
                BusinessCustActivity.onStateSelectClick((BusinessCustActivity) target, v);
                break;
            case 8:
                CustSendShopActivity.showTimePicker((CustSendShopActivity) target, v);
                break;
            case 9:
                InstallActivity.invokeOnClick2((InstallActivity) target, v);
                break;
            case 10:
                MeasureActivity.onSureClick((MeasureActivity) target, v);
                break;
            case 11:
                PaymentInforActivity.onConfirmPriceClick((PaymentInforActivity) target, v);
                break;
            case 12:
                ProduceActivity.pickEndTime((ProduceActivity) target, v);
                break;
            case 13:
                IntellSystemAdapter.dispatchCityClick((IntellSystemAdapter) target, v);
                break;
            case 14:
                HomePageFragment.dispatchKnowledgeClick((HomePageFragment) target, v);
                break;
            case 15:
                IMFragment.forwardOfflineClick((IMFragment) target, v);
                break;
            case 16:
                uploadReportAdapter.dispatchAddClick((uploadReportAdapter) target, v);
                break;
            case 17:
                BuyOrderActivity.dismissShopPayPopup((BuyOrderActivity) target, v);
                break;
            case 18:
                BuyOrderDetailsActivity.confirmShopCancel((BuyOrderDetailsActivity) target, v);
                break;
            case 19:
                MineFilesLoginActivity.checkRequiredAndSave((MineFilesLoginActivity) target, v);
                break;
            default:
                reportSucceedActivity.confirmSucceed((reportSucceedActivity) target, v);
                break;
        }
    }
}
