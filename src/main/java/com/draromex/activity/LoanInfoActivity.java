/*
 * Routes a loan's owner details and its loan application, for either a person or a company, to the
 * matching screens. start packs the type, an edit flag and the finance id into the intent.
 * initViews reads them back and labels the info button, and onClick picks the target screen and
 * its editable or read-only mode from the type and the flag.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.view.CircleImageView;

/**
 * 借款信息界面
 */
@ContentView(R.layout.activity_loan_info)
public class LoanInfoActivity extends BaseActivity {

    /**
     * Any other type, including the -1 default when the extra is missing, leaves the labels
     * unchanged and makes both buttons do nothing.
     */
    public static final int TYPE_PERSON = 0;
    public static final int TYPE_COMPANY = 1;
    @Bind(R.id.info)
    Button companyInfo;
    @Bind(R.id.loan_info)
    Button loanInfo;
    @Bind(R.id.info_name)
    TextView infoName;
    @Bind(R.id.info_image)
    CircleImageView infoImage;
    @Bind(R.id.ll_loan_info)
    LinearLayout llLoanInfo;
    @Bind(R.id.loan_info_image)
    CircleImageView loanInfoImage;

    int type = -1;
    boolean canEdit = false;
    int financeId = -1;

    /**
     * 借款信息
     *
     * @param type 0-个人信息
     *             1-企业信息
     */
    public static void start(int type, boolean canEdit, int financeId) {
        // Launched from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(App.getInstance(), LoanInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("canEdit", canEdit);
        intent.putExtra("financeId", financeId);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("借款信息");
        showBackButton();
        type = getIntent().getIntExtra("type", -1);
        financeId = getIntent().getIntExtra("financeId", -1);
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        if (type == TYPE_PERSON) {
            companyInfo.setText("查看个人信息");
            infoName.setText("个人信息");
        } else if (type == TYPE_COMPANY) {
            companyInfo.setText("查看企业信息");
            infoName.setText("企业信息");
        } else
            showToast("未传递正确的参数");
    }

    @OnClick({R.id.info, R.id.loan_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.info:
                // An editable company record opens in edit mode and an editable person record in
                // update mode; otherwise both open read-only with the same finance id.
                if (type == TYPE_COMPANY) {
                    if (canEdit)
                        LoanCompanyInfoActivity.start(LoanCompanyInfoActivity.MODE_EDIT, financeId);
                    else
                        LoanCompanyInfoActivity.start(LoanCompanyInfoActivity.MODE_VIEW, financeId);
                } else if (type == TYPE_PERSON) {
                    if (canEdit)
                        LoanPersonInfoActivity.start(LoanPersonInfoActivity.TYPE_UPDATE, financeId);
                    else
                        LoanPersonInfoActivity.start(LoanPersonInfoActivity.TYPE_VIEW, financeId);
                }
                break;
            case R.id.loan_info:
                // The application screens always get -1 as their third argument here, unlike the
                // submit path in the company info screen, which passes the id the server returned.
                if (type == TYPE_COMPANY) {
                    if (canEdit)
                        LoanCompanyApplyActivity.start(LoanCompanyApplyActivity.TYPE_FINANCE_ID, financeId, -1);
                    else
                        LoanCompanyApplyActivity.start(LoanCompanyApplyActivity.TYPE_VIEW, financeId, -1);
                } else if (type == TYPE_PERSON) {
                    if (canEdit)
                        LoanPersonApplyActivity.start(LoanPersonApplyActivity.TYPE_FINANCE, financeId, -1);
                    else
                        LoanPersonApplyActivity.start(LoanPersonApplyActivity.TYPE_VIEW, financeId, -1);
                }
                break;
        }
    }
}
