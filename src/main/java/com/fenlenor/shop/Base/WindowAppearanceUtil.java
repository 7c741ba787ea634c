/*
 * Wraps two platform calls. One turns on the light status bar appearance, passing the flag as both
 * value and mask so that other appearance flags stay as they are. The other sets an editor's
 * initial surrounding text with a sub-text start of 0.
 */
package com.fenlenor.shop.Base;

import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;

public final class WindowAppearanceUtil {
    public static void setLightStatusBar(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }

    public static void setInitialSurroundingText(EditorInfo info, CharSequence text) {
        info.setInitialSurroundingSubText(text, 0);
    }
}
