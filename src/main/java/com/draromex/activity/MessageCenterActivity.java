/*
 * Message center screen with two tabs, my messages and system messages, each a
 * MessageCenterFragment set to a type code. initViews pairs the titles with the fragments and
 * hands both to a tab container fragment that replaces the layout's placeholder. The mark-read
 * button always acts on the my-messages fragment, whichever tab is visible.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.fragment.GeneralTabsFragment;
import com.draromex.fragment.MessageCenterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心页面
 */

@ContentView(R.layout.activity_general_tab)
public class MessageCenterActivity extends BaseActivity {

    private GeneralTabsFragment tabsFragment;
    private MessageCenterFragment myMessageFragment;
    private MessageCenterFragment systemMessageFragment;
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("消息中心");
        showBackButton();
        setRightButton("标记已读", null);
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myMessageFragment is assigned later in initFragments; this listener runs only on
                // a click, after initViews has finished.
                myMessageFragment.markAllRead();
            }
        });
        titles.add("我的消息");
        titles.add("系统消息");
        tabsFragment = new GeneralTabsFragment();
        initFragments();
        // initFragments must run before this call so that fragments already holds both pages.
        tabsFragment.setTabData(titles, fragments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.general_tab_fragment, tabsFragment).commitAllowingStateLoss();

    }

    /**
     * 创建我的消息和系统消息两个fragment
     */
    private void initFragments() {
        // Cleared so a repeat call does not append duplicates. titles and fragments must stay
        // index-aligned: title 0 goes with the U fragment and title 1 with the S fragment.
        fragments.clear();
        myMessageFragment = new MessageCenterFragment();
        myMessageFragment.setMessageType("U");
        systemMessageFragment = new MessageCenterFragment();
        systemMessageFragment.setMessageType("S");
        fragments.add(myMessageFragment);
        fragments.add(systemMessageFragment);

    }
}
