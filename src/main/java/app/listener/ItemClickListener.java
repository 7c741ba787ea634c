package app.listener;

import android.view.View;

import com.fenlenor.shop.Customized.PaymentInforActivity;
import com.fenlenor.shop.Login.BusSuccessActivity;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;

/**
 * Click dispatcher in which kind picks the handler and target must be that handler's type: 7
 * PaymentInforActivity back, 17 BusSuccessActivity home, 21 HistoryRecordActivity time row.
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
            case 7:
                PaymentInforActivity.onBackClick((PaymentInforActivity) target, v);
                break;
            case 17:
                BusSuccessActivity.onHomeClick((BusSuccessActivity) target, v);
                break;
            case 21:
                HistoryRecordActivity.onTimePickerClick((HistoryRecordActivity) target, v);
                break;
        }
    }
}
