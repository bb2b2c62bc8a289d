/*
 * Supplies only a layout resource to BaseFragment and leaves initViews empty, so this screen shows
 * just what that static layout draws.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.View;

import com.draromex.R;
import com.draromex.base.BaseFragment;

/**
 * 没有邀请好友的空白Fragment
 */

public class InviteFriendBlankFragment extends BaseFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invite_blank;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

    }
}
