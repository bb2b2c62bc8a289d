/*
 * Shows a static guide page. When its views are created it hides the host InviteFriendsActivity's
 * confirm view, and its close button leaves the page through the activity's back handling.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.activity.InviteFriendsActivity;
import com.draromex.base.BaseFragment;

/**
 * 邀请好友玩法的 攻略Fragment
 */

public class InviteFriendsPlayRaidersFragment extends BaseFragment {
    @Bind(R.id.close)
    ImageView close;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invite_friends_play_raiders;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        InviteFriendsActivity activity = (InviteFriendsActivity) getActivity();
        activity.confirm.setVisibility(View.GONE);
    }

    @OnClick(R.id.close)
    public void onClick() {
        // Going through onBackPressed pops the back-stack entry added by
        // InviteFriendsPlayFragment. That brings the play fragment back, and its onResume shows
        // confirm again.
        activity.onBackPressed();
    }
}
