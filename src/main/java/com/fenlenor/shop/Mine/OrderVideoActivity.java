/*
 * Plays one video, whose address comes in the "videoUrl" intent extra, under a black status bar,
 * and closes when the finish button is tapped. initDatas colours the status bar, builds an
 * ExoPlayer, attaches it to the PlayerView, queues the single media item and asks it to start once
 * prepared. processLogic only wires the close button, and onDestroy stops and releases the player
 * created in initDatas.
 */
package com.fenlenor.shop.Mine;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;

public class OrderVideoActivity extends Baseacivity {
    private PlayerView mPlayerView;
    private ExoPlayer mExoPlayer;
    private ImageButton imageButton;
    /**
     * Resets the system UI flags to plain visible and turns on FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
     * which the window needs before setStatusBarColor has any effect; then paints the bar with the
     * black colour resource.
     */
    public static void setBlackStatusBar(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.black));
    }
    @Override
    public int setLayout() {
        return R.layout.activity_order_video;
    }

    @Override
    public void initDatas() {
        setBlackStatusBar(baseacivity);
        mPlayerView = findViewById(R.id.activity_video_playback_view);
        imageButton = findViewById(R.id.activity_video_playback_finish);
        String videoUrl = getIntent().getStringExtra("videoUrl");

        mExoPlayer = new ExoPlayer.Builder(this).build();
                mPlayerView.setPlayer(mExoPlayer);
                // The ternary keeps Uri.parse from being called with null when the extra is
                // missing.
                mExoPlayer.addMediaItem(MediaItem.fromUri(videoUrl == null ? null : Uri.parse(videoUrl)));
                mExoPlayer.prepare();
                // With playWhenReady set, playback begins by itself as soon as preparation has
                // buffered enough.
                mExoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the player cannot be reused, so a new instance is built in initDatas
        // whenever the screen is created again.
        mExoPlayer.stop();
        mExoPlayer.release();
    }

    @Override
    public void processLogic() {
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
