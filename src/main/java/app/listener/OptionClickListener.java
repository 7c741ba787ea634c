package app.listener;

import android.view.View;

import com.fenlenor.shop.Business.Adapter.ChangeShopAdapter;
import com.fenlenor.shop.Customized.Adapter.BusCustStateAdapter;
import com.fenlenor.shop.Yunxin.util.PopupList;

/**
 * Listener bound to one list position. kind picks the handler, target must match it, and kinds
 * without a case go to PopupList.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;
    /**
     * Parameter order is position, kind, target, unlike the other listeners in this package.
     */
    public OptionClickListener(int position,int kind,Object object) {
        this.kind = kind;
        target = object;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1:
                ((ChangeShopAdapter) target).resetItem(position, v);
                break;
            case 2:
                BusCustStateAdapter.dispatchItemClick((BusCustStateAdapter) target, position, v);
                break;
            default:
                PopupList.onPopupItemClick((PopupList) target, position, v);
                break;
        }
    }
}
