/*
 * Shows the repayment plan of one tender: three labelled rows (repayment mode, borrow time,
 * interest start time) and a list of repayment entries. initViews builds the list with an adapter
 * over an empty list, then requests the plan for tenderId. When the response arrives, fillPlan
 * fills the three rows and replaces the adapter's data. setTenderId and setDragView must be called
 * before initViews, since both values are read only there.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.adapter.RepaymentRecyclerViewAdapter;
import com.draromex.base.BaseFragment;
import com.draromex.domain.TenderRepayment;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.LinearLayoutCanDragView;
import com.draromex.view.LinearLayoutMenu;
import com.draromex.view.RecyclerCompatibleViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PaymentPlanFragment extends BaseFragment {
    @Bind(R.id.repayment_type)
    LinearLayoutMenu repaymentType;
    @Bind(R.id.repayment_number_of_times)
    LinearLayoutMenu repaymentNumberOfTimes;
    @Bind(R.id.repayment_date)
    LinearLayoutMenu repaymentDate;
    @Bind(R.id.recyclerView)
    RecyclerCompatibleViewGroup recyclerView;

    /**
     * The adapter is built over this list, so the list stays blank until the plan response
     * arrives.
     */
    private List<TenderRepayment> repayments=new ArrayList<>();
    RepaymentRecyclerViewAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Stays 0 if setTenderId is never called, and that 0 is what gets sent in the request.
     */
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
        return R.layout.fragment_payment_plan;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        setupRecyclerView();
        // setupRecyclerView runs first so that adapter is non-null by the time fillPlan calls it.
        loadRepaymentPlan();
    }

    private void setupRecyclerView() {
        adapter=new RepaymentRecyclerViewAdapter(repayments);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // dragView is optional and read only here, so a drag view set after initViews is never
        // linked to the list.
        if(dragView!=null){
            recyclerView.setCompatiblePtr(dragView);
        }
    }

    /**
     * 投资详情 还款计划
     */
    public void loadRepaymentPlan(){
        HttpMethods.getHttpMethods().getTenderRepaymentPlan(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                // The cast assumes the subscriber delivers a fastjson JSONObject; any other type
                // throws ClassCastException.
                fillPlan((JSONObject) o);
            }

            public void fillPlan(JSONObject result) {
                String repaymentMode=result.getString("desc4repaymentMode");
                String borrowTime=result.getString("borrowTime");
                String interestStartTime=result.getString("interestStartTime");
                repaymentType.setMsg(repaymentMode);
                repaymentNumberOfTimes.setMsg(borrowTime);
                repaymentDate.setMsg(interestStartTime);

                // The array is turned back into JSON text and parsed into TenderRepayment objects,
                // so the "list4TenderRepayment" key must be present in the response.
                adapter.setRepayments(JSONObject.parseArray(result.getJSONArray("list4TenderRepayment").toString(),TenderRepayment.class));
            }
        },tenderId);
    }
}
