/*
 * Shows a paged list of incomes under a header fragment that displays two totals. Each request
 * goes through loadDetail, whose subscriber turns the "user_incomes" page from the response into a
 * page of Income objects for the base list. It then fills the header with the totals that match
 * the current status. Refresh and load-more both reuse loadDetail, taking their page numbers from
 * the base class. setStatus must be called with WAIT_STATUS or ALREADY_STATUS before the view is
 * ready, because both the header and the response handler read status.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.draromex.adapter.CommonRecyclerViewAdapter;
import com.draromex.adapter.IncomeDetailRecyclerViewAdapter;
import com.draromex.domain.Income;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;

import java.util.ArrayList;
import java.util.List;

public class InvestIncomeDetailFragment extends RecyclerViewFragment<Income> implements RecyclerViewFragment.RecyclerRefreshListener {
    public static final String WAIT_STATUS = "wait";
    public static final String ALREADY_STATUS = "already";

    String status;
    private InvestIncomeDetailHeadFragment headFragment;
    /**
     * Sent with every request next to the page number chosen by refresh or load-more; it starts at
     * 1 unless setPage changes it.
     */
    int page = 1;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public CommonRecyclerViewAdapter createAdapter(List<Income> list) {
        return new IncomeDetailRecyclerViewAdapter(list);
    }

    @Override
    public void onRecyclerViewReady(View view, Bundle savedInstanceState) {
        // A new header is built each time the view is ready, and it gets the status before it is
        // attached above the list.
        headFragment = new InvestIncomeDetailHeadFragment();
        headFragment.setStatus(status);
        setHeadFragment(headFragment, true);
        setupRecyclerView();
        setRecyclerRefreshListener(this);

        // The first request uses the first page, just as a pull-to-refresh does.
        loadDetail(getFirstPage());

    }

    public void loadDetail(int current_page) {
        HttpMethods.getHttpMethods().getIncomeDetail(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                renderDetail((JSONObject) o);
            }

            public void renderDetail(JSONObject object) {
                JSONObject pageJsonObject = object.getJSONObject("user_incomes");
                String jsonStr = pageJsonObject.toJSONString();

                // fastjson does not know the element type here, so the page's data list holds raw
                // JSONObjects; the loop below parses each one again into an Income.
                RetrofitPageData pageData = JSONObject.parseObject(jsonStr, RetrofitPageData.class);

                List temp = pageData.getData();

                List<Income> incomes = new ArrayList<>();
                for (Object jsonItemObject : temp) {
                    String itemStr = ((JSONObject) jsonItemObject).toJSONString();
                    Income income = JSONObject.parseObject(itemStr, Income.class);
                    incomes.add(income);
                }

                // Swaps the raw items for the typed list so the adapter receives Income objects.
                pageData.setData(incomes);

                setPageData(pageData);


                String already_month_acount = object.getString("already_month_acount");
                String wait_month_acount = object.getString("wait_month_acount");
                String total_account = object.getString("total_account");
                String already_total_account = object.getString("already_total_account");

                // A null status throws here, and any value other than the two constants leaves the
                // header untouched. With "already" the header shows already_total_account and
                // total_account; with "wait" it shows wait_month_acount and already_month_acount.
                if (status.equals(ALREADY_STATUS)) {
                    headFragment.setRepaymentMoney(already_total_account);
                    headFragment.setBackMoney(total_account);
                } else if (status.equals(WAIT_STATUS)) {
                    headFragment.setRepaymentMoney(wait_month_acount);
                    headFragment.setBackMoney(already_month_acount);
                }
            }
        }, status, page, current_page);
    }

    @Override
    public void onRefresh(RecyclerViewFragment recyclerViewFragment) {
        loadDetail(getFirstPage());
    }

    @Override
    public void onLoadMore(RecyclerViewFragment recyclerViewFragment) {
        // Asks the base class for the page after the last one loaded, so results are appended
        // rather than reloaded.
        loadDetail(getNextPage());
    }
}
