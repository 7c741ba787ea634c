/*
 * Sets a white status bar and asks for dark status-bar icons. It uses WindowInsetsController from
 * API 30 (Android R) and the older system UI visibility flag below that.
 */
package com.fenlenor.shop.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/** Status bar appearance. */
public class StatusBarUtil {

    /** A white status bar with dark icons and text. */
    public static void StatusBarLightMode(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                // The mask limits the change to the light-status-bar bit, leaving the other
                // appearance flags as they were.
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        } else {
            View decor = window.getDecorView();
            // OR-ing keeps the decor's existing visibility flags and only adds the
            // light-status-bar one.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
