/*
 * Shows the home tab: a tender list hosted in a child RecyclerViewFragment, whose adapter is also
 * given banners, head banners and an investment summary. loadHomeData sends the banner list
 * request and the home head request. Only when the home head succeeds does it request the tender
 * page, so hasBanner is already known when page 1 is built. Pull-to-refresh and load-more come
 * back through the RecyclerRefreshListener callbacks with the first or next page number.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.activity.TenderActivity;
import com.draromex.adapter.CommonRecyclerViewAdapter;
import com.draromex.adapter.InvestRecyclerViewAdapter;
import com.draromex.domain.Banner;
import com.draromex.domain.Tender;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.LogUtils;

import java.util.List;

public class NewMainFragment extends DoHttpFragment implements RecyclerViewFragment.RecyclerRefreshListener {
    
    private RecyclerViewFragment<Tender> recyclerFragment;
    /**
     * Assigned when the child fragment builds its adapter. The banner, home head and scroll
     * callbacks all write into it.
     */
    InvestRecyclerViewAdapter adapter;
    /**
     * Set from the home head response and copied into the first placeholder tender on page 1.
     */
    boolean hasBanner = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_new_main;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        initList();
    }

    private void initList() {
        // Anonymous subclass, so the adapter it creates is also kept on this fragment, and item
        // clicks open TenderActivity with the tapped tender's id.
        recyclerFragment = new RecyclerViewFragment<Tender>() {
            @Override
            public CommonRecyclerViewAdapter createAdapter(List items) {
                return createInvestAdapter(items);
            }

            public InvestRecyclerViewAdapter createInvestAdapter(final List<Tender> tenders) {
                NewMainFragment.this.adapter = new InvestRecyclerViewAdapter(tenders);
                NewMainFragment.this.adapter.setItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TenderActivity.start(tenders.get(position).getId());
                    }
                });
                return NewMainFragment.this.adapter;
            }

            @Override
            public void onRecyclerViewReady(View view, Bundle savedInstanceState) {
                // Registers this fragment for refresh and load-more, so both paths go through
                // loadHomeData.
                setRecyclerRefreshListener(NewMainFragment.this);
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Any scroll state other than idle counts as scrolling for the adapter.
                        NewMainFragment.this.adapter.onScrollerStatusChange(newState != RecyclerView.SCROLL_STATE_IDLE);
                    }
                });
            }
        };
        // requestData runs right after the child fragment's add is queued. recyclerFragment is
        // already assigned at this point, so getFirstPage can be called.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_tender_list, recyclerFragment).commitAllowingStateLoss();
        requestData();
    }

    @Override
    public void onRefresh(RecyclerViewFragment fragment) {
        // A refresh or load-more reloads the banners and home head as well as the tender page.
        loadHomeData(recyclerFragment.getFirstPage());
    }

    @Override
    public void onLoadMore(RecyclerViewFragment fragment) {
        loadHomeData(recyclerFragment.getNextPage());
    }

    /**
     * 获取首页数据及标的列表
     */
    public void loadHomeData(final int page) {
        //banner数据
        HttpMethods.getHttpMethods().getBannerList(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                showBanners((List<Banner>) o);
            }

            public void showBanners(List<Banner> banners) {
                LogUtils.logDebug("banner2:" + banners.size() + " url:" + (banners.isEmpty() ? null : banners.get(0).getLink()));
                adapter.setBanners(banners);
            }

            // A banner failure clears the adapter's banners and skips super.onError, so no base
            // error handling runs for it.
            @Override
            public void onError(Throwable e) {
                adapter.setBanners(null);
            }
        }, BannerFragment.TYPE_17);
        HttpMethods.getHttpMethods().getHomeHead(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                showHome((JSONObject) o);
            }

            public void showHome(JSONObject home) {
                JSONArray banners = home.getJSONArray("banners");
                // A missing or empty banners array both count as no banner. A non-empty one is
                // parsed again from its raw string into Banner objects.
                if (banners != null && banners.size() != 0) {
                    hasBanner = true;
                    adapter.setHeadBanners(JSONObject.parseArray(home.getString("banners"), Banner.class));
                } else hasBanner = false;
                String investMoney = home.getString("investMoney");
                adapter.setSummary(investMoney, home.getString("rewardMoney"), investMoney);
                LogUtils.logDebug("是否显示banner:" + hasBanner);
                //最新发标
                HttpMethods.getHttpMethods().getTenderList(new SimpleProgressSubscriber(recyclerFragment) {
                    @Override
                    public void onNext(Object o) {
                        showTenders((RetrofitPageData<Tender>) o);
                    }

                    public void showTenders(RetrofitPageData<Tender> data) {
                        // Example: page 1 with five tenders is passed on as seven items: a
                        // placeholder at 0 carrying hasBanner, a second placeholder at 1, then the
                        // five tenders. Later pages are passed on unchanged.
                        if (data.getCurrPage() == 1) {
                            data.getData().add(0, new Tender());
                            data.getData().get(0).setShowBanner(hasBanner);
                            data.getData().add(1, new Tender());
                        }
                        recyclerFragment.setPageData(data);
                    }
                }, page);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                recyclerFragment.setRefreshing(false);
            }
        });
    }

    @Override
    public void requestData() {
        // Starts from the first page, the same as a pull-to-refresh.
        loadHomeData(recyclerFragment.getFirstPage());
    }
}
