/*
 * Shows one category of articles as a paged list. Tapping a row opens the article in HtmlActivity.
 * The first page loads when the list view is ready, and later pages load through the refresh and
 * load-more callbacks. Every load goes through loadArticles, which fetches one page and hands it
 * to the base class through setPageData.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.draromex.R;
import com.draromex.activity.HtmlActivity;
import com.draromex.adapter.CommonRecyclerViewAdapter;
import com.draromex.adapter.newsListAdapter;
import com.draromex.domain.Article;
import com.draromex.domain.HtmlInfo;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewsListFragment extends RecyclerViewFragment<Article> {
    /**
     * Read at each request, so setCategory must run before onRecyclerViewReady for the first load
     * to use it.
     */
    int category;
    private int[] journalismIcons = {R.mipmap.icon_journalism_a, R.mipmap.icon_journalism_b, R.mipmap.icon_journalism_c, R.mipmap.icon_journalism_d};

    public void setCategory(int category) {
        this.category = category;
    }


    @Override
    public CommonRecyclerViewAdapter createAdapter(List<Article> list) {
        newsListAdapter adapter = new newsListAdapter(list, journalismIcons);
        adapter.setItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(getContext(), "click70");
                Article article = getItems().get(position);
                // A null or empty link falls back to the detail page built from HTML_NEWS_DETAIL
                // plus the article id; any other link is opened as given.
                if (TextUtils.isEmpty(article.getLink()))
                    HtmlActivity.start(new HtmlInfo("公告详情", HostUrl.HTML_NEWS_DETAIL + article.getId()));
                else
                    HtmlActivity.start(new HtmlInfo("公告详情", article.getLink()));
            }
        });

        return adapter;
    }

    @Override
    public void onRecyclerViewReady(View view, Bundle savedInstanceState) {
        // This first load runs before the refresh listener is attached.
        loadArticles(getCurrentPage());
        setRecyclerRefreshListener(new RecyclerViewFragment.RecyclerRefreshListener() {
            @Override
            public void onRefresh(RecyclerViewFragment fragment) {
                // Pull-to-refresh asks for the first page again; load-more asks for the page after
                // the current one.
                loadArticles(getFirstPage());
            }

            @Override
            public void onLoadMore(RecyclerViewFragment fragment) {
                loadArticles(getNextPage());
            }
        });
        refresh();
    }


    private void loadArticles(final int page) {
        HttpMethods.getHttpMethods().getArticles(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                // The result arrives untyped and is cast without a check, so the request must
                // yield RetrofitPageData of Article.
                showArticles((RetrofitPageData<Article>) o);
            }

            public void showArticles(RetrofitPageData<Article> data) {
                setPageData(data);
            }
        }, category, page);
    }
}
