package com.fenlenor.shop.Aftersale.repair;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Business.ChangeShopInfoActivity;
import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Business.StandardOrderActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.BusinessCustActivity;
import com.fenlenor.shop.Customized.MeasureActivity;
import com.fenlenor.shop.Customized.PayCenterActivity;
import com.fenlenor.shop.Customized.ProduceActivity;
import com.fenlenor.shop.Customized.ProofingActivity;
import com.fenlenor.shop.Customized.TrPaySucessActivity;
import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Home.IntelligentQuotationActivity;
import com.fenlenor.shop.Home.KnowledgeActivity;
import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.Home.SmartPriceComparisonActivity;
import com.fenlenor.shop.Home.fragment.MerchantFragment;
import com.fenlenor.shop.Im.ImMessageListActivity;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;
import com.fenlenor.shop.Yunxin.adapter.ChatListAdapter;

/**
 * 按 action 将点击事件分发到对应页面的处理方法
 */
public final class ClickDispatcher implements View.OnClickListener {
	/**
	 * Selects the handler in onClick. target must be an instance of the class that the chosen
	 * action casts to, otherwise the cast throws ClassCastException.
	 */
	public final int action;
	public final Object target;

	public ClickDispatcher(Object target, int action) {
		this.action = action;
		this.target = target;
	}
	@Override
	public final void onClick(View view) {
		// The numbers are fixed. 0 is the RequestRepairActivity submit, and each site that creates
		// a ClickDispatcher relies on its number, so renumbering means updating every such site.
		switch (action) {
			case 0: RequestRepairActivity.onSubmitClick((RequestRepairActivity) target, view); break;
			case 1: ChangeShopInfoActivity.confirmSample((ChangeShopInfoActivity) target, view); break;
			case 2: ProductCenterActivity.onShopStateClick((ProductCenterActivity) target, view); break;
			case 3: StandShopActivity.onSearchSubmitClick((StandShopActivity) target, view); break;
			case 4: StandardOrderActivity.onInstallDateClick((StandardOrderActivity) target, view); break;
			case 5: StandardOrderDetailsActivity.onAddPhotoClick((StandardOrderDetailsActivity) target, view); break;
			case 6: BusinessCustActivity.onSearchSubmit((BusinessCustActivity) target, view); break;
			case 7: MeasureActivity.onBackClick((MeasureActivity) target, view); break;
			case 8: PayCenterActivity.handleViewClick((PayCenterActivity) target, view); break;
			case 9: ProduceActivity.closePage((ProduceActivity) target, view); break;
			case 10: ProofingActivity.handleViewClick((ProofingActivity) target, view); break;
			case 11: TrPaySucessActivity.onNextClick((TrPaySucessActivity) target, view); break;
			case 12: IntellSystemAdapter.dispatchShuScreenClick((IntellSystemAdapter) target, view); break;
			case 13: IntelligentQuotationActivity.forwardNextClick((IntelligentQuotationActivity) target, view); break;
			case 14: KnowledgeActivity.closeActivity((KnowledgeActivity) target, view); break;
			case 15: OrderActivity.openAddressManagerFromPopup((OrderActivity) target, view); break;
			case 16: SmartPriceComparisonActivity.sortBySales((SmartPriceComparisonActivity) target, view); break;
			case 17: MerchantFragment.onBusinessCustClick((MerchantFragment) target, view); break;
			case 18: ImMessageListActivity.onConsultClick((ImMessageListActivity) target, view); break;
			case 19: HistoryRecordActivity.invokeBackClick((HistoryRecordActivity) target, view); break;
			// Any action outside 0–19 lands here, so an unknown number casts target to
			// RecyclerView.e0_2 and calls ChatListAdapter.
			default: ChatListAdapter.toggleReceiveAudioPlayback((RecyclerView.e0_2) target, view); break;
		}
	}
}
