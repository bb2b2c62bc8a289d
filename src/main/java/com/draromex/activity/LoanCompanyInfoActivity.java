/*
 * Collects a company's borrowing details, shows them, and submits them for a loan. On start the
 * screen reads its mode and finance id from the launching intent and sends two server requests.
 * The first fills the name, ID card and phone fields, and closes the screen on an API error. The
 * second returns the industry and size choice lists plus any saved company record; it builds the
 * two pickers and fills the form. Confirm checks three fields, copies the inputs into the shared
 * companyInfo record, posts it, and on success opens the apply screen with the returned id.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.ChooseType;
import com.draromex.domain.CompanyInfo;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.PreferenceUtils;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.TypePickView;

import java.util.List;

/**
 * 企业借款信息填写
 */
@ContentView(R.layout.activity_loan_company_info)
public class LoanCompanyInfoActivity extends BaseActivity {

    /**
     * Mode values travel in the intent extra named "type"; initViews falls back to -1 when it is
     * absent, which matches none of them.
     */
    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;
    public static final int MODE_VIEW = 2;
    @Bind(R.id.bt_back)
    ImageView btBack;
    @Bind(R.id.confirm)
    Button confirm;
    @Bind(R.id.loan_name)
    LinearLayoutEditTextView loanName;
    @Bind(R.id.loan_id_card)
    LinearLayoutEditTextView loanIdCard;
    @Bind(R.id.loan_company_code)
    LinearLayoutEditTextView loanCompanyCode;
    @Bind(R.id.loan_from_industry)
    LinearLayoutEditTextView loanFromIndustry;
    @Bind(R.id.loan_company_size)
    LinearLayoutEditTextView loanCompanySize;
    @Bind(R.id.loan_operating_area)
    LinearLayoutEditTextView loanOperatingArea;
    @Bind(R.id.loan_address)
    EditText loanAddress;
    @Bind(R.id.loan_fix_phone)
    LinearLayoutEditTextView loanFixPhone;
    @Bind(R.id.loan_phone)
    LinearLayoutEditTextView loanPhone;
    @Bind(R.id.loan_company_desc)
    EditText loanCompanyDesc;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.loan_company_name)
    EditText loanCompanyName;
    @Bind(R.id.loan_operating_income_last_year)
    LinearLayoutEditTextView loanOperatingIncomeLastYear;
    @Bind(R.id.loan_count_assets_last_year)
    LinearLayoutEditTextView loanCountAssetsLastYear;
    @Bind(R.id.loan_count_net_assets_last_year)
    LinearLayoutEditTextView loanCountNetAssetsLastYear;
    /**
     * Both pickers stay null until loadCompanyConfig gets a non-null list, so clicks on those
     * fields do nothing before then.
     */
    TypePickView industryPicker, sizePicker;
    int mode;
    int financeId;
    private List<ChooseType> industryTypes, sizeTypes;
    /**
     * The currently picked entries; a picked entry's id is sent as a string, so id 7 is posted as
     * "7".
     */
    private ChooseType industryType, sizeType;
    /**
     * Shared between the load and submit paths: the config response replaces it, fillForm reads
     * it, and confirm writes the inputs back into it, so values it already holds that the form
     * does not overwrite go out with the request.
     */
    private CompanyInfo companyInfo;

    /**
     * 企业借款信息界面
     *
     * @param mode 模式
     *             添加->新建企业借款过程
     *             编辑->编辑企业借款信息
     *             查看->查看企业借款信息
     */
    public static void start(int mode, int financeId) {
        // The application context is used here, and starting an activity from a non-activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(App.getInstance(), LoanCompanyInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", mode);
        intent.putExtra("financeId", financeId);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("企业信息");
        showBackButton();
        // A missing extra yields -1. Then no click is blocked, the config request gets null
        // instead of an id, and a successful submit opens nothing.
        mode = getIntent().getIntExtra("type", -1);
        financeId = getIntent().getIntExtra("financeId", -1);
        loanOperatingArea.setInputType(InputType.TYPE_CLASS_NUMBER);
        loanFixPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // The two requests fill different fields, so neither depends on the other finishing first.
        loadIdCardInfo();
        loadCompanyConfig();
    }

    @OnClick({R.id.confirm, R.id.loan_from_industry, R.id.loan_company_size})
    public void onClick(View view) {
        // View mode blocks every click here, including the picker fields, which disableEditing
        // leaves enabled.
        if (mode == MODE_VIEW)
            return;
        switch (view.getId()) {
            case R.id.confirm:
                // Checks run in this order and only the first failure is shown; the ID card is
                // filled only by loadIdCardInfo, so it is empty until that request succeeds.
                if (isEmpty(loanIdCard.getText()))
                    showToast("身份信息获取失败");
                else if (isEmpty(loanCompanyName.getText().toString()))
                    showToast("公司名称不能为空");
                else if (isEmpty(loanCompanyCode.getText()))
                    showToast("机构代码不能为空");
                else {
                    // Reuses the record loaded from the server when there is one, otherwise starts
                    // a blank one.
                    if (companyInfo == null)
                        companyInfo = new CompanyInfo();
                    companyInfo.setCompany_name(loanCompanyName.getText().toString());
                    companyInfo.setCompany_code(loanCompanyCode.getText());
                    // An unpicked industry or size is sent as null.
                    companyInfo.setIndustry_type(industryType == null ? null : industryType.getId() + "");
                    companyInfo.setCompany_size(sizeType == null ? null : sizeType.getId() + "");
                    companyInfo.setCompany_area(loanOperatingArea.getText());
                    companyInfo.setCompany_phone(loanFixPhone.getText());
                    companyInfo.setAddress(loanAddress.getText().toString());
                    companyInfo.setDescription(loanCompanyDesc.getText().toString());
                    companyInfo.setAmount_income(loanOperatingIncomeLastYear.getText());
                    companyInfo.setTotal_income(loanCountAssetsLastYear.getText());
                    companyInfo.setIncome(loanCountNetAssetsLastYear.getText());
                    // In edit mode the record's id is overwritten with the finance id passed to
                    // start.
                    if (mode == MODE_EDIT)
                        companyInfo.setId(financeId);
                    HttpMethods.getHttpMethods().setCompanyInfo(new SimpleProgressSubscriber(this) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((JSONObject) o);
                        }

                        // Add mode continues with the returned record id as an info id, edit mode
                        // with it as a finance id; in any other mode the screen stays put.
                        public void handleResult(JSONObject result) {
                            //下一步跳到申请借款
                            if (mode == MODE_ADD)
                                LoanCompanyApplyActivity.start(LoanCompanyApplyActivity.TYPE_INFO_ID, financeId, result.getInteger("id"));
                            else if (mode == MODE_EDIT)
                                LoanCompanyApplyActivity.start(LoanCompanyApplyActivity.TYPE_FINANCE_ID, financeId, result.getInteger("id"));
                        }
                    }, companyInfo);
                }
                break;
            case R.id.loan_from_industry:
                if (industryPicker != null)
                    industryPicker.show(this);
                break;
            case R.id.loan_company_size:
                if (sizePicker != null)
                    sizePicker.show(this);
                break;
        }
    }

    /**
     * 获取身份证信息
     */
    public void loadIdCardInfo() {
        HttpMethods.getHttpMethods().getIdCardInfo(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleResult((JSONObject) o);
            }

            public void handleResult(JSONObject result) {
                // Name and ID card come from the response, while the phone number is read from
                // stored preferences.
                loanName.setInputText(result.getString("realname"));
                loanIdCard.setInputText(result.getString("idcard"));
                loanPhone.setInputText(PreferenceUtils.getPhone());
            }

            @Override
            public void onApiError(ApiException ex) {
                // After the base error handling the screen closes, since confirm refuses to submit
                // without an ID card.
                super.onApiError(ex);
                finish();
            }
        });
    }

    /**
     * 获取借款配置信息
     */
    public void loadCompanyConfig() {
        // The finance id is sent only in edit and view modes; add mode sends null.
        HttpMethods.getHttpMethods().getBorrowCompanyConfig(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleResult((JSONObject) o);
            }

            public void handleResult(JSONObject result) {
                sizeTypes = JSONObject.parseArray(result.getString("companySizes"), ChooseType.class);
                industryTypes = JSONObject.parseArray(result.getString("industryTypes"), ChooseType.class);
                companyInfo = JSONObject.parseObject(result.getString("companyInfo"), CompanyInfo.class);
                // A picker is built only for a list that parsed to non-null, which fillForm relies
                // on before calling setChooseType.
                if (industryTypes != null) {
                    industryPicker = new TypePickView(LoanCompanyInfoActivity.this, industryTypes, 19);
                    industryPicker.setLinearLayoutEditTextView(loanFromIndustry);
                    // Each pick is stored so that confirm can send its id.
                    industryPicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            LoanCompanyInfoActivity.this.industryType = chooseType;
                        }
                    });
                }
                if (sizeTypes != null) {
                    sizePicker = new TypePickView(LoanCompanyInfoActivity.this, sizeTypes);
                    sizePicker.setLinearLayoutEditTextView(loanCompanySize);
                    sizePicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            LoanCompanyInfoActivity.this.sizeType = chooseType;
                        }
                    });
                }
                // fillForm runs after both pickers are built, so it can preselect the saved
                // choices in them.
                fillForm();
            }
        }, mode == MODE_EDIT || mode == MODE_VIEW ? financeId : null);
    }

    /**
     * 从服务器返回的数据填充表格
     */
    private void fillForm() {
        if (companyInfo != null) {
            loanCompanyName.setText(companyInfo.getCompany_name());
            loanCompanyCode.setText(companyInfo.getCompany_code());
            // Saved industry and size are held as id strings, so each choice id is turned into a
            // string to compare. The loop does not stop on a match, so with duplicate ids the last
            // match wins.
            if (industryTypes != null)
                for (ChooseType type : industryTypes) {
                    if ((type.getId() + "").equals(companyInfo.getIndustry_type())) {
                        industryType = type;
                        industryPicker.setChooseType(industryType);
                    }
                }
            if (sizeTypes != null)
                for (ChooseType type : sizeTypes) {
                    if ((type.getId() + "").equals(companyInfo.getCompany_size())) {
                        sizeType = type;
                        sizePicker.setChooseType(sizeType);
                    }
                }
            loanOperatingArea.setText(companyInfo.getCompany_area());
            loanFixPhone.setText(companyInfo.getCompany_phone());
            loanAddress.setText(companyInfo.getAddress());
            loanCompanyDesc.setText(companyInfo.getDescription());
            loanOperatingIncomeLastYear.setText(companyInfo.getAmount_income());
            loanCountAssetsLastYear.setText(companyInfo.getTotal_income());
            loanCountNetAssetsLastYear.setText(companyInfo.getIncome());
        }
        // View mode disables the inputs even when no record came back.
        if (mode == MODE_VIEW)
            disableEditing();
    }

    /**
     * Only the text inputs are disabled. The confirm button just changes colour, and the picker,
     * name, ID card and phone fields are left alone; onClick ignores clicks on them in view mode.
     */
    private void disableEditing() {
        confirm.setBackgroundColor(getResources().getColor(R.color.confirm_button_color_invalid));
        loanCompanyName.setEnabled(false);
        loanCompanyCode.inputEditText.setEnabled(false);
        loanOperatingArea.inputEditText.setEnabled(false);
        loanFixPhone.inputEditText.setEnabled(false);
        loanAddress.setEnabled(false);
        loanCompanyDesc.setEnabled(false);
        loanOperatingIncomeLastYear.inputEditText.setEnabled(false);
        loanCountAssetsLastYear.inputEditText.setEnabled(false);
        loanCountNetAssetsLastYear.inputEditText.setEnabled(false);
    }
}
