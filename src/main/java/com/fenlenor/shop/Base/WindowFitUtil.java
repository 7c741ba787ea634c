/*
 * Lets a window's content draw behind the system bars instead of being inset by them.
 */
package com.fenlenor.shop.Base;

import android.view.Window;

public final class WindowFitUtil {

    public static void disableFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
