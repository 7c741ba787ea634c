// Stand-in for the bm-library PhotoView (com.bm.library), which the registry does not serve.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An ImageView that, once enabled, zooms with a pinch (between 1x and 3x) and fits the image otherwise. */
public class PhotoView extends ImageView {
    private boolean isEnable;
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale = Math.max(1f, Math.min(3f, scale * d.getScaleFactor()));
                applyScale(d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    /** Turns pinch zoom on. */
    public void enable() {
        isEnable = true;
    }

    /**
     * This stub has only pinch zoom, rebuilt from the fitted image on each step, so a zoomed image
     * cannot be panned. The library's PhotoView also pans a zoomed image and zooms on a double
     * tap.
     */
    private void applyScale(float fx, float fy) {
        if (scale == 1f) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        Matrix m = new Matrix(getImageMatrix());
        setScaleType(ScaleType.MATRIX);
        m.reset();
        if (getDrawable() != null) {
            float fit = Math.min(getWidth() / (float) Math.max(1, getDrawable().getIntrinsicWidth()),
                    getHeight() / (float) Math.max(1, getDrawable().getIntrinsicHeight()));
            m.postScale(fit, fit);
        }
        m.postScale(scale, scale, fx, fy);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnable) {
            detector.onTouchEvent(event);
            if (event.getPointerCount() > 1) return true;
        }
        return super.onTouchEvent(event);
    }
}
