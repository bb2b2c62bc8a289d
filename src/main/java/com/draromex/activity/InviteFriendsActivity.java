/*
 * Shows the invite-friends screen: it asks the server for a show option, builds an
 * InviteFriendsFragment whose invite part is shown unless the response sets skip_new_friend, and
 * adds it to the invite_fragment container. If a later resume finds no fragment yet, the same
 * request is sent again. The confirm button shares through ShareUtils once write permission is
 * held, and activity results are passed on to the share SDK.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.WritePermissionActivity;
import com.draromex.fragment.InviteFriendsFragment;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.ShareUtils;
import com.umeng.socialize.UMShareAPI;

@ContentView(value = R.layout.activity_invite_friends)
public class InviteFriendsActivity extends WritePermissionActivity {

    @Bind(R.id.confirm)
    public Button confirm;

    InviteFriendsFragment fragment;
    /**
     * Stays false through the first onResume, which comes right after initViews has already sent
     * its request, so only later resumes can repeat the load.
     */
    private boolean resumedBefore;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("邀请好友");
        showBackButton();
        HttpMethods.getHttpMethods().getShowOption(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleShowOption((JSONObject)o);
            }

            public void handleShowOption(JSONObject data) {
                // The flag is inverted: skip_new_friend true gives a fragment with the invite part
                // hidden, false shows it.
                boolean show_invite = !data.getBoolean("skip_new_friend");
                fragment = InviteFriendsFragment.newInstance(show_invite);
                // commitAllowingStateLoss lets the add go through even when the response arrives
                // after the activity's state has been saved.
                getSupportFragmentManager().beginTransaction().add(R.id.invite_fragment,fragment).commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries only when no response has built a fragment yet, for example after a failed first
        // request, and never on the very first resume.
        if (fragment==null && resumedBefore){
            loadShowOption();
        }
        resumedBefore = true;
    }

    private void loadShowOption() {
        HttpMethods.getHttpMethods().getShowOption(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleShowOption((JSONObject)o);
            }

            public void handleShowOption(JSONObject data) {
                boolean show_invite = !data.getBoolean("skip_new_friend");
                fragment = InviteFriendsFragment.newInstance(show_invite);
                getSupportFragmentManager().beginTransaction().add(R.id.invite_fragment,fragment).commitAllowingStateLoss();
            }
        });
    }

    @OnClick({R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                //开始分享
                if (checkWritePermission()){
                    share();
                }

                break;
        }

    }

    @Override
    public void onWritePermissionGranted() {
        share();
    }

    public void share(){
        ShareUtils.getInstance().fetchAndShare(this,"friend");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK receives results from the screens it
        // opened during sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
