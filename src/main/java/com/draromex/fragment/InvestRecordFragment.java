/*
 * Shows a paged list of the user's investment records, filtered by the type passed to
 * setInvestType. When the list is ready, the fragment registers itself for refresh and load-more
 * and fetches the first page. Pull-to-refresh fetches the first page again, and load-more fetches
 * the next one; each server response goes to setPageData. Tapping a record opens either the
 * taste-tender screen or the regular tender screen, depending on the record's tender type.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.View;

import com.draromex.activity.InvestTasteTenderActivity;
import com.draromex.activity.TenderActivity;
import com.draromex.adapter.CommonRecyclerViewAdapter;
import com.draromex.adapter.UserInvestRecordAdapter;
import com.draromex.domain.Tender;
import com.draromex.domain.UserInvestRecord;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;

import java.util.List;

/**
 * Description: 用户投资记录界面
 */

public class InvestRecordFragment extends RecyclerViewFragment<UserInvestRecord>
        implements RecyclerViewFragment.RecyclerRefreshListener,OnRecyclerItemClickListener{
    /**
     * These values are sent to the server as the filter argument of getInvestRecordList.
     */
    public static final int TYPE_ALL = 0,//全部记录
            TYPE_HOLDING = 1,//持有中
            TYPE_FINISHED = 2;//已完成

    /**
     * Stays 0 (TYPE_ALL) if setInvestType is never called; it is read on every loadPage, so set it
     * before the fragment's view is ready.
     */
    private  int investType ;
    private UserInvestRecordAdapter recordAdapter;
    /**
     *
     * @param investType 全部记录 持有中 已完成
     */
    public void setInvestType(int investType) {
        this.investType = investType;
    }

    @Override
    public CommonRecyclerViewAdapter createAdapter(List<UserInvestRecord> list) {
        // The adapter is kept so onItemClick can map a clicked position back to the record it
        // shows.
        recordAdapter = new UserInvestRecordAdapter(list);
        recordAdapter.setOnItemClickListener(this);
        return recordAdapter;
    }

    @Override
    public void onRecyclerViewReady(View view, Bundle savedInstanceState) {
        setRecyclerRefreshListener(this);
        loadPage(getFirstPage());
    }
    public void loadPage(int page){
        // The subscriber receives the response as Object, and onNext casts it to
        // RetrofitPageData<UserInvestRecord>; a different payload type would throw
        // ClassCastException.
        HttpMethods.getHttpMethods().getInvestRecordList(
            new SimpleProgressSubscriber(this){
                @Override
                public void onNext(Object data) {
                    onPageData((RetrofitPageData<UserInvestRecord>) data);
                }

                public void onPageData(RetrofitPageData<UserInvestRecord> data) {
                    // The qualified this is needed because plain this here means the anonymous
                    // subscriber.
                    InvestRecordFragment.this.setPageData(data);
                }
            },investType,page);
    }

    @Override
    public void onRefresh(RecyclerViewFragment recyclerViewFragment) {
        loadPage(getFirstPage());
    }

    @Override
    public void onLoadMore(RecyclerViewFragment recyclerViewFragment) {
        loadPage(getNextPage());
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current items, so it must match the list the adapter
        // is showing.
        UserInvestRecord record = recordAdapter.getItems().get(position);
        if(record.getTenderType()==Tender.TYPE_TASTE_TENDER){
            InvestTasteTenderActivity.startWithTenderId(record.getTendId());
        }else{
            TenderActivity.start(record.getTendId());
        }
    }
}
