/*
 * Keeps the control view's popup placed correctly when the watched view changes size,
 * repositioning it only while it is showing.
 */
package app.listener;

import android.view.View;
import android.widget.PopupWindow;

public final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final androidx.media3.ui.c_2 playerView;

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        androidx.media3.ui.c_2 playerView = this.playerView;
        playerView.getClass();
        // A move without a size change, such as shifting 10 pixels right at the same width and
        // height, leaves the popup alone.
        if ((right - left) == oldRight - oldLeft && (bottom - top) == oldBottom - oldTop) {
            return;
        }
        PopupWindow popupWindow = playerView.n0;
        if (popupWindow.isShowing()) {
            playerView.q();
            // Puts the popup at the anchor's width minus the popup width and p0, and above it by
            // its height plus p0. The -1 arguments keep its current size.
            popupWindow.update(view, (playerView.getWidth() - popupWindow.getWidth()) - playerView.p0, (-popupWindow.getHeight()) - playerView.p0, -1, -1);
        }
    }

    public PlayerLayoutChangeListener(androidx.media3.ui.c_2 playerView) {
        this.playerView = playerView;
    }
}
