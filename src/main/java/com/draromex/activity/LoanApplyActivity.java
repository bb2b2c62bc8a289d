/*
 * Offers two loan application paths: the company button starts LoanCompanyInfoActivity with
 * MODE_ADD and the personal button starts LoanPersonInfoActivity with TYPE_CREATE, each passing -1
 * as the second argument. The screen itself only sets its title and back button.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;

@ContentView(value = R.layout.activity_loan_apply)
public class LoanApplyActivity extends BaseActivity {

    @Bind(R.id.confirm_company_loan)
    Button confirmCompanyLoan;
    @Bind(R.id.confirm_person_loan)
    Button confirmPersonLoan;


    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("借款申请");
        showBackButton();

    }

    /**
     * ButterKnife routes both buttons to this one handler, which branches on the view id.
     */
    @OnClick({R.id.confirm_company_loan, R.id.confirm_person_loan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_company_loan:
                LoanCompanyInfoActivity.start(LoanCompanyInfoActivity.MODE_ADD, -1);
                break;
            case R.id.confirm_person_loan:
                LoanPersonInfoActivity.start(LoanPersonInfoActivity.TYPE_CREATE, -1);
                break;
        }
    }
}
