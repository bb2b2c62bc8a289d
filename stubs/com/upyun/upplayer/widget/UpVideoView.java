// Stand-in for the UpYun player's video view (com.upyun.upplayer.widget.UpVideoView), which can't be had here.
// There is no decoder: the view shows its cover image, takes the path and the play calls, and keeps the player
// state they lead to (idle, prepared, playing, paused), the way the real view's state machine does.
package com.upyun.upplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class UpVideoView extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    private final ImageView coverView;
    private String path;
    private int currentState = STATE_IDLE;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public UpVideoView(Context context) {
        this(context, null);
    }

    public UpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The cover shown in the view. */
    public void setImage(int resId) {
        coverView.setImageResource(resId);
    }

    /** Takes the stream to play and opens it. */
    public void setVideoPath(String path) {
        this.path = path;
        currentState = path == null ? STATE_IDLE : STATE_PREPARED;
    }

    /** Kept for playback errors; with no decoder here none is raised. */
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void start() {
        if (currentState != STATE_IDLE) {
            currentState = STATE_PLAYING;
        }
    }

    public void pause() {
        if (currentState == STATE_PLAYING) {
            currentState = STATE_PAUSED;
        }
    }

    /** Opens the path again after a release. */
    public void resume() {
        if (path != null && currentState == STATE_IDLE) {
            currentState = STATE_PREPARED;
        }
    }

    /** Stops and lets the player go; the path is kept for resume(). */
    public void stopPlayback() {
        currentState = STATE_IDLE;
    }

    /** Lets the player go (on stop); the path is kept for resume(). */
    public void release(boolean clearTargetState) {
        currentState = STATE_IDLE;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }
}
