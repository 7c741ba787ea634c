/*
 * Routes a click to one of two MineFilesLoginActivity methods, chosen by the kind fixed at
 * construction, so one listener class serves several views.
 */
package com.fenlenor.shop.Mine;

import android.view.View;

public final class MineFilesClickListener implements View.OnClickListener {
    public final int kind;
    public final MineFilesLoginActivity activity;

    public MineFilesClickListener(MineFilesLoginActivity mineFilesLoginActivity, int i) {
        this.kind = i;
        this.activity = mineFilesLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MineFilesLoginActivity mineFilesLoginActivity = this.activity;
        // Kind 0 calls dismissMorePopu; any other value, not only 1, calls closeActivity, and both
        // get the clicked view.
        switch (i) {
            case 0:
                mineFilesLoginActivity.dismissMorePopu(view);
                return;
            default:
                mineFilesLoginActivity.closeActivity(view);
                return;
        }
    }
}
