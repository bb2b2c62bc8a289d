/*
 * Shows and edits the user's auto-bid settings. On setup it builds a date picker whose earliest
 * day is tomorrow, then requests the saved configuration; the result replaces the shared
 * autoInvest object and fills the views. A date picked in the dialog is written as yyyy-MM-dd into
 * the limit-date row. On confirm, if auto-bidding is switched on, the amount, date and agreement
 * checkbox must all be set. The view values are then copied into the same autoInvest object and
 * sent to the server, and the screen closes once the save call delivers a result.
 */
package com.draromex.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.domain.AutoInvest;
import com.draromex.domain.HtmlInfo;
import com.draromex.http.rxJavaRetrofit.HostUrl;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.InterestCalculator;
import com.draromex.util.ToastUtil;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.LinearLayoutMenu;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * @describe: 自动投标页面
 */
@ContentView(value = R.layout.activity_auto_invest)
public class AutoInvestActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    @Bind(R.id.tb_auto_invest)
    ToggleButton tbAutoInvest;
    @Bind(R.id.can_use_money)
    LinearLayoutEditTextView canUseMoney;
    @Bind(R.id.auto_invest_money)
    LinearLayoutEditTextView autoInvestMoney;
    @Bind(R.id.set_limit_date)
    LinearLayoutMenu setLimitDate;
    @Bind(R.id.open_coupon_invest)
    LinearLayoutMenu openCouponInvest;
    @Bind(R.id.auto_invest_agreement)
    TextView autoInvestAgreement;
    @Bind(R.id.confirm)
    Button confirm;
    @Bind(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Formats the picked day for display, and that text is later stored as end_date.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set to tomorrow in initViews; onDateSet overwrites it with each picked day before
     * formatting.
     */
    Calendar calendar;
    DatePickerDialog datePickerDialog;
    /**
     * Starts empty so refreshView and confirm have an object before the server answers; the loaded
     * config replaces it.
     */
    AutoInvest autoInvest = new AutoInvest();

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("自动投标");
        showBackButton();
        setRightButton("规则说明", null);
        calendar = new GregorianCalendar();
        // Tomorrow seeds both the dialog's first selection and its minimum, so today and earlier
        // days cannot be chosen.
        calendar.add(Calendar.DATE, 1);
        datePickerDialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());//可设置最低还款日期为明天
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        // Digits only, matching the Integer.parseInt applied to this field on confirm.
        autoInvestMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Runs last, after every view is bound and set up, because the result is written straight
        // into those views.
        loadAutoInvestConfig();
    }

    /**
     * 自动投标配置
     */
    public void loadAutoInvestConfig(){
        HttpMethods.getHttpMethods().getAutoInvestConfig(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object result) {
                // The subscriber hands back an untyped result, which is cast here to AutoInvest.
                showAutoInvest((AutoInvest) result);
            }

            public void showAutoInvest(AutoInvest autoInvest){
                // Replacing the activity's object means a later confirm edits and resends this
                // loaded config, including fields such as usable_account that the form never
                // edits.
                AutoInvestActivity.this.autoInvest = autoInvest;
                refreshView();
            }

        });
    }

    private void refreshView(){
        // A null result falls back to an empty config so the getters below can run.
        if(autoInvest==null){
            autoInvest = new AutoInvest();
        }
        canUseMoney.setInputText(InterestCalculator.formatTwoDecimals(autoInvest.getUsable_account()));
        tbAutoInvest.setChecked(autoInvest.isAuto_invest());
        openCouponInvest.setToggleChecked(autoInvest.isUse_coupon());
        // An amount of zero counts as unset, leaving the field empty instead of showing 0.
        if(autoInvest.getMoney()!=0){
            autoInvestMoney.setText(autoInvest.getMoney()+"");
        }
        // Puts the cursor after whatever text the field now holds.
        autoInvestMoney.inputEditText.setSelection(autoInvestMoney.getText().length());
        // An empty end date leaves whatever the row already shows.
        if(!TextUtils.isEmpty(autoInvest.getEnd_date())){
            setLimitDate.setMsg(autoInvest.getEnd_date());
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based like Calendar's, so it is passed on unchanged.
        calendar.set(year, month, dayOfMonth);
        setLimitDate.setMsg(dateFormat.format(calendar.getTime()));
    }

    @OnClick({R.id.tv_right,R.id.tb_auto_invest,R.id.set_limit_date,R.id.open_coupon_invest,R.id.auto_invest_agreement,R.id.confirm})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.set_limit_date:
                //选择最低还款日期
                datePickerDialog.show();
                break;
            case R.id.auto_invest_agreement:
                //阅读自动投标协议
                HtmlActivity.start(new HtmlInfo("自动投标协议", HostUrl.HTML_AUTO_INVEST_AGREEMENT));
                break;
            case R.id.tv_right:
                showAlertDialog("1、账户开启自动投标功能且设置的自动投标金额大于100元方可参与自动投标；\n" +
                                "2、借款标发布后，根据实时绝对排名及用户自动投标规则进行自动投标；\n" +
                                "3、自动投标只针对标识为供应链项目适用；其余借款标类型不能自动投标，只能手动投标；\n" +
                                "4、自动投标规则解释：\n" +
                                "     自动投标金额：系统自动投标时的可投金额\n" +
                                "     最晚回款时间：自动投标金额回到可用余额中的最晚时间控制。\n" +
                                "     是否匹配优惠券投资：自动投标时是否自动使用您账户中符合规则的优惠券", "使用规则", "确定", null, null,
                        null, null);
                break;
            case R.id.confirm:
                // Checks apply only when enabling; with the toggle off the fields are saved as
                // they are, and an empty amount becomes 0.
                if (tbAutoInvest.isChecked()) {
                    if (TextUtils.isEmpty(autoInvestMoney.getText())) {
                        ToastUtil.showLongToast("请设置自动投标金额");
                        return;
                    }
                    if (TextUtils.isEmpty(setLimitDate.getMsg())) {
                        ToastUtil.showLongToast("请选择最低还款日期");
                        return;
                    }
                    if (!checkbox.isChecked()) {
                        ToastUtil.showLongToast("您未同意自动投标协议");
                        return;
                    }
                }
                // Values are copied into the shared object only after validation passes, so a
                // rejected confirm leaves it unchanged.
                autoInvest.setAuto_invest(tbAutoInvest.isChecked());
                autoInvest.setMoney(Integer.parseInt(TextUtils.isEmpty(autoInvestMoney.getText())?"0":autoInvestMoney.getText()));
                autoInvest.setEnd_date(setLimitDate.getMsg());
                autoInvest.setUse_coupon(openCouponInvest.isToggleChecked());
                HttpMethods.getHttpMethods().autoInvest(new SimpleProgressSubscriber(this) {
                    @Override
                    public void onNext(Object result) {
                        // The returned message is not shown; a fixed toast is used instead, and
                        // the screen closes.
                        onAutoInvestSaved((String) result);
                    }

                    public void onAutoInvestSaved(String message){
                        AutoInvestActivity.this.showToast("自动投标配置成功");
                        AutoInvestActivity.this.finish();
                    }

                },autoInvest);
                break;
        }
    }

}
