/*
 * Renders views into ARGB_8888 bitmaps on a white background, stacks two bitmaps vertically, and
 * writes a bitmap into the shared Pictures collection through MediaStore. The shot methods draw a
 * view directly onto a canvas, so they capture what it would draw now rather than what the screen
 * shows. saveBitmap is static and separate from the lazily created instance that holds the drawing
 * methods.
 */
package com.fenlenor.shop.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.OutputStream;

/** Screenshots of views (a long one of a whole scroll view) saved to the gallery. */
public class ScreenLongBitmapHelper {

    private static ScreenLongBitmapHelper instance;

    public static ScreenLongBitmapHelper getInstance() {
        // Created on the first call; the object has no fields, so the instance only serves as a
        // handle for the drawing methods.
        if (instance == null) instance = new ScreenLongBitmapHelper();
        return instance;
    }

    /** The view as drawn now. */
    public Bitmap screenshotView(View view) {
        // Width and height are raised to at least 1 because createBitmap throws for a zero size,
        // which a view that is not yet laid out would give.
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so that transparent parts of the view come out white, which
        // matters once the picture is saved as JPEG, a format with no alpha.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** The whole content of the scroll view, not only its visible part. */
    public Bitmap shotScrollView(NestedScrollView scrollView) {
        int h = 0;
        // The bitmap height is the sum of the children's laid-out heights. For example, a 2400 px
        // child in an 800 px tall scroll view gives 2400, so the whole content fits, not only the
        // visible part.
        for (int i = 0; i < scrollView.getChildCount(); i++) h += scrollView.getChildAt(i).getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /** The two pictures one above the other. */
    public Bitmap newBitmap(Bitmap top, Bitmap bottom) {
        int w = Math.max(top.getWidth(), bottom.getWidth());
        // The result is as wide as the wider picture. The narrower one stays left-aligned with
        // white to its right, and bottom starts exactly at top's height.
        Bitmap result = Bitmap.createBitmap(w, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }

    /** Saves the picture as a JPEG in the gallery (Pictures); whether it was saved. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        ContentValues values = new ContentValues();
        // A millisecond suffix keeps repeated saves under the same name from colliding; for
        // example, name "share" becomes share_<millis>.jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + "_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the provider refuses the row; the method then returns false
            // with no toast, unlike the exception path.
            if (uri == null) return false;
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                if (out == null) return false;
                // try-with-resources closes the stream before the success toast. Success here
                // means the row was created and no exception was thrown.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ToastUtil.show(context, "保存成功");
            return true;
        } catch (Exception e) {
            ToastUtil.show(context, "保存失败");
            return false;
        }
    }
}
