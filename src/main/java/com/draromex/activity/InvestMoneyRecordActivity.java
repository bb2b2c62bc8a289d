/*
 * Shows a paged list of account money records for one record type, filtered to a recent span of
 * months chosen from a popup in the title bar. The record fragment, the popup and the filter
 * button all send requests through loadRecords, which pairs the requested page with the shared
 * selectedMonths and the type read from the launch intent. Results go back into the fragment
 * through setPageData. The filter button's icon switches to a highlighted drawable while the popup
 * is open and back to the normal one when it closes.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draromex.R;
import com.draromex.adapter.CommonRecyclerViewAdapter;
import com.draromex.adapter.InvestMoneyRecordRecyclerViewAdapter;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.AccountFlow;
import com.draromex.fragment.RecyclerViewFragment;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.MyPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.TreeMap;

@ContentView(R.layout.activity_general_fragment)
public class InvestMoneyRecordActivity extends BaseActivity implements
        RecyclerViewFragment.RecyclerRefreshListener, MyPopupWindow.OnPopupWindowClickListener{
    public static final int ONE_MONTH = 1;
    public static final int THREE_MONTHS = 3;
    public static final int SIX_MONTHS = 6;
    public static final int TWELVE_MONTHS = 12;
    public static final String INVEST_TYPE = "invest";
    public static final String BORROW_TYPE = "borrow";

    MyPopupWindow popupWindow;
    /**
     * Created in initViews and also bound to every request subscriber, so loadRecords must not run
     * before initViews assigns it.
     */
    private RecyclerViewFragment<AccountFlow> recordFragment;
    private String type;
    /**
     * Must be a key of monthOptions, or the button label lookup returns null; it starts at the
     * three-month option.
     */
    int selectedMonths = THREE_MONTHS;
    /**
     * TreeMap keeps the filter options ordered by month count: 1, 3, 6, 12.
     */
    TreeMap<Integer, String> monthOptions = new TreeMap<>();

    public static void launch(String type) {
        // Started from the application context, so a new task is required
        Intent intent = new Intent(App.getInstance(), InvestMoneyRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The caller must pass a non-null type, because onRecyclerViewReady calls equals on it.
        intent.putExtra("type", type);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("资金记录");
        showBackButton();

        type = getIntent().getStringExtra("type");

        monthOptions.put(ONE_MONTH, "近" + ONE_MONTH + "个月");
        monthOptions.put(THREE_MONTHS, "近" + THREE_MONTHS + "个月");
        monthOptions.put(SIX_MONTHS, "近" + SIX_MONTHS + "个月");
        monthOptions.put(TWELVE_MONTHS, "近" + TWELVE_MONTHS + "个月");

        // The button label is looked up by the selected count, so selectedMonths 3 shows the
        // three-month label.
        setRightButton(monthOptions.get(selectedMonths), getResources().getDrawable(R.mipmap.btn_dd));
        // The popup gets the same options map and the initial selection it should mark.
        popupWindow = new MyPopupWindow(this, selectedMonths, monthOptions);
        popupWindow.setOnPopupWindowClickListener(this);

        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFilterClicked();
            }
        });

        recordFragment = new RecyclerViewFragment<AccountFlow>() {
            @Override
            public CommonRecyclerViewAdapter createAdapter(List<AccountFlow> list) {
                return new InvestMoneyRecordRecyclerViewAdapter(list);
            }

            @Override
            public void onRecyclerViewReady(View view, Bundle savedInstanceState) {
                // The refresh and load-more listener is only attached once the fragment's recycler
                // view exists.
                recordFragment.setRecyclerRefreshListener(InvestMoneyRecordActivity.this);
                // Borrow records disable load-more, so only first-page requests from refresh or
                // filter changes reach loadRecords.
                if(InvestMoneyRecordActivity.this.type.equals(BORROW_TYPE)) {
                    setLoadMoreEnabled(false);
                }
            }

        };

        getSupportFragmentManager().beginTransaction()
                .add(R.id.general_view_fragment, recordFragment)
                .commitAllowingStateLoss();

        // The first page is requested right away, without waiting for a refresh gesture.
        loadRecords(getFirstPage(), selectedMonths);

    }

    void onFilterClicked() {
        // getRightText keeps the current label; only the icon changes to show the popup is open.
        setRightButton(getRightText(), getResources().getDrawable(R.mipmap.btn_dd_h));
        popupWindow.showBelow(getTitleBar());
    }

    void loadRecords(int page, int month) {
        HttpMethods.getHttpMethods()
                .getAccountMoneyRecord(new SimpleProgressSubscriber(recordFragment) {
                    @Override
                    public void onNext(Object o) {
                        // onNext receives an untyped object, so it is cast here to a page of
                        // AccountFlow entries.
                        handlePage((RetrofitPageData<AccountFlow>) o);
                    }

                    public void handlePage(RetrofitPageData<AccountFlow> data) {
                            recordFragment.setPageData(data);
                    }

                }, type, page, month);
    }

    @Override
    public void onRefresh(RecyclerViewFragment fragment) {
        loadRecords(getFirstPage(), selectedMonths);
    }

    @Override
    public void onLoadMore(RecyclerViewFragment fragment) {
        loadRecords(getNextPage(), selectedMonths);
    }

    @Override
    public void onBackPressed() {
        // While the popup is showing, back only closes it and restores the normal icon.
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            setRightButton(getRightText(), getResources().getDrawable(R.mipmap.btn_dd));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPopupItemClick(int months) {
        MobclickAgent.onEvent(this, "click45");
        // A new span always reloads from the first page, so pages from the old filter are never
        // continued.
        selectedMonths = months;
        setRightButton(monthOptions.get(selectedMonths), getResources().getDrawable(R.mipmap.btn_dd));
        loadRecords(getFirstPage(), selectedMonths);
    }

    @Override
    public void onPopupDismissed() {
        // Only the icon is restored here; the label is updated in onPopupItemClick.
        setRightButton(getRightText(), getResources().getDrawable(R.mipmap.btn_dd));
    }
}
