/*
 * Plays a video full screen from a URI string passed in the launching intent under
 * "living_play_path", with playback controls and a back icon that closes the screen. Playback
 * pauses when the screen is paused or stopped and restarts on resume.
 */
package com.draromex.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.draromex.R;

public class VideoPlayActivity extends Activity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_layout);
        videoView = (VideoView) findViewById(R.id.video_view);
        // Matching the parent in both directions and pinning all four edges makes the video fill
        // its RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoView.setLayoutParams(layoutParams);
        videoView.setMediaController(new MediaController(this));
        // The launching intent must supply this extra, because a missing one leaves path null and
        // Uri.parse then throws.
        String path = getIntent().getStringExtra("living_play_path");

        Uri uri = Uri.parse(path);
        videoView.setVideoURI(uri);
        videoView.start();
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // resume() reopens the video if its surface was released while hidden, then start()
            // continues playback; on the first resume this repeats onCreate's start.
            videoView.resume();
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
