// Stand-in for androidx.media3 (media3-common), which the registry does not serve: only what the app calls.
package androidx.media3.common;

/** A player of a list of media items. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void addMediaItem(MediaItem item);

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    void stop();

    void release();
}
