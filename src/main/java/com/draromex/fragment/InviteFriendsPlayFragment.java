/*
 * Shows the invite-friends rules screen inside InviteFriendsActivity, with four entries that react
 * to taps. Two entries swap a lazily created child fragment into the activity's invite_fragment
 * container and add it to the back stack. One entry opens a popup dialog, and one calls the
 * activity's share. onResume shows the activity's confirm view again each time this screen
 * returns. This is needed because the raiders fragment hides that view when it is shown.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.activity.InviteFriendsActivity;
import com.draromex.base.BaseFragment;
import com.draromex.util.ShowAnimationDialogUtil;
import com.draromex.view.GradientBoxLayout;
import com.draromex.view.SelectDialog;

public class InviteFriendsPlayFragment extends BaseFragment {
    /**
     * Holds the open notice dialog so its close button can cancel it. It is null when no dialog is
     * showing.
     */
    SelectDialog dialog;
    @Bind(R.id.gl_reward) //好友奖励
    GradientBoxLayout glReward;
    @Bind(R.id.gl_raiders)//攻略
    GradientBoxLayout glRaiders;
    @Bind(R.id.gl_notice) //特别注意
    GradientBoxLayout glNotice;
    @Bind(R.id.gl_invitation)//邀请好友 同邀请好友按钮
    GradientBoxLayout glInvitation;

    /**
     * Both detail fragments are created on the first tap and then reused, so later taps replace
     * the container with the same instance.
     */
    private InviteFriendsPlayRewardFragment rewardFragment;
    private InviteFriendsPlayRaidersFragment raidersFragment;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invite_friends_play;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is always InviteFriendsActivity. Any other host throws
        // ClassCastException here.
        InviteFriendsActivity activity = (InviteFriendsActivity) getActivity();
        activity.confirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        activity.setTitleText("邀请好友玩法");

    }

    @OnClick({R.id.gl_reward, R.id.gl_raiders, R.id.gl_notice, R.id.gl_invitation})
    public void onClick(View view) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The four animations cover enter, exit, pop-enter and pop-exit, so going back plays the
        // same open and close pair.
        ft.setCustomAnimations(R.anim.fragment_switch_open, R.anim.fragment_switch_close, R.anim.fragment_switch_open, R.anim.fragment_switch_close);
        switch (view.getId()) {
            case R.id.gl_reward: //好友奖励
                if (rewardFragment == null) {
                    rewardFragment = new InviteFriendsPlayRewardFragment();
                }
                // addToBackStack lets Back restore this fragment. commitAllowingStateLoss avoids
                // an exception when state is already saved, but the change can then be lost on
                // restore.
                ft.replace(R.id.invite_fragment, rewardFragment).addToBackStack(null).
                        commitAllowingStateLoss();
                break;
            case R.id.gl_raiders: //攻略
                if(raidersFragment==null){
                    raidersFragment = new InviteFriendsPlayRaidersFragment();
                }
                ft.replace(R.id.invite_fragment,raidersFragment).addToBackStack(null).
                        commitAllowingStateLoss();
                break;
            case R.id.gl_notice: //特别注意
                View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_play_desc, null);
                v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check makes a second tap on close do nothing once the dialog is
                        // cancelled and the field is cleared.
                        if (dialog != null) {
                            dialog.cancel();
                            dialog = null;
                        }
                    }
                });
                dialog = ShowAnimationDialogUtil.showCustomDialog(activity, v);
                break;
            case R.id.gl_invitation:  //邀请好友
                // This local variable shadows the inherited activity field and casts to reach
                // share().
                InviteFriendsActivity activity = (InviteFriendsActivity) getActivity();
                activity.share();
                break;
        }
    }

}
