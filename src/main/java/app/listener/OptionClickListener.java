package app.listener;

import android.view.View;

import com.fenlenor.shop.Business.Adapter.ChangeShopAdapter;
import com.fenlenor.shop.Customized.Adapter.BusCustStateAdapter;
import com.fenlenor.shop.Home.Adapter.KnowledgeAdapter;
import com.fenlenor.shop.Yunxin.util.PopupList;

/**
 * Listener bound to one list position. kind picks the handler, target must match it, and kinds
 * above 3 go to PopupList.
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
            case 0:
                androidx.media3.ui.c_2.d optionAdapter = (androidx.media3.ui.c_2.d) target;
                int selectedIndex = optionAdapter.c;
                androidx.media3.ui.c_2 controlView = optionAdapter.this$0;
                // Re-selecting the current index c skips the c_2.b call, but n0 closes either way.
                // position must be a valid index into b.
                if (position != selectedIndex) {
                    androidx.media3.ui.c_2.b(controlView, optionAdapter.b[position]);
                }
                controlView.n0.dismiss();
                break;
            case 1:
                ChangeShopAdapter.resetCommodity((ChangeShopAdapter) target, position, v);
                break;
            case 2:
                BusCustStateAdapter.dispatchItemClick((BusCustStateAdapter) target, position, v);
                break;
            case 3:
                KnowledgeAdapter.onZanClick((KnowledgeAdapter) target, position, v);
                break;
            default:
                PopupList.onPopupItemClick((PopupList) target, position, v);
                break;
        }
    }
}
