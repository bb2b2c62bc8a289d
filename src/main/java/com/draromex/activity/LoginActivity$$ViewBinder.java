/*
 * Connects a LoginActivity to its inflated layout. bind looks up each view by resource id in the
 * given source and stores it in the activity's matching field. For clickable views it also
 * attaches a debounced listener, so nine different views all feed the activity's single
 * onClick(View), which receives the clicked view as its argument. unbind later clears the same
 * sixteen fields. Every lookup is required, so bind needs the layout to exist: a missing id or a
 * view of the wrong type makes ButterKnife throw, and the quoted field or method text in each call
 * becomes part of that error message.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * T is generic so subclasses of LoginActivity can reuse this binder, and target is final because
   * the anonymous listeners below capture it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Field-only views are found and cast in one expression and get no listener.
    target.loginAccount = finder.castView(finder.findRequiredView(source, R.id.login_account, "field 'loginAccount'"), R.id.login_account, "field 'loginAccount'");
    target.loginPassword = finder.castView(finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'"), R.id.login_password, "field 'loginPassword'");
    target.registerCode = finder.castView(finder.findRequiredView(source, R.id.register_code, "field 'registerCode'"), R.id.register_code, "field 'registerCode'");
    // Views that are both a field and a click source are looked up once into a local, so the same
    // instance is cast into the field and then receives the listener.
    View loginConfirmView = finder.findRequiredView(source, R.id.login_confirm, "field 'loginConfirm' and method 'onClick'");
    target.loginConfirm = finder.castView(loginConfirmView, R.id.login_confirm, "field 'loginConfirm'");
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread, so a quick double tap reaches onClick once.
    loginConfirmView.setOnClickListener(new DebouncingOnClickListener()
    {
      // doClick is the hook DebouncingOnClickListener calls after its own click filtering; it only
      // forwards the view.
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View forgetPasswordView = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = finder.castView(forgetPasswordView, R.id.forget_password, "field 'forgetPassword'");
    forgetPasswordView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View loginBannerView = finder.findRequiredView(source, R.id.login_banner, "field 'loginBanner' and method 'onClick'");
    target.loginBanner = finder.castView(loginBannerView, R.id.login_banner, "field 'loginBanner'");
    loginBannerView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View loginView = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(loginView, R.id.login, "field 'login'");
    loginView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View registerView = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(registerView, R.id.register, "field 'register'");
    registerView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View didNotReceiveCodeView = finder.findRequiredView(source, R.id.did_not_receive_code, "field 'didNotReceiveCode' and method 'onClick'");
    target.didNotReceiveCode = finder.castView(didNotReceiveCodeView, R.id.did_not_receive_code, "field 'didNotReceiveCode'");
    didNotReceiveCodeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    // registerCheckbox and the layout fields that follow are stored only, with no click handling.
    target.registerCheckbox = finder.castView(finder.findRequiredView(source, R.id.register_checkbox, "field 'registerCheckbox'"), R.id.register_checkbox, "field 'registerCheckbox'");
    View registerUploadUrlView = finder.findRequiredView(source, R.id.register_upload_url, "field 'registerUploadUrl' and method 'onClick'");
    target.registerUploadUrl = finder.castView(registerUploadUrlView, R.id.register_upload_url, "field 'registerUploadUrl'");
    registerUploadUrlView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.llRegisterCheckbox = finder.castView(finder.findRequiredView(source, R.id.ll_register_checkbox, "field 'llRegisterCheckbox'"), R.id.ll_register_checkbox, "field 'llRegisterCheckbox'");
    target.rlContent = finder.castView(finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.enlargeNumber = finder.castView(finder.findRequiredView(source, R.id.enlarge_number, "field 'enlargeNumber'"), R.id.enlarge_number, "field 'enlargeNumber'");
    target.rlAnimationMove = finder.castView(finder.findRequiredView(source, R.id.rl_animation_move, "field 'rlAnimationMove'"), R.id.rl_animation_move, "field 'rlAnimationMove'");
    ((View)finder.findRequiredView(source, R.id.tv_right, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // tv_right and services_url are bound only for clicks: they have no field in the activity,
      // so unbind has nothing to clear for them.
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
  
  /**
   * Nulls each of the sixteen fields that bind assigned, so the activity no longer references
   * those views; the listeners set in bind are not removed here.
   */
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
