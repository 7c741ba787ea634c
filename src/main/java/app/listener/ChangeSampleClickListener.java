package app.listener;

import android.view.View;

import com.fenlenor.shop.Customized.PaymentInforActivity;
import com.fenlenor.shop.Login.BusSuccessActivity;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;

/**
 * Click dispatcher in which kind picks the handler and target must be that handler's type: 10
 * PaymentInforActivity copy of the order number, 17 BusSuccessActivity copy, 21
 * HistoryRecordActivity "start conversation".
 */
public final class ChangeSampleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ChangeSampleClickListener(Object obj, int id) {
        kind = id;
        target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 10:
                PaymentInforActivity.onCopyOrderClick((PaymentInforActivity) target, v);
                break;
            case 17:
                BusSuccessActivity.onCopyClick((BusSuccessActivity) target, v);
                break;
            case 21:
                HistoryRecordActivity.onStartConversationClick((HistoryRecordActivity) target, v);
                break;
        }
    }
}
