/*
 * Loads the details of one tender by its id and lists them in a LinearLayout inside a ScrollView.
 * The response's "info" entries and "imgs" entries are both parsed as ItemDetailInfo and shown as
 * a single list. A touch listener on the ScrollView enables the outer drag view only while the
 * scroll position is near the top. setTenderId and setDragView must be called before the views are
 * set up and touched.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.adapter.ItemDetailRecyclerViewAdapter;
import com.draromex.base.BaseFragment;
import com.draromex.domain.ItemDetailInfo;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.LinearLayoutCanDragView;

import java.util.ArrayList;
import java.util.List;

public class InvestItemDetailFragment extends BaseFragment implements View.OnTouchListener {

    @Bind(R.id.ll_list_view)
    LinearLayout llListView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    List<ItemDetailInfo> details = new ArrayList<>();
    ItemDetailRecyclerViewAdapter adapter;
    private int tenderId;
    LinearLayoutCanDragView dragView;

    public void setDragView(LinearLayoutCanDragView dragView) {
        this.dragView = dragView;
    }

    public void setTenderId(int tenderId) {
        this.tenderId = tenderId;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invest_item_detail;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        scrollView.setOnTouchListener(this);

        // The adapter starts with the empty details list and fills llListView once setItems is
        // called from the response.
        adapter = new ItemDetailRecyclerViewAdapter(details, llListView);

        loadTenderDetail();
    }

    public void loadTenderDetail() {
        HttpMethods.getHttpMethods().getTenderDetail(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                showDetail((JSONObject) o);
            }

            public void showDetail(JSONObject object) {
                List<ItemDetailInfo> xiangxi = JSONObject.parseArray(object.getJSONArray("info").toJSONString(), ItemDetailInfo.class);
                List<ItemDetailInfo> tupian = JSONObject.parseArray(object.getJSONArray("imgs").toJSONString(), ItemDetailInfo.class);

                // Text entries come first and image entries follow, so the layout shows all "info"
                // items before the pictures.
                xiangxi.addAll(tupian);
                adapter.setItems(xiangxi);
            }
        }, tenderId);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only move events change the drag view's state. A scrollY of 0 to 9 pixels counts
                // as the top: for example, scrollY 4 enables dragging, while scrollY 10 disables
                // it.
                if (view.getScrollY() < 10) {
                    System.out.println("滑动到了顶端 view.getScrollY()=" + view.getScrollY());
                    dragView.setEnabled(true);
                } else {
                    dragView.setEnabled(false);
                }
                break;
        }
        // Returning false leaves the event to the ScrollView, so it keeps scrolling normally while
        // this check runs.
        return false;
    }
}
