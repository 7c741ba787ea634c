/*
 * Dismisses popups without needing an activity: it holds only the PopupWindow and a selector. On
 * click it passes the window and the clicked view to a static BusinessCustActivity method.
 */
package com.fenlenor.shop.Customized;

import android.view.View;
import android.widget.PopupWindow;

public final class BusinessCustPopupClickListener implements View.OnClickListener {
    public final int selector;
    public final PopupWindow window;

    public BusinessCustPopupClickListener(PopupWindow window, int selector) {
        this.selector = selector;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects the state popup; any other value selects the template popup.
        switch (selector) {
            case 0:
                BusinessCustActivity.dismissStatePopup(window, view);
                break;
            default:
                BusinessCustActivity.dismissTemplatePopup(window, view);
                break;
        }
    }
}
