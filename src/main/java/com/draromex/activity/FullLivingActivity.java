/*
 * Full-screen live-stream player. onCreate reads the stream path from the "living_play_path" extra
 * and hands it to a MediaPlayer configured for live, full-screen playback with controls. Each
 * lifecycle callback then forwards pause, resume, destroy and configuration changes to the player,
 * guarded by a null check.
 */
package com.draromex.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.draromex.R;
import com.draromex.mediaplay.MediaPlayer;

/**
 * 视频播放器
 */
public class FullLivingActivity extends Activity {


    private MediaPlayer mediaPlayer;      //视频播放组件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player);

        // getStringExtra returns null when the extra is missing, and that null goes straight to
        // play.
        String livePath = getIntent().getStringExtra("living_play_path");
        mediaPlayer = new MediaPlayer(FullLivingActivity.this);
        // All three settings are applied before play so they are in place when playback starts.
        mediaPlayer.setLive(true);
        mediaPlayer.setFullScreen(true);
        mediaPlayer.setShowControls(true);
        mediaPlayer.play(livePath);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.onDestroy();
        }
    }

    /**
     * Android calls this only for configuration changes the manifest declares as handled, such as
     * rotation; those reach the player here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mediaPlayer != null) {
            mediaPlayer.onConfigurationChanged(newConfig);
        }
    }


}
