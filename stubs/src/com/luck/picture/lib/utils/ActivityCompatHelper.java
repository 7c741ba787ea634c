// Stand-in for the PictureSelector library (com.luck.picture.lib): whether a context can still take requests.
package com.luck.picture.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityCompatHelper {

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** False when the context is an activity that is finishing or destroyed. */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) return !isDestroy((Activity) context);
        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
            return !isDestroy((Activity) ((ContextWrapper) context).getBaseContext());
        }
        return context != null;
    }
}
