/*
 * Shows the user's loan bills: on first setup and on each pull-to-refresh it requests the bill
 * data, fills the list from the returned repayment array, shows the total to repay in a text view,
 * and opens the detail screen for a tapped row using that row's tender id.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.adapter.LoanBillRecyclerViewAdapter;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.domain.LoanBill;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.InterestCalculator;
import com.draromex.view.RecyclerCompatibleViewGroup;
import com.draromex.view.SimplePtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_loan_bill)
public class MyLoanBillActivity extends BaseActivity implements OnRecyclerItemClickListener {

	@Bind(R.id.recyclerView)
	RecyclerCompatibleViewGroup recyclerView;

	@Bind(R.id.repayment_money)
	TextView repaymentMoney;

	@Bind(R.id.ptr_frame)
	SimplePtrFrameLayout ptrFrame;

	LinearLayoutManager layoutManager;

	LoanBillRecyclerViewAdapter adapter;

	/**
	 * Holds the rows the adapter shows; renderBills replaces it with each fresh parse so that
	 * onItemClick indexes the same list the adapter is displaying.
	 */
	List<LoanBill> loanBills = new ArrayList<>();

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleText("我的账单");
		showBackButton();

		// Pulling down reruns the same request as the first load; the refresh state is released in
		// both the success and the error paths below.
		ptrFrame.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadBills();
			}
		});

		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new LoanBillRecyclerViewAdapter(loanBills);
		adapter.setOnItemClickListener(this);
		recyclerView.setAdapter(adapter);

		recyclerView.setCompatiblePtr(ptrFrame);

		loadBills();
	}

	void loadBills() {
		HttpMethods.getHttpMethods().getBorrowBill(new SimpleProgressSubscriber(this) {
			@Override
			public void onNext(Object o) {
				renderBills((JSONObject) o);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// The frame must be completed on failure too, otherwise it stays in its refreshing
				// state after a failed request.
				if (ptrFrame != null) {
					ptrFrame.refreshComplete();
				}
			}

			public void renderBills(JSONObject data) {
				if (ptrFrame != null) {
					ptrFrame.refreshComplete();
				}

				// The total and the row list come from two separate keys of the same response
				// object.
				double total = data.getDouble("amount4MonthRepay");
				loanBills = JSONObject.parseArray(data.getJSONArray("simpleTenderRepayments").toString(), LoanBill.class);
				// The adapter and the loanBills field now refer to the same parsed list, which
				// keeps click positions aligned with the rows shown.
				adapter.setBills(loanBills);
				repaymentMoney.setText(InterestCalculator.formatTwoDecimals(total));
			}
		});
	}

	@Override
	public void onItemClick(View itemView, int position) {
		// The tapped row's tender id is what the detail screen receives as its billId extra and
		// sends back with its own request.
		MyLoanBillDetailActivity.startDetail(loanBills.get(position).getTenderId());
	}

}
