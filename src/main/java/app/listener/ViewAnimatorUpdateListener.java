package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.fenlenor.shop.Utils.ScrollTextView;

/**
 * The update listener of ScrollTextView's slide (its type 0, a media3-ui time bar internal, is
 * left out: media3-ui draws its own time bar).
 */
public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View view;

    public ViewAnimatorUpdateListener(int i, View view) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int i = this.type;
        View target = this.view;
        switch (i) {
            default:
                ScrollTextView.invokeInitAnimationUpdate((ScrollTextView) target, animator);
                break;
        }
    }
}
