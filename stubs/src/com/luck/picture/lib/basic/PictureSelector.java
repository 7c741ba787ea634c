// Stand-in for the PictureSelector library (com.luck.picture.lib), which no reachable registry serves.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;

/** Entry point: PictureSelector.create(activity).openGallery(type)... */
public final class PictureSelector {
    final Activity activity;

    public PictureSelector(Context context) {
        this.activity = (Activity) context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static PictureSelector create(androidx.fragment.app.Fragment fragment) {
        return new PictureSelector(fragment.requireActivity());
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }
}
