package com.fenlenor.shop.Customized;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Mine.Adapter.OrderPhotoAdapter;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Five handlers share this listener. Selectors 0 to 3 choose explicitly, and any other value,
 * including negatives, reaches the banner branch.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;
    public final Object extra;

    public MultiActionClickListener(int selector, Object target, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                BusCustOrderDetailsActivity.onPopupConfirmClick((BusCustOrderDetailsActivity) target, (PopupWindow) extra, view);
                break;
            case 1:
                // The raw List cast is unchecked, so an element type mismatch surfaces inside the
                // handler, not here.
                BusinessCustActivity.onTemplateSelectClick((BusinessCustActivity) target, (List) extra, view);
                break;
            case 2:
                OrderPhotoAdapter.onPhotoClick((OrderPhotoAdapter) target, (String) extra, view);
                break;
            case 3:
                ChatListActivity.onSwitchCommitClick((ChatListActivity) target, (PopupWindow) extra, view);
                break;
            // extra must be a RecyclerView.ViewHolder, or the cast throws on click.
            default:
                BannerAdapter.a((BannerAdapter) target, (RecyclerView.ViewHolder) extra, view);
                break;
        }
    }
}
