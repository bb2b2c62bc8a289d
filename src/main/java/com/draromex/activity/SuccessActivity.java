/*
 * Shows one result screen for many flows: password set or changed, card bound, recharge,
 * repayment, loan and credit applications, feedback, withdrawal and ID review. launch or
 * launchWithMessage packs a type code and optional text into the intent. initViews reads them and
 * chooses the title, messages, icon and button states for that type. The two buttons and the back
 * key then route by the same stored type, either finishing or opening MainActivity with a
 * FLAG_SKIP_MAIN value.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;

/**
 * 成功部分提示界面
 */
@ContentView(R.layout.activity_success)
public class SuccessActivity extends BaseActivity {

    /**
     * The codes are only compared for equality. TYPE_PASSWORD_SET_SECOND has no branch in
     * initViews, so, like -1 or any unknown value, it leaves the layout's default content apart
     * from the back button.
     */
    public static final int TYPE_PASSWORD_SET = 0; //设置密码成功
    public static final int TYPE_PASSWORD_CHANGED = 1; //修改密码成功
    public static final int TYPE_BIND_SUCCESS = 2; //绑卡成功
    public static final int TYPE_RECHARGE_SUCCESS = 3; //充值成功
    public static final int TYPE_RECHARGE_FAILED = 4; //充值失败
    public static final int TYPE_PASSWORD_SET_SECOND = 10; //初次重复密码
    public static final int TYPE_WITHDRAW_SUCCESS = 5; //提现成功
    public static final int TYPE_APPLY_SUCCESS = 11; //申请额度成功
    public static final int TYPE_FEEDBACK = 12; //意见反馈
    public static final int TYPE_REPAY_SUCCESS = 13; //还款成功
    public static final int TYPE_LOAN_APPLY_SUCCESS = 14; //借款申请成功
    /**
     * Shares the recharge-success display. In back(), though, only TYPE_RECHARGE_SUCCESS opens
     * MainActivity with 2, while this code just finishes.
     */
    public static final int TYPE_RECHARGE_DONE = 15;
    public static final int TYPE_ID_AUDITING = 16; //证件审核中

    @Bind(R.id.img) ImageView img;
    @Bind(R.id.msg) TextView msg;
    @Bind(R.id.bt_return) Button btReturn;
    @Bind(R.id.bt_2) Button bt2;
    @Bind(R.id.msg1) TextView msg1;

    /**
     * Set once in initViews from the intent; onClick and back() route on it afterwards.
     */
    int type;

