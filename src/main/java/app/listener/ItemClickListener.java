package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Aftersale.repair.RequestRepairActivity;
import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.InstallActivity;
import com.fenlenor.shop.Customized.MeasureActivity;
import com.fenlenor.shop.Customized.PaymentInforActivity;
import com.fenlenor.shop.Customized.ProduceActivity;
import com.fenlenor.shop.Customized.ProofingActivity;
import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Home.EgRuleActivity;
import com.fenlenor.shop.Home.IntelligentQuotationActivity;
import com.fenlenor.shop.Home.KnowledgeActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Home.SmartPriceComparisonActivity;
import com.fenlenor.shop.Home.fragment.MineFragment;
import com.fenlenor.shop.Login.BusSuccessActivity;
import com.fenlenor.shop.Login.FilesLoginActivity;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;
import com.fenlenor.shop.Yunxin.adapter.ChatListAdapter;

import w0.e0_2;
import w0.n0_2;

import y0.z_2;

/**
 * Click dispatcher in which kind picks the handler and target must be that handler's type. Kinds
 * above 21 all reach ChatListAdapter, with target cast to RecyclerView.e0_2.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public ItemClickListener(Object obj,int id) {
        kind = id;
        target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                androidx.media3.ui.c_2.a_2 adapter = (androidx.media3.ui.c_2.a_2) target;
                androidx.media3.ui.c_2 controlView = adapter.this$0$;
                e0_2 player = controlView.O;
                // When O is null nothing changes and n0 stays open.
                if (player != null) {
                    n0_2 parameters = player.M();
                    e0_2 currentPlayer = controlView.O;
                    int sdkLevel = z_2.a;
                    // The changed parameters are applied before the label text is updated, and n0
                    // closes last.
                    currentPlayer.r(parameters.b().b(1).g(1).a());
                    String autoText = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Writes the exo_track_selection_auto text into index 1 of l0.b, so b must
                    // hold at least two entries.
                    controlView.l0.b[1] = autoText;
                    controlView.n0.dismiss();
                }
                break;
            case 1:
                RequestRepairActivity.onAddressClick((RequestRepairActivity) target, v);
                break;
            case 2:
                ProductCenterActivity.hideProductSearchPopup((ProductCenterActivity) target, v);
                break;
            case 3:
                StandShopActivity.onSaleNumSortClick((StandShopActivity) target, v);
                break;
            case 4:
                StandardOrderDetailsActivity.onBackClick((StandardOrderDetailsActivity) target, v);
                break;
            case 5:
                InstallActivity.invokeOnClick0((InstallActivity) target, v);
                break;
            case 6:
                MeasureActivity.onCopyClick((MeasureActivity) target, v);
                break;
            case 7:
                PaymentInforActivity.onBackClick((PaymentInforActivity) target, v);
                break;
            case 8:
                ProduceActivity.copyOrderSn((ProduceActivity) target, v);
                break;
            case 9:
                ProofingActivity.onItemViewClick((ProofingActivity) target, v);
                break;
            case 10:
                IntellSystemAdapter.dispatchDeleteClick((IntellSystemAdapter) target, v);
                break;
            case 11:
                EgRuleActivity.onBackClick((EgRuleActivity) target, v);
                break;
            case 12:
                IntelligentQuotationActivity.forwardBackClick((IntelligentQuotationActivity) target, v);
                break;
            case 13:
                KnowledgeActivity.showPopuShop((KnowledgeActivity) target, v);
                break;
            case 14:
                ShoppingDetailsActivity.onStandShopClick((ShoppingDetailsActivity) target, v);
                break;
            case 15:
                SmartPriceComparisonActivity.sortBySupply((SmartPriceComparisonActivity) target, v);
                break;
            case 16:
                MineFragment.openMerchantReport((MineFragment) target, v);
                break;
            case 17:
                BusSuccessActivity.goHome((BusSuccessActivity) target, v);
                break;
            case 18:
                FilesLoginActivity.onMorePopuCancelClick((FilesLoginActivity) target, v);
                break;
            case 19:
                BuyOrderActivity.dismissShopCancelPopup((BuyOrderActivity) target, v);
                break;
            case 20:
                reportActivity.submitReport((reportActivity) target, v);
                break;
            case 21:
                HistoryRecordActivity.onStartConversationClick((HistoryRecordActivity) target, v);
                break;
            default:
                // Unlike the other branches, this cast is to a holder type rather than an activity
                // or adapter. Any unlisted kind ends up here.
                ChatListAdapter.toggleSendAudioPlayback((RecyclerView.e0_2) target, v);
                break;
        }
    }
}
