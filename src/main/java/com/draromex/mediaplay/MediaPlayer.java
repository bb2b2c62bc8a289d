/*
 * Builds a video player in code and attaches it full-size to the activity's content frame, with an
 * UpVideoView under a bottom control bar that holds a play/pause button and a status text. After
 * each action the playback state is read back from the video view and shown by updateStatus. The
 * live, fullScreen and showControls flags change how leaving the page, orientation and taps
 * behave. The owning activity must forward onPause, onResume, onDestroy and
 * onConfigurationChanged, and it must construct this while android.R.id.content can be found.
 */
package com.draromex.mediaplay;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draromex.R;
import com.upyun.upplayer.widget.UpVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放组件: 在页面中放一个UpVideoView和底部控制条(播放/暂停、直播标记、出错提示),
 * 页面的生命周期要转给它(onPause/onResume/onDestroy/onConfigurationChanged)
 */
public class MediaPlayer {

    private Activity activity;
    private UpVideoView videoView;
    private LinearLayout controlBar;
    private ImageView playButton;
    private TextView statusView;
    private boolean live;
    /**
     * Remembered so that onConfigurationChanged keeps the fullscreen flag in portrait when
     * fullscreen was requested.
     */
    private boolean fullScreen;
    /**
     * While false, tapping the video does not toggle the bar.
     */
    private boolean showControls;
    /**
     * 页面暂停前是否在播放,回到页面时据此继续
     */
    private boolean playingBeforePause;

    public MediaPlayer(Activity activity) {
        this.activity = activity;
        // Pixel sizes below are dp times density. For example, at density 3 the 10 dp padding is
        // 30 px and the 32 dp button is 96 px square.
        float density = activity.getResources().getDisplayMetrics().density;

        FrameLayout container = new FrameLayout(activity);
        container.setBackgroundColor(Color.BLACK);
        videoView = new UpVideoView(activity);
        container.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        controlBar = new LinearLayout(activity);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        // The 0x80 alpha makes the bar half-transparent black over the video.
        controlBar.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        int padding = (int) (10 * density);
        controlBar.setPadding(padding, padding, padding, padding);
        playButton = new ImageView(activity);
        playButton.setImageResource(R.mipmap.ic_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        controlBar.addView(playButton, new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density)));
        statusView = new TextView(activity);
        statusView.setTextColor(Color.WHITE);
        statusView.setPadding(padding, 0, 0, 0);
        controlBar.addView(statusView);
        // The bar starts hidden until setShowControls(true) is called.
        controlBar.setVisibility(View.GONE);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gravity pins the bar to the lower edge, and adding it after the video view draws
        // it on top.
        barParams.gravity = Gravity.BOTTOM;
        container.addView(controlBar, barParams);

        // 点画面显示/隐藏控制条
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showControls) {
                    // Switches between VISIBLE and GONE, so a hidden bar frees its space instead
                    // of staying invisible.
                    controlBar.setVisibility(controlBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                statusView.setText("播放出错");
                playButton.setImageResource(R.mipmap.ic_play);
                // Returning true reports the error as handled. The error text stays until the next
                // updateStatus overwrites it.
                return true;
            }
        });

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Added as the last child of the content frame with MATCH_PARENT size, so it covers the
        // existing layout.
        content.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 是否直播流: 直播不能暂停在某处,离开页面时断开,回来时重新连接
     */
    public void setLive(boolean live) {
        this.live = live;
        // Refreshed at once so the status text switches between the live and the recorded wording.
        updateStatus();
    }

    /**
     * 全屏横屏播放
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreen) {
            // SENSOR_LANDSCAPE allows either landscape direction from the sensor; UNSPECIFIED
            // gives the choice back to the system.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
        // Unlike a tap on the video, this sets the bar's visibility directly, so it also hides a
        // bar the user had opened.
        controlBar.setVisibility(showControls ? View.VISIBLE : View.GONE);
    }

    /**
     * 打开并播放视频
     */
    public void play(String url) {
        // A null or empty url leaves the current video as it is and only shows the message.
        if (TextUtils.isEmpty(url)) {
            statusView.setText("没有可播放的视频");
            return;
        }
        videoView.setVideoPath(url);
        videoView.start();
        updateStatus();
    }

    private void togglePlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            // Uses the same resume-then-start pair as onResume, so resuming from the button and
            // from the page follow one path.
            videoView.resume();
            videoView.start();
        }
        updateStatus();
    }

    private void updateStatus() {
        boolean playing = videoView.isPlaying();
        playButton.setImageResource(playing ? R.mipmap.ic_pause : R.mipmap.ic_play);
        if (live) {
            statusView.setText(playing ? "直播中" : "直播已暂停");
        } else {
            statusView.setText(playing ? "播放中" : "已暂停");
        }
    }

    public void onPause() {
        // Captured before pausing, because pausing changes what isPlaying reports.
        playingBeforePause = videoView.isPlaying();
        if (live) {
            // A live stream is released and a recorded one only paused. onResume calls resume and
            // start in both cases, and only when playback was running before.
            videoView.release(true);
        } else {
            videoView.pause();
        }
        updateStatus();
    }

    public void onResume() {
        // If playback was not running before, it stays paused, so a user's pause survives leaving
        // and returning.
        if (playingBeforePause) {
            videoView.resume();
            videoView.start();
        }
        updateStatus();
    }

    public void onDestroy() {
        // Releases the video view's player when the page is destroyed.
        videoView.release(true);
    }

    /**
     * 转屏后: 横屏时隐藏状态栏;非全屏模式竖屏时恢复状态栏
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Works alongside setFullScreen, which sets the same window flag. Landscape adds it in
        // either mode, while only this portrait branch and setFullScreen(false) clear it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (!fullScreen) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
