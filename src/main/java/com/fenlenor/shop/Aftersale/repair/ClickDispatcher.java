package com.fenlenor.shop.Aftersale.repair;

import android.view.View;

import com.fenlenor.shop.Customized.TrPaySucessActivity;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;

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
		// The numbers are fixed: 0 is the RequestRepairActivity submit, 11 TrPaySucessActivity's next
		// button and 19 HistoryRecordActivity's back button; other numbers do nothing.
		switch (action) {
			case 0: RequestRepairActivity.onSubmitClick((RequestRepairActivity) target, view); break;
			case 11: TrPaySucessActivity.onNextClick((TrPaySucessActivity) target, view); break;
			case 19: HistoryRecordActivity.invokeBackClick((HistoryRecordActivity) target, view); break;
		}
	}
}
