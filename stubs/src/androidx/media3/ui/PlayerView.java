// Stand-in for androidx.media3 (media3-ui), which the registry does not serve: only what the app calls.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/** Shows a player's picture on a SurfaceView filling the view. */
public class PlayerView extends FrameLayout {
    private final SurfaceView surface;
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        if (this.player instanceof ExoPlayer) ((ExoPlayer) this.player).setVideoSurfaceHolder(null);
        this.player = player;
        if (player instanceof ExoPlayer) ((ExoPlayer) player).setVideoSurfaceHolder(surface.getHolder());
    }

    public Player getPlayer() {
        return player;
    }
}
