/*
 * Full-screen player for a non-live video. It reads the path from the same "living_play_path"
 * extra key as FullLivingActivity, so callers use one key for both screens. It sets up the player
 * with controls and starts playback in onCreate, then forwards pause, resume, destroy and
 * configuration changes to it, each behind a null check.
 */
package com.draromex.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.draromex.R;
import com.draromex.mediaplay.MediaPlayer;

public class FullVideoActivity extends Activity {


    private MediaPlayer mediaPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player);

        // If the extra is absent this is null, and play receives it unchanged.
        String filePath = getIntent().getStringExtra("living_play_path");  //获取播放的视频路径
        mediaPlayer = new MediaPlayer(FullVideoActivity.this);
        // The live flag is the only setting that differs from FullLivingActivity.
        mediaPlayer.setLive(false);
        mediaPlayer.setFullScreen(true);
        mediaPlayer.setShowControls(true);
        mediaPlayer.play(filePath);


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
     * Reached only for changes the manifest declares as handled, so the player, not a restart,
     * must adapt to them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mediaPlayer != null) {
            mediaPlayer.onConfigurationChanged(newConfig);
        }
    }


}
