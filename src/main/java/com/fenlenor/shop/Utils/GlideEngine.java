package com.fenlenor.shop.Utils;

import a5.b_2;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import jb.a_2;

import m5.g_2;
import m5.m_2;

import v5.i_2;
import v5.y_2;

public class GlideEngine implements a_2 {

    private GlideEngine() {
    }

    /**
     * The holder class is initialized on the first createGlideEngine call. JVM class
     * initialization makes the single instance thread-safe.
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
        // Every method returns without requesting anything when b_2.B(context) is false.
        if (!b_2.B(context)) {
            return;
        }
        com.bumptech.glide.b_2.c(context).f(context)
                .d(url)
                .B(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int width, int height) {
        if (!b_2.B(context)) {
            return;
        }
        com.bumptech.glide.b_2.c(context).f(context)
                .d(url)
                .l(width, height)
                .B(imageView);
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!b_2.B(context)) {
            return;
        }
        com.bumptech.glide.b_2.c(context).f(context).a()
                .J(url)
                .l(180, 180)
                .r()
                .u(new g_2<>(new m_2[]{
                        new i_2(),
                        new y_2(8)
                }), true)
                .B(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!b_2.B(context)) {
            return;
        }
        com.bumptech.glide.b_2.c(context).f(context)
                .d(url)
                .l(200, 200)
                .b()
                .B(imageView);
    }

    @Override
    public void pauseRequests(@NonNull Context context) {
        if (!b_2.B(context)) {
            return;
        }
        com.bumptech.glide.b_2.c(context).f(context).e();
    }

    @Override
    public void resumeRequests(@NonNull Context context) {
        if (!b_2.B(context)) {
            return;
        }
        com.bumptech.glide.b_2.c(context).f(context).f();
    }
}
