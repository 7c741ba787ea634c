package app.listener;

import android.view.View;

import com.fenlenor.shop.Yunxin.RecommendShopActivity;

/**
 * kind selects the handler and target must match that handler's type; the one in use (13) goes to
 * RecommendShopActivity's back button.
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
            default:
                RecommendShopActivity.invokeBackClick((RecommendShopActivity) target, v);
                break;
        }
    }
}
