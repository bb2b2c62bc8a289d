/*
 * Shows a paged list of invited friends, with the level taken from the fragment arguments and
 * handed to the adapter. Refresh and load-more both go through loadPage, which hands each server
 * page to setPageData. At level 0, tapping a row asks the server to toggle that friend's
 * authorization. On success the row's local flag is flipped and the list is redrawn.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.View;

import com.draromex.adapter.CommonRecyclerViewAdapter;
import com.draromex.adapter.InviteRecordRecyclerViewAdapter;
import com.draromex.domain.InviteRecord;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.JsonResultData;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.ToastUtil;

import java.util.List;

public class InviteRecordFragment extends RecyclerViewFragment<InviteRecord> implements RecyclerViewFragment.RecyclerRefreshListener {

    InviteRecordRecyclerViewAdapter adapter;
    int level;
    /**
     * createAdapter reads the level back from the arguments, so instances must be created here or
     * getArguments returns null.
     */
    public static InviteRecordFragment newInstance(int level) {
        InviteRecordFragment inviteRecordFragment = new InviteRecordFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        inviteRecordFragment.setArguments(bundle);
        return inviteRecordFragment;
    }
    @Override
    public void onRefresh(RecyclerViewFragment fragment) {
        loadPage(getFirstPage());
    }

    @Override
    public void onLoadMore(RecyclerViewFragment fragment) {
        loadPage(getNextPage());
    }

    public void loadPage(int page) {

     // The request carries only the page number; the level is not sent.
     HttpMethods.getHttpMethods().getFriendList(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handlePageData((RetrofitPageData<InviteRecord>) o);
            }
            public void handlePageData(RetrofitPageData<InviteRecord> pageData)
            {
                setPageData(pageData);

            }
        }, page);
    }


    @Override
    public CommonRecyclerViewAdapter createAdapter(List<InviteRecord> list) {
        // The level is stored in a field here, and onRecyclerViewReady also checks it.
        level = getArguments().getInt("level");
        adapter = new InviteRecordRecyclerViewAdapter(list,level);
         if (level == 0){ adapter.setItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is looked up by adapter position when the click happens.
                InviteRecord inviteRecord = (InviteRecord) adapter.getItems().get(position);

          HttpMethods.getHttpMethods().authorizationInvite(new SimpleProgressSubscriber(activity) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonResultData<String>) o);

                    }

                    public void handleResult(JsonResultData<String> resultData)
                    {
                        // The local flag is flipped only when the server reports success. The
                        // server message is toasted either way.
                        if(resultData.isSuccess()){
                            inviteRecord.setHas_authority(!inviteRecord.isHas_authority());
                           adapter.notifyDataSetChanged();
                        }
                        ToastUtil.showLongToast(resultData.getMsg());
                    }
                }, inviteRecord.getFriend_id(),inviteRecord.isHas_authority()?0:1);

            }
        });}
        return adapter;
    }

    @Override
    public void onRecyclerViewReady(View view, Bundle savedInstanceState) {
        setRecyclerRefreshListener(this);

        loadPage(getFirstPage());
        // Pull-to-refresh is always off, and level 2 also loses load-more, so it shows only its
        // first page.
        setRefreshEnabled(false);
        if(level ==2){setLoadMoreEnabled(false);hideLoadMoreView();

        }
    }
}
