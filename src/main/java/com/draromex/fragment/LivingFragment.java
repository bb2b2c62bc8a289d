/*
 * Plays a stream from the LiveNotice passed in the arguments, using UpVideoView. Tapping the video
 * shows a bottom control bar, and a main-looper Handler hides it again after
 * PLAY_CONTROL_HIDE_DELAY_MS. The back button is shown only for TYPE_REPLAY. Full screen starts
 * FullLivingActivity with the stream URL. Lifecycle calls drive the player: onResume resumes and
 * starts, onPause pauses, onStop releases.
 */
package com.draromex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draromex.R;
import com.draromex.activity.FullLivingActivity;
import com.draromex.domain.LiveNotice;
import com.upyun.upplayer.widget.UpVideoView;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LivingFragment extends Fragment implements View.OnClickListener {


  /**
   * Compared with the "type" argument. The one-argument newInstance stores no type, so getInt
   * returns 0 there and the back button is hidden.
   */
  private static final int TYPE_REPLAY = 0x01;
  public static final int PLAY_CONTROL_HIDE_DELAY_MS = 5000;
  public static final int MSG_HIDE_CONTROLS = 1;


  private LiveNotice liveNotice;
  private UpVideoView videoView;
  private ImageView fullScreenButton;
  private ImageView playControlButton;
  private View bottomBar;
  /**
   * Holds the fragment through a weak reference, so a pending delayed hide message does not keep
   * the fragment alive.
   */
  private PlayMessageHandler messageHandler;
  private int type;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The keys must match those written by newInstance.
    liveNotice = getArguments().getParcelable("living_online_key");
    type =  getArguments().getInt("type");
    // Uses the main looper so handleMessage runs on the UI thread, where the bar's visibility may
    // be changed.
    messageHandler = new PlayMessageHandler(Looper.getMainLooper(), this);

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.living_play_fragment, container, false);
    videoView = (UpVideoView) view.findViewById(R.id.uvv_vido);
    View playView = view.findViewById(R.id.play_view);
    playView.setOnClickListener(this);

    View appVideoStatus = view.findViewById(R.id.app_video_status);
    ImageView videoBackIv = ((ImageView) view.findViewById(R.id.video_back_iv));
    videoBackIv.setOnClickListener(this);

    if (type == TYPE_REPLAY){
      videoBackIv.setVisibility(View.VISIBLE);
    }else {
      videoBackIv.setVisibility(View.GONE);
    }
    bottomBar = view.findViewById(R.id.bottom_view);
    bottomBar.setOnClickListener(this);
    bottomBar.setVisibility(View.GONE); //进来之后 默认不显示

    fullScreenButton = (ImageView) view.findViewById(R.id.bt_full);
    playControlButton = (ImageView) view.findViewById(R.id.play_control);
    playControlButton.setOnClickListener(this);

    fullScreenButton.setOnClickListener(this);

    videoView.setImage(R.mipmap.default_banner);
    videoView.setVideoPath(liveNotice.getPlayer_url());
    videoView.start();
    // A playback error shows the status view and hides the tap area and the control bar.
    videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(IMediaPlayer mp, int what, int extra) {
        appVideoStatus.setVisibility(View.VISIBLE);
        playView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        return false;
      }
    });
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Playback restarts here, so the button shows the pause icon.
    playControlButton.setImageResource(R.mipmap.ic_pause);
    videoView.resume();
    videoView.start();

  }

  @Override
  public void onPause() {
    super.onPause();
    videoView.pause();
  }


  @Override
  public void onStop() {
    super.onStop();
    videoView.release(true);
  }


  public static LivingFragment newInstance(LiveNotice liveNotice) {
    LivingFragment livingFragment = new LivingFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("living_online_key", liveNotice);
    livingFragment.setArguments(bundle);
    return livingFragment;
  }


  public static LivingFragment newInstance(LiveNotice liveNotice,int type) {
    LivingFragment livingFragment = new LivingFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("living_online_key", liveNotice);
    bundle.putInt("type", type);
    livingFragment.setArguments(bundle);
    return livingFragment;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.play_control:
        togglePlay();
        break;
      case R.id.bt_full:
        openFullScreen();
        break;
      case R.id.play_view:
        if (bottomBar.getVisibility() == View.GONE) {
          bottomBar.setVisibility(View.VISIBLE);
          // Removing the pending hide first leaves only one timer, so the bar stays 5000 ms from
          // the latest tap.
          messageHandler.removeMessages(MSG_HIDE_CONTROLS);
          messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MSG_HIDE_CONTROLS), PLAY_CONTROL_HIDE_DELAY_MS);

        } else {
          // Hiding by tap leaves any pending hide message in place; when it fires it just sets
          // GONE again.
          bottomBar.setVisibility(View.GONE);
        }
        break;
        case R.id.video_back_iv:
          // The back button closes the whole host activity.
          getActivity().finish();
          break;
    }
  }

  public void togglePlay() {

    // Uses the player's own state, so the icon shows the action the next tap will take.
    if (videoView.isPlaying()) {
      playControlButton.setImageResource(R.mipmap.ic_play);
      videoView.pause();

    } else {
      playControlButton.setImageResource(R.mipmap.ic_pause);
      videoView.start();

    }

  }

  public void openFullScreen() {
    Intent intent = new Intent(getActivity(), FullLivingActivity.class);
    // Only the URL is passed, so full screen starts the stream without the current position.
    intent.putExtra("living_play_path", liveNotice.getPlayer_url());
    startActivity(intent);
  }

  private void hideBottomBar() {
    bottomBar.setVisibility(View.GONE);
  }

  private static class PlayMessageHandler extends Handler {

    private final WeakReference<LivingFragment> fragmentRef;

    public PlayMessageHandler(Looper mainLooper, LivingFragment livingFragment) {
      super(mainLooper);
      fragmentRef = new WeakReference<>(livingFragment);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      LivingFragment livingFragment = fragmentRef.get();
      // Once the fragment has been garbage-collected the message is ignored.
      if (livingFragment != null) {
        switch (msg.what) {
          case MSG_HIDE_CONTROLS:
            livingFragment.hideBottomBar();
            break;
        }
      }
    }
  }
}
