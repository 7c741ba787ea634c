// Stand-in for the IM SDK (NetEase NIM): plays a voice message from its file or its upload url.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NimServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays with {@link MediaPlayer}. A url of the IM upload host is first written to a file in the
 * cache folder; any other source is played as given. Listener calls come on the main thread.
 */
public class AudioPlayer {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String source;
    private MediaPlayer player;
    private OnPlayListener listener;
    private boolean playing;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || player == null) return;
            if (listener != null) listener.onPlaying(player.getCurrentPosition());
            handler.postDelayed(this, 500);
        }
    };

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String source) {
        if (source != null && source.equals(this.source)) return;
        if (playing) stop();
        this.source = source;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start(int audioStreamType) {
        if (playing) stop();
        String path = localPath(source);
        if (path == null || path.isEmpty()) {
            if (listener != null) listener.onError("no audio source");
            return;
        }
        player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(audioStreamType).build());
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                finish();
                if (listener != null) listener.onCompletion();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                finish();
                if (listener != null) listener.onError("play error " + what);
                return true;
            });
            player.prepare();
            if (listener != null) listener.onPrepared();
            player.start();
        } catch (IOException | RuntimeException e) {
            finish();
            if (listener != null) listener.onError(String.valueOf(e.getMessage()));
            return;
        }
        playing = true;
        handler.post(tick);
    }

    public void stop() {
        if (!playing) return;
        try {
            player.stop();
        } catch (RuntimeException ignored) {
            // not started
        }
        finish();
        if (listener != null) listener.onInterrupt();
    }

    private void finish() {
        playing = false;
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private String localPath(String src) {
        byte[] bytes = NimServer.download(src);
        if (bytes == null) return src;
        File f = new File(new File(context.getCacheDir(), "nim_audio"), "play_" + Integer.toHexString(src.hashCode()) + ".aac");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        } catch (IOException e) {
            return null;
        }
        return f.getAbsolutePath();
    }
}
