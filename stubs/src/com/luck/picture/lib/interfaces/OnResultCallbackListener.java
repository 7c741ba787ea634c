// Stand-in for the PictureSelector library (com.luck.picture.lib), which no reachable registry serves.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

/** Told what the user picked, or that the picker was left without a pick. */
public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
