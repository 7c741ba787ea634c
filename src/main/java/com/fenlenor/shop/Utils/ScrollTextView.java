package com.fenlenor.shop.Utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import app.listener.ViewAnimatorUpdateListener;

/**
 * The search hint of the home page: shows its texts one after the other, each sliding up out of view
 * while the next slides in. {@link #setList(List)} then {@link #startScroll()}; {@link #stopScroll()}.
 */
public class ScrollTextView extends AppCompatTextView {

    private static final long SHOW_MS = 3000;
    private static final long SLIDE_MS = 600;

    private final List<String> texts = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    private boolean switched;
    private ValueAnimator animator;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || texts.size() < 2) return;
            switched = false;
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(SLIDE_MS);
            animator.addUpdateListener(new ViewAnimatorUpdateListener(1, ScrollTextView.this));
            animator.start();
            handler.postDelayed(this, SHOW_MS + SLIDE_MS);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The texts to show; the first is shown at once. */
    public void setList(List<String> list) {
        texts.clear();
        if (list != null) texts.addAll(list);
        index = 0;
        setText(texts.isEmpty() ? "" : texts.get(0));
    }

    public List<String> getList() {
        return texts;
    }

    /** The text shown now. */
    public String getCurrentText() {
        return texts.isEmpty() ? getText().toString() : texts.get(index);
    }

    public int getCurrentIndex() {
        return index;
    }

    public void startScroll() {
        stopScroll();
        running = true;
        handler.postDelayed(next, SHOW_MS);
    }

    public void stopScroll() {
        running = false;
        handler.removeCallbacks(next);
        if (animator != null) animator.cancel();
        setTranslationY(0);
        setAlpha(1f);
    }

    /** One step of the slide: out upwards in the first half, the next text in from below in the second. */
    public static void invokeInitAnimationUpdate(ScrollTextView view, ValueAnimator animator) {
        float f = (Float) animator.getAnimatedValue();
        int h = Math.max(1, view.getHeight());
        if (f < 0.5f) {
            view.setTranslationY(-h * f * 2);
            view.setAlpha(1f - f * 2);
        } else {
            if (!view.switched && !view.texts.isEmpty()) {
                view.switched = true;
                view.index = (view.index + 1) % view.texts.size();
                view.setText(view.texts.get(view.index));
            }
            view.setTranslationY(h * (1f - f) * 2);
            view.setAlpha((f - 0.5f) * 2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }
}
