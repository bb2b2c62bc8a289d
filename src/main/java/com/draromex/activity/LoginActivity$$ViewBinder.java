package com.draromex.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.LinearLayoutEditTextView;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.loginAccount = ((LinearLayoutEditTextView)finder.castView((View)finder.findRequiredView(source, R.id.login_account, "field 'loginAccount'"), R.id.login_account, "field 'loginAccount'"));
    target.loginPassword = ((LinearLayoutEditTextView)finder.castView((View)finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'"), R.id.login_password, "field 'loginPassword'"));
    target.registerCode = ((LinearLayoutEditTextView)finder.castView((View)finder.findRequiredView(source, R.id.register_code, "field 'registerCode'"), R.id.register_code, "field 'registerCode'"));
    View loginConfirmView = (View)finder.findRequiredView(source, R.id.login_confirm, "field 'loginConfirm' and method 'onClick'");
    target.loginConfirm = ((CanChangeBackgroundButton)finder.castView(loginConfirmView, R.id.login_confirm, "field 'loginConfirm'"));
    loginConfirmView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View forgetPasswordView = (View)finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = ((TextView)finder.castView(forgetPasswordView, R.id.forget_password, "field 'forgetPassword'"));
    forgetPasswordView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View loginBannerView = (View)finder.findRequiredView(source, R.id.login_banner, "field 'loginBanner' and method 'onClick'");
    target.loginBanner = ((ImageView)finder.castView(loginBannerView, R.id.login_banner, "field 'loginBanner'"));
    loginBannerView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View loginView = (View)finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = ((TextView)finder.castView(loginView, R.id.login, "field 'login'"));
    loginView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View registerView = (View)finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = ((TextView)finder.castView(registerView, R.id.register, "field 'register'"));
    registerView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View didNotReceiveCodeView = (View)finder.findRequiredView(source, R.id.did_not_receive_code, "field 'didNotReceiveCode' and method 'onClick'");
    target.didNotReceiveCode = ((TextView)finder.castView(didNotReceiveCodeView, R.id.did_not_receive_code, "field 'didNotReceiveCode'"));
    didNotReceiveCodeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.registerCheckbox = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.register_checkbox, "field 'registerCheckbox'"), R.id.register_checkbox, "field 'registerCheckbox'"));
    View registerUploadUrlView = (View)finder.findRequiredView(source, R.id.register_upload_url, "field 'registerUploadUrl' and method 'onClick'");
    target.registerUploadUrl = ((TextView)finder.castView(registerUploadUrlView, R.id.register_upload_url, "field 'registerUploadUrl'"));
    registerUploadUrlView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.llRegisterCheckbox = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_register_checkbox, "field 'llRegisterCheckbox'"), R.id.ll_register_checkbox, "field 'llRegisterCheckbox'"));
    target.rlContent = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'"));
    target.scrollView = ((ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'"));
    target.enlargeNumber = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.enlarge_number, "field 'enlargeNumber'"), R.id.enlarge_number, "field 'enlargeNumber'"));
    target.rlAnimationMove = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_animation_move, "field 'rlAnimationMove'"), R.id.rl_animation_move, "field 'rlAnimationMove'"));
    ((View)finder.findRequiredView(source, R.id.tv_right, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.services_url, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    target.loginAccount = null;
    target.loginPassword = null;
    target.registerCode = null;
    target.loginConfirm = null;
    target.forgetPassword = null;
    target.loginBanner = null;
    target.login = null;
    target.register = null;
    target.didNotReceiveCode = null;
    target.registerCheckbox = null;
    target.registerUploadUrl = null;
    target.llRegisterCheckbox = null;
    target.rlContent = null;
    target.scrollView = null;
    target.enlargeNumber = null;
    target.rlAnimationMove = null;
  }
}
