/*
 * Shows the repayment schedule for one tender. The list screen opens it through startDetail with a
 * tender id. initViews stores that id and wires up the list and pull-to-refresh. loadRepayments
 * requests the detail for that id on every resume and every pull. It then fills the list, the
 * tender title and two formatted amounts from the response.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.adapter.LoanBillDetailRecyclerViewAdapter;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.LoanRepayment;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.InterestCalculator;
import com.draromex.view.RecyclerCompatibleViewGroup;
import com.draromex.view.SimplePtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_loan_bill_detail)
public class MyLoanBillDetailActivity extends BaseActivity {

	@Bind(R.id.recyclerView)
	RecyclerCompatibleViewGroup recyclerView;

	@Bind(R.id.ptr_frame)
	SimplePtrFrameLayout ptrFrame;

	@Bind(R.id.tender_name)
	TextView tenderName;

	@Bind(R.id.loan_count_money)
	TextView loanCountMoney;

	@Bind(R.id.repayment_money)
	TextView repaymentMoney;

	LoanBillDetailRecyclerViewAdapter adapter;

	List<LoanRepayment> repayments = new ArrayList<>();

	/**
	 * Read from the intent in initViews, -1 when the extra is absent, and passed as the second
	 * argument of each detail request.
	 */
	private int billId;

	public static void startDetail(int id) {
		// The launch uses the application context rather than an Activity, so Android requires
		// FLAG_ACTIVITY_NEW_TASK on the intent.
		Intent intent = new Intent(App.getInstance(), MyLoanBillDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("billId", id);
		App.getInstance().startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading here instead of in initViews refreshes the schedule each time the screen comes
		// back to the foreground, and also covers the first display.
		loadRepayments();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleText("账单详情");
		showBackButton();

		ptrFrame.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadRepayments();
			}
		});

		billId = getIntent().getIntExtra("billId", -1);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new LoanBillDetailRecyclerViewAdapter(repayments);
		recyclerView.setAdapter(adapter);

		recyclerView.setCompatiblePtr(ptrFrame);
	}

	void loadRepayments() {
		HttpMethods.getHttpMethods().getBorrowBillDetail(new SimpleProgressSubscriber(this) {
			@Override
			public void onNext(Object o) {
				renderRepayments((JSONObject) o);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// Releases the refresh state on failure as well, matching the success path.
				if (ptrFrame != null) {
					ptrFrame.refreshComplete();
				}
			}

			public void renderRepayments(JSONObject data) {
				if (ptrFrame != null) {
					ptrFrame.refreshComplete();
				}

				List<LoanRepayment> loanRepayments = JSONObject.parseArray(data.getJSONArray("tenderRepaymentDtos").toString(), LoanRepayment.class);
				// The parsed list goes straight to the adapter, while the repayments field keeps
				// the empty list it was created with.
				adapter.setRepayments(loanRepayments);
				// The tender title is taken from the first repayment, so an empty or missing
				// schedule leaves the name field unchanged.
				if (loanRepayments != null && loanRepayments.size() > 0) {
					tenderName.setText("项目名称:" + loanRepayments.get(0).getTenderTitle());
				}

				// Both amounts are read directly from the response object, not summed from the
				// repayment rows.
				loanCountMoney.setText(InterestCalculator.formatTwoDecimals(data.getDouble("totalborrowings")));
				repaymentMoney.setText(InterestCalculator.formatTwoDecimals(data.getDouble("pendingRepayment")));
			}
		}, billId);
	}

}
