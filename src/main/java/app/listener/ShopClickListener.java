package app.listener;

import android.view.View;

import com.fenlenor.shop.Aftersale.repair.RequestRepairActivity;
import com.fenlenor.shop.Business.BusinessShopDetailsActivity;
import com.fenlenor.shop.Business.ChangeShopInfoActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.DaiFuActivity;
import com.fenlenor.shop.Customized.ProofingActivity;
import com.fenlenor.shop.Customized.TrPayActivity;
import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Login.FilesLoginActivity;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.Mine.MineFilesLoginActivity;
import com.fenlenor.shop.Mine.SettingActivity;
import com.fenlenor.shop.Yunxin.RecommendShopActivity;

/**
 * Uses the same dispatch scheme as PlayerControlClickListener. kind selects the handler, target
 * must match that handler's type, and every kind above 12 falls through to RecommendShopActivity.
 */
public final class ShopClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public ShopClickListener(Object obj,int id) {
        kind = id;
        target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Kind 0 makes the same c_2.a call as kind 0 in PlayerControlClickListener.
                androidx.media3.ui.c_2.a((androidx.media3.ui.c_2) target);
                break;
            case 1:
                RequestRepairActivity.closeActivity((RequestRepairActivity) target, v);
                break;
            case 2:
                BusinessShopDetailsActivity.openShelfPopu((BusinessShopDetailsActivity) target, v);
                break;
            case 3:
                ChangeShopInfoActivity.dismissSamplePopup((ChangeShopInfoActivity) target, v);
                break;
            case 4:
                StandardOrderDetailsActivity.onSendShopClick((StandardOrderDetailsActivity) target, v);
                break;
            case 5:
                DaiFuActivity.invokeSaveClick((DaiFuActivity) target, v);
                break;
            case 6:
                ProofingActivity.onActionViewClick((ProofingActivity) target, v);
                break;
            case 7:
                TrPayActivity.onConfirmPayClick((TrPayActivity) target, v);
                break;
            case 8:
                IntellSystemAdapter.dispatchScreenClick((IntellSystemAdapter) target, v);
                break;
            case 9:
                FilesLoginActivity.onSaveClick((FilesLoginActivity) target, v);
                break;
            case 10:
                BuyOrderDetailsActivity.confirmShopPay((BuyOrderDetailsActivity) target, v);
                break;
            case 11:
                MineFilesLoginActivity.dismissPopu((MineFilesLoginActivity) target, v);
                break;
            case 12:
                SettingActivity.handleReportClick((SettingActivity) target, v);
                break;
            default:
                RecommendShopActivity.onRecommendViewClick((RecommendShopActivity) target, v);
                break;
        }
    }
}
