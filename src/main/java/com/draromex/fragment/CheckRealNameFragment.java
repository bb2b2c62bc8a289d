/*
 * Runs the real-name step of account opening by collecting a name, an ID card number and an SMS
 * code, then checking them through HttpMethods. Tapping the code button first runs the ID card
 * check, and only on its success requests a code for the stored phone number. The canSendCode flag
 * blocks new requests while one is pending. Confirm checks the ID length, submits all three
 * fields, and on success updates and saves the user info before telling the step listener. A
 * separate link opens the manual audit screen instead.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.activity.CheckRealNameManualAuditActivity;
import com.draromex.activity.OpenAccountActivity;
import com.draromex.app.App;
import com.draromex.base.BaseFragment;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.PreferenceUtils;
import com.draromex.util.ToastUtil;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.LinearLayoutEditTextView;

public class CheckRealNameFragment extends BaseFragment {

  @Bind(R.id.real_name) LinearLayoutEditTextView realName;
  @Bind(R.id.id_card) LinearLayoutEditTextView idCard;
  @Bind(R.id.sms_code) LinearLayoutEditTextView smsCode;
  @Bind(R.id.confirm) CanChangeBackgroundButton confirm;
  @Bind(R.id.ll_check_real_name_manual) LinearLayout llCheckRealNameManual;
  /**
   * Optional callback set by the host through the setter below; it is checked for null before use.
   */
  private OpenAccountActivity.OnCompleteStepListener onCompleteStepListener;
  /**
   * Goes false while an SMS code request is in flight and returns to true on both success and
   * error, so taps during a request are ignored.
   */
  boolean canSendCode = true;

  public void setOnCompleteStepListener(
      OpenAccountActivity.OnCompleteStepListener onCompleteStepListener) {
    this.onCompleteStepListener = onCompleteStepListener;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_check_realname;
  }

  @Override
  public void initViews(View rootView, Bundle savedInstanceState) {
    llCheckRealNameManual.setVisibility(View.VISIBLE);
    smsCode.setInputType(InputType.TYPE_CLASS_NUMBER);
    smsCode.actionButton.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{realName, idCard});
    // 这里判断身份证已经使用 才能发验证码
    smsCode.setButtonOnClickListener(new LinearLayoutEditTextView.ButtonOnClickListener() {
      // The canSendCode parameter shadows the field, and only the fragment's field decides whether
      // the ID check starts.
      @Override public void onButtonClick(View v, boolean canSendCode) {
        if (CheckRealNameFragment.this.canSendCode) {
          checkIdCardInUse();
        }
      }
    });
    confirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{realName, idCard, smsCode});
  }

  @OnClick({ R.id.confirm, R.id.click_this }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.confirm:
        submitRealName();
        break;
      case R.id.click_this:
        activity.openActivity(CheckRealNameManualAuditActivity.class, true);
        break;
      default:
        break;
    }
  }

  void checkIdCardInUse() {
    HttpMethods.getHttpMethods().checkIdCardIsUse(new SimpleProgressSubscriber<String>(activity) {
      @Override public void onNext(String s) {
        requestSmsCode();
      }
    }, idCard.getText());
  }

  /**
   * 获取手机验证码
   */
  public void requestSmsCode() {
    // Cleared before the call so a second tap cannot start a parallel request.
    canSendCode = false;
    HttpMethods.getHttpMethods().getIdCardCode(new SimpleProgressSubscriber<String>(activity) {
      @Override public void onNext(String s) {
        canSendCode = true;
        ToastUtil.showLongToast("验证码获取成功");
        // Starts a 60-second countdown on the code button only after the server confirms the send.
        smsCode.startCountdown("重新获取", 60);
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
        canSendCode = true;
      }
    }, PreferenceUtils.getPhone());
  }

  private void submitRealName() {
    // Rejects any other length locally, so an entry of 17 characters returns here with no network
    // call.
    if (idCard.getText().length() != 15 && idCard.getText().length() != 18) {
      ToastUtil.showLongToast("身份证号码应该为15或18位。");
      return;
    }
    // Disabled until the request finishes, and re-enabled in both onNext and onError, so a double
    // tap cannot submit twice.
    confirm.setCanClick(false);
    HttpMethods.getHttpMethods().checkIdCard(new SimpleProgressSubscriber<String>(activity) {
      @Override public void onNext(String s) {
        confirm.setCanClick(true);
        // Records status 3 and the entered name on the shared user info and saves it before the
        // listener moves the flow on.
        App.getInstance().getUserInfo().setIdcard_status(3);
        App.getInstance().getUserInfo().setUsername(realName.getText());
        PreferenceUtils.saveCurrentUserInfo();
        if (onCompleteStepListener != null) onCompleteStepListener.onStepComplete();
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
        confirm.setCanClick(true);
      }
    }, realName.getText(), idCard.getText(), smsCode.getText());
  }
}
