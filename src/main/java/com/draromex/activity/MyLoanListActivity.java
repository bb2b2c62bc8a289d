/*
 * Shows a list of loans in a RecyclerViewFragment and filters it by a status picked from a popup
 * under the title bar. initViews sets up the status names, title button, popup and fragment, then
 * loads the first page. Pull-to-refresh and each popup choice reload the first page for the
 * current statusIndex, and each response is handed to the fragment as page data. The right title
 * button shows the current status name, and its icon changes while the popup is open.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.view.View;

import com.draromex.R;
import com.draromex.adapter.CommonRecyclerViewAdapter;
import com.draromex.adapter.LoanRecyclerViewAdapter;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.domain.Loan;
import com.draromex.fragment.RecyclerViewFragment;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.MyPopupWindow;

import java.util.List;
import java.util.TreeMap;

@ContentView(R.layout.activity_general_fragment)
public class MyLoanListActivity extends BaseActivity implements RecyclerViewFragment.RecyclerRefreshListener, MyPopupWindow.OnPopupWindowClickListener {

	RecyclerViewFragment fragment;

	LoanRecyclerViewAdapter adapter;

	/**
	 * Key into statusNames and the status value sent with each list request; 0 (全部) is the
	 * starting filter.
	 */
	int statusIndex = 0;

	/**
	 * Status values 0 to 8 mapped to their labels; the TreeMap keeps them in key order, and the
	 * same map is given to the popup.
	 */
	TreeMap<Integer, String> statusNames = new TreeMap<>();

	MyPopupWindow popupWindow;

	@Override
	public void initViews(Bundle savedInstanceState) {
		initStatusNames();

		setTitleText("我的借款");
		showBackButton();
		// initStatusNames must run first, because the button label is read from statusNames.
		setRightButton(statusNames.get(statusIndex), getResources().getDrawable(R.mipmap.btn_dd));

		popupWindow = new MyPopupWindow(this, statusIndex, statusNames);
		popupWindow.setOnPopupWindowClickListener(this);
		setRightButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showPopup();
			}
		});

		fragment = new RecyclerViewFragment<Loan>() {
			@Override
			public CommonRecyclerViewAdapter createAdapter(final List<Loan> loans) {
				MyLoanListActivity.this.adapter = new LoanRecyclerViewAdapter(loans, new CommonRecyclerViewAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View itemView, int position) {
						Loan loan = loans.get(position);
						// Type 1 opens the personal loan form and type 2 the company form; any
						// other value does nothing on click.
						if (loan.getBorrow_user_type() == 1) {
							LoanInfoActivity.start(LoanInfoActivity.TYPE_PERSON, loan.isCanEdit(), loan.getFinance_id());
						} else if (loan.getBorrow_user_type() == 2) {
							LoanInfoActivity.start(LoanInfoActivity.TYPE_COMPANY, loan.isCanEdit(), loan.getFinance_id());
						}
					}
				});
				return MyLoanListActivity.this.adapter;
			}

			@Override
			public void onRecyclerViewReady(View view, Bundle savedInstanceState) {
				// Load more is turned off here, so the list is changed through refresh and filter
				// changes rather than paging.
				setLoadMoreEnabled(false);
			}
		};
		fragment.setRecyclerRefreshListener(this);
		getSupportFragmentManager().beginTransaction().add(R.id.general_view_fragment, fragment).commitAllowingStateLoss();

		loadLoans(getFirstPage());
	}

	private void initStatusNames() {
		statusNames.put(0, "全部");
		statusNames.put(1, "待审核");
		statusNames.put(2, "审核中");
		statusNames.put(3, "待募集");
		statusNames.put(4, "募集中");
		statusNames.put(5, "还款中");
		statusNames.put(6, "已结清");
		statusNames.put(7, "申请失败");
		statusNames.put(8, "募集失败");
	}

	@Override
	public void onRefresh(RecyclerViewFragment fragment) {
		loadLoans(getFirstPage());
	}

	@Override
	public void onLoadMore(RecyclerViewFragment fragment) {
		loadLoans(getNextPage());
	}

	void loadLoans(int page) {
		HttpMethods.getHttpMethods().getBorrowList(new SimpleProgressSubscriber(fragment) {
			@Override
			public void onNext(Object o) {
				renderPage((RetrofitPageData) o);
			}

			public void renderPage(RetrofitPageData<Loan> data) {
				fragment.setPageData(data);
			}
		}, statusIndex, page);
	}

	void showPopup() {
		// The highlighted icon marks the popup as open; onPopupItemClick and onPopupDismissed
		// restore the normal icon.
		setRightButton(statusNames.get(statusIndex), getResources().getDrawable(R.mipmap.btn_dd_h));
		popupWindow.showBelow(getTitleBar());
	}

	@Override
	public void onPopupItemClick(int position) {
		// The popup position becomes the status filter, and the list reloads from the first page
		// for that filter.
		statusIndex = position;
		setRightButton(statusNames.get(statusIndex), getResources().getDrawable(R.mipmap.btn_dd));
		loadLoans(getFirstPage());
	}

	@Override
	public void onPopupDismissed() {
		setRightButton(statusNames.get(statusIndex), getResources().getDrawable(R.mipmap.btn_dd));
	}
}
