/*
 * Builds the invite-friends screen in one of two layouts, chosen by the showOption argument. With
 * showOption, it shows reward totals and menu entries that open sub-screens; without it, it shows
 * a friend count and the invite list inline. initViews reads the flag, adds a banner child and
 * sets which views are visible, then calls loadFriendHome. The response sets roleState, places
 * either a record list or a blank page in the show_recycler container, and fills the text views.
 * The menu clicks read roleState, so they are refused until a value has been set.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.activity.HtmlActivity;
import com.draromex.base.BaseFragment;
import com.draromex.domain.HtmlInfo;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.InterestCalculator;
import com.draromex.util.ToastUtil;
import com.draromex.view.LinearLayoutMenu;

public class InviteFriendsFragment extends BaseFragment {

    void loadFriendHome() {
        HttpMethods.getHttpMethods().getFriendHome(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                onFriendHome((JSONObject) o);
            }

            public void onFriendHome(JSONObject data) {
                // Example: has_next_role false with showOption true gives STATE_NEXT_ROLE; the
                // same with showOption false gives STATE_DONE; has_next_role true always gives
                // STATE_NONE.
                if(data.getBoolean("has_next_role")) {
                    roleState = STATE_NONE;
                } else if (showOption){
                    roleState = STATE_NEXT_ROLE;
                } else {
                    roleState = STATE_DONE;
                }
                //friend_number: 当前邀请的好友人数
                if (data.getInteger("friend_number") != 0) {
                    recordFragment = InviteRecordFragment.newInstance(roleState);
                    getChildFragmentManager().beginTransaction().replace(R.id.show_recycler, recordFragment).commitAllowingStateLoss();
                } else  {
                    blankFragment = new InviteFriendBlankFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.show_recycler, blankFragment).commitAllowingStateLoss();
                }

                if (showOption) {
                    // Server amounts are formatted to two decimals before display.
                    recommendedAward.setText(InterestCalculator.formatTwoDecimals(data.getDouble("reward_amount")));
                    arrival_reward.setText(InterestCalculator.formatTwoDecimals(data.getDouble("arrival_reward")));
                    un_arrival_reward.setText(InterestCalculator.formatTwoDecimals(data.getDouble("un_arrival_reward")));

                    llmInviteFriends.setMsg(data.getInteger("friend_number") + "位");
                    llmMakeMoney.setMsg(getString(R.string.money_util) +
                            InterestCalculator.formatTwoDecimals(data.getDouble("reward_money")));

                } else {
                    countPerson.setText("累计邀请好友" + data.getString("friend_number") + "人");
                }
            }
        });
        // The banner refresh runs right after the request is sent and does not wait for the
        // response.
        if(bannerFragment!=null){
            bannerFragment.requestData();
        }
    }


    /**
     * The flag is stored in the arguments Bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static InviteFriendsFragment newInstance(boolean showOption) {
        InviteFriendsFragment fragment = new InviteFriendsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showOption", showOption);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static final int
            STATE_NONE = 0,//当前未勾选最后vip等级
            STATE_NEXT_ROLE = 1,//勾选下个月结算
            STATE_DONE = 2;//勾选本月结算
    /**
     * -1 means the state is not known yet; onClick refuses to act while it holds this value.
     */
    private int roleState = -1; //初始无效值
    private boolean showOption;
    private BannerFragment bannerFragment;
    private InviteRecordFragment recordFragment;  //默认邀请记录 的fragment
    private InviteMakeMoneyTabFragment makeMoneyFragment; //赚钱明细fragment
    private InviteFriendsPlayFragment playFragment;
    private InviteFriendBlankFragment blankFragment;//空白界面

    @Bind(R.id.recommended_award)
    TextView recommendedAward;
    @Bind(R.id.arrival_reward)
    TextView arrival_reward;
    @Bind(R.id.un_arrival_reward)
    TextView un_arrival_reward;
    @Bind(R.id.llm_invite_friends)
    LinearLayoutMenu llmInviteFriends;
    @Bind(R.id.llm_make_money)
    LinearLayoutMenu llmMakeMoney;
    @Bind(R.id.llm_play)
    LinearLayoutMenu llmPlay;
    @Bind(R.id.count_person)
    TextView countPerson; //累计邀请好友多少人
    @Bind(R.id.show_recycler)
    LinearLayout showRecycler;//显示邀请记录 理财明细的容器
    @Bind(R.id.show_option)
    LinearLayout llShowOption;//选项菜单

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invite_friends;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        activity.setTitleText("邀请好友");
        showOption = getArguments().getBoolean("showOption");

        bannerFragment = BannerFragment.newInstance(BannerFragment.TYPE_8);
        getChildFragmentManager().beginTransaction().add(R.id.rl_img, bannerFragment).commitAllowingStateLoss();

        if (showOption) {
            // makeMoneyFragment is created in this branch alone; the llm_make_money entry that
            // uses it sits inside the option menu, which is visible only here.
            makeMoneyFragment = new InviteMakeMoneyTabFragment();

            countPerson.setVisibility(View.GONE);
            llShowOption.setVisibility(View.VISIBLE);
            showRecycler.setVisibility(View.GONE);
        }else {

            // Without the menu, the state starts as STATE_DONE at once; the response may later
            // change it to STATE_NONE.
            roleState = STATE_DONE;
            countPerson.setVisibility(View.VISIBLE);
            llShowOption.setVisibility(View.GONE);
            showRecycler.setVisibility(View.VISIBLE);
        }
        loadFriendHome();//邀请记录

    }
    @OnClick({R.id.llm_invite_friends, R.id.llm_make_money, R.id.llm_play})
    public void onClick(View view) {
        if(roleState==-1){
            ToastUtil.showLongToast("请等待数据加载完成...");
            return;
        }
        switch (view.getId()) {
            case R.id.llm_invite_friends:  //我邀请的好友
                // A new instance is built on each click, so it carries the roleState in effect at
                // that moment.
                recordFragment = InviteRecordFragment.newInstance(roleState);

                // The activity's invite_fragment container is replaced and the change is added to
                // the back stack, so Back returns to this screen.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.invite_fragment,
                        recordFragment).addToBackStack(null).commitAllowingStateLoss();
                break;
            case R.id.llm_make_money:   //我通过好友赚
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.invite_fragment, makeMoneyFragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                break;
            case R.id.llm_play:     //邀请好友玩法
                // Opens the rules page at a fixed host URL in the HTML screen, titled with the
                // given text.
                HtmlActivity.start(new HtmlInfo("邀请好友玩法", HostUrl.HTML_INVEST_FRIEND));
                break;
            default:
                break;
        }
    }

}
