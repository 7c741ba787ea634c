package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.fenlenor.shop.Utils.ScrollTextView;

/**
 * One update listener shared by two view kinds. Type 0 expects an androidx.media3.ui.b_2 and every
 * other type expects a ScrollTextView; a mismatched view throws ClassCastException.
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
            case 0:
                androidx.media3.ui.b_2 animatedView = (androidx.media3.ui.b_2) target;
                animatedView.getClass();
                // The animated value must be a Float, or the cast throws. It is stored in F before
                // invalidate so the redraw of region a sees the new value.
                Float fInt = (Float) animator.getAnimatedValue();
                animatedView.F = fInt;
                animatedView.invalidate(animatedView.a);
                break;
            default:
                ScrollTextView.invokeInitAnimationUpdate((ScrollTextView) target, animator);
                break;
        }
    }
}
