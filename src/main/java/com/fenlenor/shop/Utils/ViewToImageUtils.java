/*
 * Renders a view into a bitmap and saves it as a JPEG in the shared Pictures collection, returning
 * whether the save worked. Both public methods draw the view through the same helper and compress
 * at quality 90. They differ in where the picture goes: one inserts a MediaStore row and writes
 * through its uri, the other writes a file directly and then asks the media scanner to index it.
 * On any failure each removes what it had already created and returns false instead of throwing.
 */
package com.fenlenor.shop.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Saves a view's picture into the gallery. */
public class ViewToImageUtils {

    private static Bitmap draw(View view) {
        // createBitmap rejects a zero width or height, so a view that is not laid out yet still
        // gives a 1×1 bitmap rather than an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG keeps no alpha, so this fill decides what appears behind the view's transparent
        // parts.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Android 10 and later: through MediaStore into Pictures. */
    public static boolean saveViewToGalleryQ(View view, Context context, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // Kept outside the try so the catch can tell whether a gallery row was already inserted
        // and must be removed.
        Uri uri = null;
        try {
            // The row is created before any bytes are written; every exit after this point either
            // keeps it with a full image or deletes it.
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return false;
            boolean ok;
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                // The stream is closed by the try-with-resources before discard runs, so the row
                // is never deleted while still open for writing.
                ok = out != null && draw(view).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (!ok) discard(context, uri);
            return ok;
        } catch (Exception e) {
            if (uri != null) discard(context, uri);
            return false;
        }
    }

    /**
     * Deletes the half-made gallery row; a failure here is swallowed, so the caller's false result
     * still stands.
     */
    private static void discard(Context context, Uri uri) {
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception ignored) {
        }
    }

    /** Before Android 10: a file in the shared Pictures folder, announced to the media scanner. */
    public static boolean saveViewToGallery(View view, Context context, String name) {
        File file = null;
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Creates the Pictures folder when it is absent; if that fails nothing is written.
            if (!dir.exists() && !dir.mkdirs()) return false;
            file = new File(dir, name + ".jpg");
            boolean ok;
            // An existing file with the same name is overwritten.
            try (FileOutputStream out = new FileOutputStream(file)) {
                ok = draw(view).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (!ok) file.delete();
            else context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return ok;
        } catch (Exception e) {
            if (file != null) file.delete();
            return false;
        }
    }
}
