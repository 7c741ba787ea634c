/*
 * Image loader for the picture selector library, backed by Glide. A single shared instance is
 * reached through createGlideEngine. Each call checks that the context can still accept a request
 * and then builds a Glide request for it. Plain loads keep the source size and the two-size
 * overload decodes to the caller's dimensions, while album covers and grid thumbnails use fixed
 * sizes with cropping.
 */
package com.fenlenor.shop.Utils;

import com.luck.picture.lib.utils.ActivityCompatHelper;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.engine.ImageEngine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideEngine implements ImageEngine {

    /**
     * Private so the holder's instance is the only one.
     */
    private GlideEngine() {
    }

    /**
     * The nested class is initialised on first access to instance, which makes creation lazy and
     * thread-safe through class initialisation.
     */
    public static final class InstanceHolder {
        static final GlideEngine instance = new GlideEngine();

        private InstanceHolder() {
        }
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Every method returns without requesting anything when the context is no longer valid.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int width, int height) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes at the given width and height instead of the view's measured size.
        Glide.with(context)
                .load(url)
                .override(width, height)
                .into(imageView);
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Loads as a bitmap at 180 × 180, center-crops to fill, then rounds the corners with an
        // 8-pixel radius, in that order.
        Glide.with(context).asBitmap()
                .load(url)
                .override(180, 180)
                .transform(new MultiTransformation<>(new Transformation[]{
                        new CenterCrop(),
                        new RoundedCorners(8)
                }))
                .into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid thumbnails are decoded at 200 × 200 and center-cropped.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void pauseRequests(@NonNull Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Holds back loads tied to this context until resumeRequests is called for it.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(@NonNull Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
