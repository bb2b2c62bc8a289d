/*
 * Lists friend-reward records page by page in a RecyclerViewFragment that is created in initViews
 * and placed in the recyclerView_fragment container. Once the child's view is ready, it registers
 * this fragment as its refresh listener, loads the first page and turns off pull-to-refresh.
 * onRefresh and onLoadMore call loadPage, which requests getFriendRewardList with the current
 * pageType and hands the result to the child through setPageData. setPageType must be called
 * before that first load to take effect for it.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.View;

import com.draromex.R;
import com.draromex.adapter.CommonRecyclerViewAdapter;
import com.draromex.adapter.InviteMakeMoneyRecyclerViewAdapter;
import com.draromex.base.BaseFragment;
import com.draromex.domain.InviteRecordReward;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;

import java.util.List;

/**
 * 赚钱明细fragment
 */

public class InviteMakeMoneyFragment extends BaseFragment implements RecyclerViewFragment.RecyclerRefreshListener {
    RecyclerViewFragment<InviteRecordReward> recyclerFragment;
    /**
     * Sent unchanged as the list type with every request. It defaults to 1.
     */
    private int pageType = 1;
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public void onRefresh(RecyclerViewFragment recyclerViewFragment) {
        loadPage(getFirstPage());
    }

    @Override
    public void onLoadMore(RecyclerViewFragment recyclerViewFragment) {
        loadPage(getNextPage());
    }

    public void loadPage(int page) {
        HttpMethods.getHttpMethods().getFriendRewardList(new SimpleProgressSubscriber(recyclerFragment) {
            @Override
            public void onNext(Object data) {
                // onNext receives an untyped Object. The unchecked cast assumes
                // getFriendRewardList always emits RetrofitPageData of InviteRecordReward.
                onPageData((RetrofitPageData<InviteRecordReward>) data);
            }

            public void onPageData(RetrofitPageData<InviteRecordReward> data) {
                recyclerFragment.setPageData(data);
            }
        }, pageType, page);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.title_invite_make_money;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        recyclerFragment = new RecyclerViewFragment<InviteRecordReward>() {
            @Override
            public CommonRecyclerViewAdapter createAdapter(List<InviteRecordReward> list) {
                return new InviteMakeMoneyRecyclerViewAdapter(list);
            }

            @Override
            public void onRecyclerViewReady(View view, Bundle savedInstanceState) {
                // Registration and the first load happen here rather than in initViews, because
                // the child's own views do not exist until this callback runs.
                setRecyclerRefreshListener(InviteMakeMoneyFragment.this);
                InviteMakeMoneyFragment.this.loadPage(getFirstPage());
                // Pull-to-refresh is disabled after the first load is requested, so onRefresh is
                // only reached if something re-enables it.
                setRefreshEnabled(false);
            }
        };
        getChildFragmentManager().beginTransaction().replace(R.id.recyclerView_fragment, recyclerFragment).commitAllowingStateLoss();
    }
}
