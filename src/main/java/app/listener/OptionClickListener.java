package app.listener;

import android.view.View;

import com.fenlenor.shop.Customized.Adapter.BusCustStateAdapter;

/**
 * Listener bound to one list position. kind picks the handler and target must match it: 2
 * BusCustStateAdapter rows.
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
            case 2:
                BusCustStateAdapter.dispatchItemClick((BusCustStateAdapter) target, position, v);
                break;
        }
    }
}
