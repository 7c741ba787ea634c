// Stand-in for the PictureSelector library (com.luck.picture.lib), which no reachable registry serves.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads pictures into the picker's views (the app passes its Glide-based engine). */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight);

    void loadAlbumCover(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
