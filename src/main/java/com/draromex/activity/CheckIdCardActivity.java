/*
 * Shows the user's real-name verification result, fetched once when the page opens. A successful
 * reply fills the status line, and fills the name and ID rows from the JSON keys realname and
 * idcard. An API error first runs the default error handling and then writes a status message.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;

/**
 * 实名认证信息
 */
@ContentView(value = R.layout.activity_check_id_card)
public class CheckIdCardActivity extends BaseActivity {

    TextView idCardStatus;
    TextView realName;
    TextView idCard;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("实名认证");
        showBackButton();
        idCardStatus = (TextView) findViewById(R.id.id_card_status);
        realName = (TextView) findViewById(R.id.real_name);
        idCard = (TextView) findViewById(R.id.id_card);
        loadIdCardInfo();
    }

    void loadIdCardInfo() {
        HttpMethods.getHttpMethods().getIdCardInfo(new SimpleProgressSubscriber<JSONObject>(this) {
            @Override
            public void onNext(JSONObject info) {
                idCardStatus.setText("已实名认证");
                realName.setText("真实姓名:" + info.getString("realname"));
                idCard.setText("身份证号:" + info.getString("idcard"));
            }

            @Override
            public void onApiError(ApiException e) {
                // The superclass handling runs before the status text is set, so its reaction to
                // the error happens as well.
                super.onApiError(e);
                // Code 2 is shown as under review, and any other code shows the server's own
                // message. In both cases the name and ID rows are left untouched.
                if (e.getCode() == 2) {
                    idCardStatus.setText("您的证件信息正在审核中");
                } else {
                    idCardStatus.setText(e.getMessage());
                }
            }
        });
    }
}
