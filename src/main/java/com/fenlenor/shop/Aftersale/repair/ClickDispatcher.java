/*
 * Routes a click to one handler picked by an integer action code, casting the stored target to the
 * class that handler belongs to. A caller builds one instance per view with its target object and
 * code, as RequestRepairActivity does with code 0 for its submit button. A code with no matching
 * case does nothing.
 */
package com.fenlenor.shop.Aftersale.repair;

import android.view.View;

import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.MeasureActivity;
import com.fenlenor.shop.Customized.ProduceActivity;
import com.fenlenor.shop.Customized.TrPaySucessActivity;
import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Home.KnowledgeActivity;
import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.Home.SmartPriceComparisonActivity;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;

/**
 * 按 action 将点击事件分发到对应页面的处理方法
 */
public final class ClickDispatcher implements View.OnClickListener {
	/**
	 * Picks the switch case in onClick and is fixed at construction.
	 */
	public final int action;
	/**
	 * Must be an instance of the class that the chosen case casts to, or onClick throws
	 * ClassCastException.
	 */
	public final Object target;

	public ClickDispatcher(Object target, int action) {
		this.action = action;
		this.target = target;
	}
	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: RequestRepairActivity.onSubmitClick((RequestRepairActivity) target, view); break;
			case 5: ((StandardOrderDetailsActivity) target).addAdditional(view); break;
			case 7: ((MeasureActivity) target).finish(); break;
			case 9: ((ProduceActivity) target).finish(); break;
			case 11: TrPaySucessActivity.onNextClick((TrPaySucessActivity) target, view); break;
			case 12: ((IntellSystemAdapter) target).onShuScreenClick(view); break;
			case 14: ((KnowledgeActivity) target).finish(); break;
			case 15: ((OrderActivity) target).doOpenAddressManagerFromPopup(view); break;
			case 16: ((SmartPriceComparisonActivity) target).sortBySales(view); break;
			case 19: HistoryRecordActivity.invokeBackClick((HistoryRecordActivity) target, view); break;
		}
	}
}
