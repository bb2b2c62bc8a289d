/*
 * Runs the live room screen: it sends the live notice request and the past video request together,
 * on start and on each pull-to-refresh, and ends the refresh from each response. The notice
 * response decides what fills living_statue_fragment: a live player if some notice is live with a
 * player URL, the notice list otherwise, or an empty view when the list is empty or the request
 * fails. Videos fill a RecyclerView whose rows open VideoPlayActivity. Playing over a non-Wi-Fi
 * connection asks for confirmation first, and having no network blocks playback.
 */
package com.draromex.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.domain.LiveNotice;
import com.draromex.domain.VideoItem;
import com.draromex.fragment.LivingEmptyFragment;
import com.draromex.fragment.LivingFragment;
import com.draromex.fragment.LivingNoticeFragment;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.AppUtils;
import com.draromex.util.ImageUtils;
import com.draromex.util.StringUtil;
import com.draromex.util.ToastUtil;
import com.draromex.view.EmptyRecyclerView;
import com.draromex.view.SimplePtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.living_frame)
public class LivingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values for state, which is set each time a status fragment is placed: notice list, empty
     * view or live player.
     */
    public static final int STATE_NOTICE = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_LIVE = 2;
    public static final int STATE_VIDEO = 3;

    private int state;
    private SimplePtrFrameLayout ptrFrame;


    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        ptrFrame = (SimplePtrFrameLayout) findViewById(R.id.flush_view);
        // Each pull repeats both loads; every response handler calls refreshComplete, so the
        // spinner stops at whichever answer arrives first.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadLiveNotice();
                loadVideoList();
            }
        });
        loadLiveNotice();
        loadVideoList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests READ_PHONE_STATE with request code 1, and only when it is not already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    /**
     * Fetches the notice list and picks the status fragment from it.
     */
    private void loadLiveNotice() {
        HttpMethods.getHttpMethods().getLiveNoticeData(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleNoticeResponse((JSONObject) o);
            }

            public void handleNoticeResponse(JSONObject res) {
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
                String notice = res.getString("list");
                boolean found = false;
                // The list field arrives as a JSON array string and is parsed into LiveNotice
                // objects.
                ArrayList result = (ArrayList) JSONObject.parseArray(notice, LiveNotice.class);
                // An empty list shows the empty fragment; the loop and both branches below then do
                // nothing, so it stays.
                if (result.size() == 0)
                    showEmptyFragment();
                int i = 0;
                LiveNotice n = null;
                // Stops at the first notice that is live (is_live_now == 1) with a non-blank
                // player URL; for three notices where only the second qualifies, n is the second
                // and the loop breaks. If none qualifies, n ends on the last notice but found
                // stays false.
                for (; i < result.size(); i++) {
                    n = (LiveNotice) result.get(i);
                    if (n.getIs_live_now() == 1 && !StringUtil.isBlank(n.getPlayer_url())){
                        found = true;
                        break;
                    }
                }
                // A live notice takes priority over the list; otherwise a non-empty list goes to
                // the notice fragment with all its entries.
                if (found)
                    showLiveFragment(n);
                else if (result.size() > 0)
                    showNoticeFragment(result);


            }

            @Override
            public void onError(Throwable e) {
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
                showEmptyFragment();
            }
        });
    }

    private void handleNotice(LiveNotice res) {

    }

    private void loadVideoList() {

        // The views are looked up before the request so the callback can use them as final locals.
        final EmptyRecyclerView recyclerView = (EmptyRecyclerView) findViewById(R.id.before_video_list);
        final View emptyView = findViewById(R.id.id_empty_view);

        HttpMethods.getHttpMethods().getVideoList(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleVideoList((RetrofitPageData<VideoItem>) o);
            }

            public void handleVideoList(RetrofitPageData<VideoItem> res) {
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }
                List<VideoItem> videoItems = res.getData();
                // The layout manager and a new adapter are set on every response, so a refresh
                // replaces the whole list rather than appending to it.
                recyclerView.setLayoutManager(new LinearLayoutManager(LivingActivity.this));
                recyclerView.setAdapter(new VideoViewAdapter((ArrayList) videoItems));
                recyclerView.setEmptyView(emptyView);
                // Turns off nested scrolling for the list, so it does not pass its scrolling on to
                // a nested-scrolling parent.
                recyclerView.setNestedScrollingEnabled(false);
            }

            @Override
            public void onError(Throwable e) {
                // Keeps the base subscriber's error handling; any list already shown is left in
                // place.
                super.onError(e);
                if (ptrFrame != null) {
                    ptrFrame.refreshComplete();
                }

            }
        });
    }

    /**
     * No network shows a toast and closes the activity; Wi-Fi plays at once; any other connection
     * asks first through confirmLivePlay.
     */
    private void showLiveFragment(final LiveNotice notice) {
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppUtils.isWifi(LivingActivity.this)) {
                state = STATE_LIVE;
                LivingFragment livingFragment = LivingFragment.newInstance(notice);
                getSupportFragmentManager().beginTransaction().replace(R.id.living_statue_fragment, livingFragment).commit();
            } else {
                confirmLivePlay(notice);
            }
        } else {
            ToastUtil.showLongToast("当前网络不可用，请检查网络连接");
            finish();
        }
    }

    private void confirmLivePlay(final LiveNotice notice) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您正在使用非wifi网络，播放将产生流量费用");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same transaction as the Wi-Fi branch of showLiveFragment, run only after the
                // user accepts the data charges.
                state = STATE_LIVE;
                LivingFragment livingFragment = LivingFragment.newInstance(notice);
                getSupportFragmentManager().beginTransaction().replace(R.id.living_statue_fragment, livingFragment).commit();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining live playback closes the whole screen, unlike confirmVideoPlay, where
                // cancel only dismisses the dialog.
                finish();
            }
        });
        builder.show();
    }

    /**
     * Asks before opening a past video over a non-Wi-Fi connection; cancelling leaves the user on
     * this screen.
     */
    private void confirmVideoPlay(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您正在使用非wifi网络，播放将产生流量费用");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(LivingActivity.this, VideoPlayActivity.class);
                // The URL goes under living_play_path, the same key the row click uses for Wi-Fi
                // playback.
                intent.putExtra("living_play_path", url);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    private void showNoticeFragment(ArrayList<LiveNotice> result) {
        state = STATE_NOTICE;
        LivingNoticeFragment fragment = LivingNoticeFragment.newInstance(result);
        // replace removes whatever fragment was in the container, so only one of the notice, empty
        // and live fragments is shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.living_statue_fragment, fragment).commit();
    }

    private void showEmptyFragment() {
        state = STATE_EMPTY;
        LivingEmptyFragment fragment = LivingEmptyFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.living_statue_fragment, fragment).commit();
    }

    private void initTitleBar() {

        //标题
        TextView titleView = (TextView) findViewById(R.id.tv_title);

        // The back button is made visible and routed to onClick, which finishes the activity.
        ImageView backButton = (ImageView) findViewById(R.id.bt_back);
        backButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);

        titleView.setText("直播间");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
        }
    }

    /**
     * Holds the four row views found in video_item_view so binding does not look them up again.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        private View itemLayout;
        private ImageView videoImage;
        private TextView titleText;
        private TextView timeText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            videoImage = (ImageView) itemView.findViewById(R.id.video_img);
            titleText = (TextView) itemView.findViewById(R.id.video_title);
            timeText = (TextView) itemView.findViewById(R.id.video_time);
        }
    }

    /**
     * Wraps the raw list from the video response; each element is cast to VideoItem when bound.
     */
    private class VideoViewAdapter extends RecyclerView.Adapter<VideoViewHolder> {

        private ArrayList videos;

        public VideoViewAdapter(ArrayList videos) {
            super();
            this.videos = videos;
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(LivingActivity.this).inflate(R.layout.video_item_view, parent, false);
            VideoViewHolder videoViewHolder = new VideoViewHolder(view);
            return videoViewHolder;
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            final VideoItem item = (VideoItem) videos.get(position);
            holder.titleText.setText(item.getTitle());
            holder.timeText.setText(AppUtils.formatTime(item.getStart_time()));
            // The thumbnail falls back to default_banner; start_time is shown through
            // AppUtils.formatTime.
            ImageUtils.loadImage(holder.videoImage,item.getVideo_image_url(),R.mipmap.default_banner);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = item.getVideo_url();
                    // Rows with a null or empty URL ignore taps. With no network only a toast
                    // shows, and unlike live playback the activity stays open.
                    if (url != null && !"".equals(url)) {
                        if (AppUtils.isNetworkAvailable(LivingActivity.this)) {
                            if (AppUtils.isWifi(LivingActivity.this)) {
                                Intent intent = new Intent(LivingActivity.this, VideoPlayActivity.class);
                                intent.putExtra("living_play_path", url);
                                startActivity(intent);
                            } else {
                                confirmVideoPlay(url);
                            }
                        } else {
                            ToastUtil.showLongToast("当前网络不可用，请检查网络连接");
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }

}
