/*
 * Header for an income detail screen, with its layout chosen from a status string. setStatus has
 * to be called before getLayoutResId: ALREADY_STATUS gives the back-money header, WAIT_STATUS
 * gives the repayment header, and any other value, null included, gives 0. setBackMoney and
 * setRepaymentMoney write into the bound views, so they need binding to be done first.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.draromex.R;
import com.draromex.base.BaseFragment;

public class InvestIncomeDetailHeadFragment extends BaseFragment {

    String status;
    @Bind(R.id.repayment_money)
    TextView tvLeft;
    @Bind(R.id.back_money)
    TextView tvRight;

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int getLayoutResId() {
        return InvestIncomeDetailFragment.ALREADY_STATUS.equals(status) ? R.layout.fragment_income_detail_back_head :
                InvestIncomeDetailFragment.WAIT_STATUS.equals(status) ? R.layout.fragment_income_detail_repayment_head : 0;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
    }

    public void setBackMoney(String backMoney) {
        tvRight.setText(backMoney);
    }

    public void setRepaymentMoney(String repaymentMoney) {
        tvLeft.setText(repaymentMoney);
    }
}