    public static void launch(int type) {
        // Passes an empty message, which the recharge branch treats as "use the default text"
        // through TextUtils.isEmpty.
        launchWithMessage(type, "");
    }
    public static void launchWithMessage(int type, String extra) {
        //启动成功提示页
        Intent intent = new Intent(App.getInstance(), SuccessActivity.class);
        // Required because the start comes from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("msg", extra);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showBackButton();

        // Defaults to -1 when absent, which matches no branch below.
        type = getIntent().getIntExtra("type", -1);

        if (type == TYPE_BIND_SUCCESS) {
            //绑卡成功
            setTitleText("绑定成功");
            msg.setText("恭喜您,绑定成功");
            img.setImageResource(R.mipmap.img_tcs);
        }
        else if (type == TYPE_PASSWORD_SET) {
            //设置成功
            setTitleText("支付密码设置成功");
            msg.setText("恭喜您,支付密码设置成功");
            msg1.setText("为了您的账户资金安全\n请牢记您的支付密码并不要透露给他人\n\n现在可以去干开心的事情啦");
            bt2.setText("去赚钱");
            bt2.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_button_selector));
            btReturn.setVisibility(View.GONE);
            img.setImageResource(R.mipmap.img_sps);
        }
        else if (type == TYPE_PASSWORD_CHANGED) {
            //修改成功
            setTitleText("支付密码修改成功");
            msg.setText("恭喜您,支付密码修改成功");
            msg1.setText("为了您的账户资金安全\n请牢记您的支付密码并不要透露给他人\n\n现在可以去干开心的事情啦");
            bt2.setText("去赚钱");
            bt2.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_button_selector));
            btReturn.setVisibility(View.GONE);
            img.setImageResource(R.mipmap.img_sm);
        }
        else if (type == TYPE_RECHARGE_SUCCESS || type == TYPE_RECHARGE_DONE) {
            //充值成功
            if(TextUtils.isEmpty(getIntent().getStringExtra("msg"))){
                setTitleText("充值成功");
                msg.setText("充值成功!");
            }
            else {
                setTitleText(getIntent().getStringExtra("msg"));
                msg.setText(getIntent().getStringExtra("msg"));
            }
            bt2.setVisibility(View.GONE);
            bt2.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_button_selector));
            btReturn.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.img_rs);

        }
        else if (type == TYPE_REPAY_SUCCESS) {
            //还款成功
            setTitleText("还款成功");
            msg.setText("还款成功!");
            // The support number comes from the string resources, so the text follows that
            // resource value.
            String m = "还款申请已提交，感谢您对示例平台\n的信任。如有疑问，请致电客服电话：\n" + getResources().getString(R.string.client_number);
            msg1.setText(m);
            bt2.setVisibility(View.GONE);
            btReturn.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.img_repayment);
        }
        else if (type == TYPE_LOAN_APPLY_SUCCESS) {
            //借款申请成功
            setTitleText("借款申请成功");
            msg.setText("借款申请成功!");
            String m = "感谢您对示例平台的信任，工作人员\n将在1-3个工作日内尽快与您联系。\n请保持手机畅通！如有疑问，请致电\n示例平台客服电话：" + getResources().getString(R.string.client_number);
            msg1.setText(m);
            bt2.setVisibility(View.GONE);
            btReturn.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.img_repayment);
        }
        else if (type == TYPE_APPLY_SUCCESS) {
            //申请额度成功
            setTitleText("申请成功");
            msg.setText("申请成功!");
            String m = "感谢您对示例平台的信任，工作人员\n将在1-3个工作日内尽快与您联系。\n请保持手机畅通！如有疑问，请致电\n示例平台客服电话：" + getResources().getString(R.string.client_number);
            msg1.setText(m);
            bt2.setVisibility(View.GONE);
            // btReturn keeps its layout visibility here and only gets new text; its click goes
            // through back(), which sends this type to MainActivity with 3.
            btReturn.setText("进入借款中心");
            img.setImageResource(R.mipmap.img_sa);
        }
        else if (type == TYPE_FEEDBACK) {
            //意见反馈
            setTitleText("意见反馈");
            msg.setText("感谢您的建议和意见!");
            msg1.setText("我们将会收集并记录您的宝贵意见\n竭尽全力地为您带来更好的服务!");
            bt2.setVisibility(View.GONE);
            btReturn.setText("返回");
            img.setImageResource(R.mipmap.img_ss);
        }
        else if (type == TYPE_RECHARGE_FAILED) {
            //充值失败
            setTitleText("充值失败");
            msg.setText("充值失败!");
            msg1.setText("请检查填写信息是否有误\n请核实后再操作看看");
            bt2.setVisibility(View.GONE);
            btReturn.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.img_rf);
        }
        else if (type == TYPE_WITHDRAW_SUCCESS) {
            //提现成功
            setTitleText("提现成功");
            msg.setText("提现成功!");
            // For withdrawals the "msg" extra holds the expected arrival time, wrapped in a red
            // font tag and rendered by Html.fromHtml. With plain launch it is "", so only the
            // surrounding text and the holiday note show.
            String m = "预计到账时间<font color='#fc5b63'>" + getIntent().getStringExtra("msg") + "</font><br>(节假日延顺)";
            msg1.setText(Html.fromHtml(m));
            bt2.setVisibility(View.GONE);
            img.setImageResource(R.mipmap.img_ps);
        }
        else if (type == TYPE_ID_AUDITING) {
            //证件信息已提交，审核中
            setTitleText("审核中");
            msg.setText("证件审核中");
            msg1.setText("您的证件已经提交\n预计1个工作日内审核完成,请耐心等待!\n");
            bt2.setVisibility(View.GONE);
            btReturn.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.img_audit);
        }
    }

    @OnClick({R.id.bt_return,R.id.bt_2})
    public void onClick(View v){
        // Both buttons are routed here by the view binder and are told apart by id.
        switch (v.getId()) {
            case R.id.bt_return:
                back();
                break;

            case R.id.bt_2:
                // Only a recharge failure closes the screen from bt_2; every other type opens
                // MainActivity with FLAG_SKIP_MAIN set to 1.
                if (type == TYPE_RECHARGE_FAILED) finish();
                else {
                    openActivity(MainActivity.class, true, "FLAG_SKIP_MAIN", 1);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same routing as bt_return instead of the default finish.
        back();
    }

    private void back() {
        // Credit and loan applications go to MainActivity with FLAG_SKIP_MAIN 3, and a plain
        // recharge success goes there with 2. Every other type, including TYPE_RECHARGE_DONE, only
        // finishes this screen.
        if (type == TYPE_APPLY_SUCCESS || type == TYPE_LOAN_APPLY_SUCCESS) {
            openActivity(MainActivity.class, true, "FLAG_SKIP_MAIN", 3);
        }
        else {
            if (type == TYPE_RECHARGE_SUCCESS) {
                openActivity(MainActivity.class, true, "FLAG_SKIP_MAIN", 2);
            }
            else finish();
        }
    }
}
