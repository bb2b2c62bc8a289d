/*
 * Generic paged list: pull-to-refresh through PtrFrameLayout, load-more when the list is scrolled
 * to its end or the footer is tapped, and an optional header fragment above the list. It does not
 * fetch data itself. refresh and loadMore call the RecyclerRefreshListener, which fetches a page
 * (getNextPage gives the number for load-more) and returns it through setPageData, or ends the
 * loading state with setRefreshing(false). The items list belongs to this fragment and is shared
 * with the adapter from createAdapter. loadingMore and noMore gate loadMore so that one load-more
 * runs at a time and none runs after an empty page.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draromex.R;
import com.draromex.adapter.CommonRecyclerViewAdapter;
import com.draromex.base.BaseFragment;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 分页列表: 下拉刷新, 滑到底部或点击尾部加载更多, 数据由RecyclerRefreshListener按页加载后交给setPageData
 */
public abstract class RecyclerViewFragment<T> extends BaseFragment {
    public RecyclerView mRecyclerView;
    private PtrFrameLayout ptrFrame;
    private View headContainer;
    /**
     * Remembers the visibility asked for before the views exist; initViews applies it.
     */
    private boolean headerVisible;
    private CommonRecyclerViewAdapter adapter;
    /**
     * The same instance is given to createAdapter and changed in place, so notifyDataSetChanged is
     * enough to show new pages.
     */
    private List<T> items = new ArrayList<>();
    private RecyclerRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * Once set, setPageData hides the footer again after each page.
     */
    private boolean loadMoreViewHidden;
    /**
     * True from loadMore until setPageData or setRefreshing runs, which stops duplicate load-more
     * requests while scrolling.
     */
    private boolean loadingMore;
    /**
     * Set when a page comes back null or empty; only a later non-empty page clears it.
     */
    private boolean noMore;

    public interface RecyclerRefreshListener {
        /**
         * The fragment is passed in so one listener can serve several lists and call setPageData
         * on the right one.
         */
        void onRefresh(RecyclerViewFragment fragment);

        void onLoadMore(RecyclerViewFragment fragment);
    }

    public abstract CommonRecyclerViewAdapter createAdapter(List<T> items);

    /**
     * 列表准备好后调用, 子类重写
     */
    public void onRecyclerViewReady(View view, Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        ptrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr_frame);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        headContainer = view.findViewById(R.id.head_fragment);
        headContainer.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when refreshing is enabled and the list is already
                // at its top.
                return refreshEnabled && PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means a downward scroll; canScrollVertically(1) is false once the end is
                // reached.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        setupRecyclerView();
        // The subclass hook runs after the adapter is set, so it can use mRecyclerView as
        // configured.
        onRecyclerViewReady(view, savedInstanceState);
    }

    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = createAdapter(items);
        adapter.setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 在列表上方显示一个fragment
     */
    public void setHeadFragment(Fragment fragment, boolean visible) {
        setHeaderVisible(visible);
        getChildFragmentManager().beginTransaction().replace(R.id.head_fragment, fragment).commitAllowingStateLoss();
    }

    /**
     * 列表上方的头部是否显示
     */
    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
        if (headContainer != null) {
            headContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setRecyclerRefreshListener(RecyclerRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 重新加载第一页
     */
    public void refresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            // With no listener nothing will load, so the pull animation is ended here instead of
            // spinning.
            ptrFrame.refreshComplete();
        }
    }

    private void loadMore() {
        // Skipped while disabled, after an empty page, while a load is running, or with no
        // listener to ask.
        if (loadMoreEnabled && !noMore && !loadingMore && refreshListener != null) {
            loadingMore = true;
            adapter.setFooterText("正在加载...");
            refreshListener.onLoadMore(this);
        }
    }

    /**
     * 显示一页数据: 第一页替换列表, 其后的页追加到列表
     */
    public void setPageData(RetrofitPageData<T> pageData) {
        loadingMore = false;
        List<T> data = pageData.getData();
        // Page 1 or lower, including 0, replaces the list; higher pages append.
        if (pageData.getCurrPage() <= 1) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        // getNextPage builds on this: after page 3 is shown, the next request asks for page 4.
        currentPage = pageData.getCurrPage();
        // Example: page 4 returns an empty list, so items stay unchanged, currentPage becomes 4,
        // noMore is set and the footer reads 没有更多了.
        noMore = data == null || data.size() == 0;
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.setFooterText(loadMoreEnabled && data != null && data.size() > 0 ? "加载更多" : "没有更多了");
            if (loadMoreViewHidden) {
                adapter.hideFooter();
            }
        }
    }

    /**
     * 下一页是已显示的页之后的一页
     */
    @Override
    public int getNextPage() {
        return currentPage + 1;
    }

    public List<T> getItems() {
        return items;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void hideLoadMoreView() {
        loadMoreViewHidden = true;
        // Needs the adapter, so it is valid only after initViews.
        adapter.hideFooter();
    }

    /**
     * 显示或结束刷新状态(加载失败时结束)
     */
    public void setRefreshing(boolean refreshing) {
        // Clearing loadingMore lets a failed load-more be tried again; before initViews only this
        // flag is reset.
        loadingMore = false;
        if (ptrFrame == null) {
            return;
        }
        if (refreshing) {
            // autoRefresh leads to onRefreshBegin, which calls refresh and so the listener.
            ptrFrame.autoRefresh();
        } else {
            ptrFrame.refreshComplete();
            if (adapter != null) {
                // The footer goes back to 加载更多 so the user can tap it to retry.
                adapter.setFooterText("加载更多");
            }
        }
    }
}
