// Stand-in for androidx.media3 (media3-exoplayer), which the registry does not serve: only what the app calls.
// It plays through the platform's android.media.MediaPlayer.
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

/** Plays its media items one after another on a MediaPlayer; the view set by PlayerView shows the picture. */
public interface ExoPlayer extends Player {

    /** The surface the picture is drawn on (PlayerView hands its own). */
    void setVideoSurfaceHolder(SurfaceHolder holder);

    List<MediaItem> getMediaItems();

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public ExoPlayer build() {
            return new Impl(context);
        }
    }

    final class Impl implements ExoPlayer {
        private final Context context;
        private final List<MediaItem> items = new ArrayList<>();
        private MediaPlayer media;
        private SurfaceHolder surface;
        private boolean playWhenReady;
        private int state = STATE_IDLE;
        private int index;

        Impl(Context context) {
            this.context = context;
        }

        @Override
        public void addMediaItem(MediaItem item) {
            items.add(item);
        }

        @Override
        public List<MediaItem> getMediaItems() {
            return items;
        }

        @Override
        public void setVideoSurfaceHolder(SurfaceHolder holder) {
            surface = holder;
            if (media != null && holder != null) media.setDisplay(holder);
        }

        @Override
        public void prepare() {
            if (index >= items.size() || items.get(index).uri == null) {
                state = STATE_ENDED;
                return;
            }
            releaseMedia();
            media = new MediaPlayer();
            state = STATE_BUFFERING;
            try {
                media.setDataSource(context, items.get(index).uri);
                if (surface != null) media.setDisplay(surface);
                media.setOnPreparedListener(mp -> {
                    state = STATE_READY;
                    if (playWhenReady) mp.start();
                });
                media.setOnCompletionListener(mp -> {
                    index++;
                    if (index < items.size()) prepare();
                    else state = STATE_ENDED;
                });
                media.setOnErrorListener((mp, what, extra) -> {
                    state = STATE_IDLE;
                    return true;
                });
                media.prepareAsync();
            } catch (Exception e) {
                state = STATE_IDLE;
            }
        }

        @Override
        public void setPlayWhenReady(boolean play) {
            playWhenReady = play;
            if (media == null || state != STATE_READY) return;
            if (play) media.start();
            else media.pause();
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public int getPlaybackState() {
            return state;
        }

        @Override
        public void stop() {
            if (media != null) {
                try {
                    media.stop();
                } catch (IllegalStateException ignored) {
                    // not started yet
                }
            }
            state = STATE_IDLE;
        }

        @Override
        public void release() {
            releaseMedia();
            state = STATE_IDLE;
        }

        private void releaseMedia() {
            if (media != null) {
                media.release();
                media = null;
            }
        }
    }
}
