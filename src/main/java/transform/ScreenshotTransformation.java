package transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Softens a screenshot used as the background of the quotation loading overlay: the picture is
 * scaled down and back up with filtering (a cheap blur) and lightly dimmed. The constructor's
 * argument (callers pass null) is not used.
 */
public class ScreenshotTransformation extends BitmapTransformation {

    private static final String ID = "transform.ScreenshotTransformation";
    private static final int SCALE = 8;

    public ScreenshotTransformation(Object unused) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = Math.max(1, toTransform.getWidth() / SCALE);
        int h = Math.max(1, toTransform.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        Bitmap out = Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        if (!out.isMutable()) out = out.copy(Bitmap.Config.ARGB_8888, true);
        Paint dim = new Paint();
        dim.setColor(Color.argb(60, 0, 0, 0));
        new Canvas(out).drawRect(0, 0, out.getWidth(), out.getHeight(), dim);
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScreenshotTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
