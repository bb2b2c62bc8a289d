package com.draromex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.CircleImageView;
import com.draromex.view.LinearLayoutMenu;
import com.draromex.view.SimplePtrFrameLayout;

public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.safe_open_gesture_lock, "field 'safe_open_gesture_lock'");
    target.safe_open_gesture_lock = (LinearLayoutMenu) finder.castView(view, R.id.safe_open_gesture_lock, "field 'safe_open_gesture_lock'");
    view = (View) finder.findRequiredView(source, R.id.safe_modify_gesturelock, "field 'safe_modify_gesturelock' and method 'onClick'");
    target.safe_modify_gesturelock = (LinearLayoutMenu) finder.castView(view, R.id.safe_modify_gesturelock, "field 'safe_modify_gesturelock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.safe_modify_password, "field 'safe_modify_password' and method 'onClick'");
    target.safe_modify_password = (LinearLayoutMenu) finder.castView(view, R.id.safe_modify_password, "field 'safe_modify_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.safe_check_real_name, "field 'safe_check_real_name' and method 'onClick'");
    target.safe_check_real_name = (LinearLayoutMenu) finder.castView(view, R.id.safe_check_real_name, "field 'safe_check_real_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = (CircleImageView) finder.castView(view, R.id.head_image, "field 'headImage'");
    view = (View) finder.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
    target.llHead = (LinearLayout) finder.castView(view, R.id.ll_head, "field 'llHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.safe_bank, "field 'safeBank' and method 'onClick'");
    target.safeBank = (LinearLayoutMenu) finder.castView(view, R.id.safe_bank, "field 'safeBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.safe_set_tran_password, "field 'safeSetTranPassword' and method 'onClick'");
    target.safeSetTranPassword = (LinearLayoutMenu) finder.castView(view, R.id.safe_set_tran_password, "field 'safeSetTranPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.msg_notice, "field 'msgNotice' and method 'onClick'");
    target.msgNotice = (LinearLayoutMenu) finder.castView(view, R.id.msg_notice, "field 'msgNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.email, "field 'email' and method 'onClick'");
    target.email = (LinearLayoutMenu) finder.castView(view, R.id.email, "field 'email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = (SimplePtrFrameLayout) finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    view = (View) finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = (Button) finder.castView(view, R.id.logout, "field 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fingerprint, "field 'fingerprint'");
    target.fingerprint = (LinearLayoutMenu) finder.castView(view, R.id.fingerprint, "field 'fingerprint'");
    view = (View) finder.findRequiredView(source, R.id.version, "field 'llVersion' and method 'onClick'");
    target.llVersion = (LinearLayoutMenu) finder.castView(view, R.id.version, "field 'llVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.safe_open_gesture_lock = null;
    target.safe_modify_gesturelock = null;
    target.safe_modify_password = null;
    target.safe_check_real_name = null;
    target.headImage = null;
    target.llHead = null;
    target.safeBank = null;
    target.safeSetTranPassword = null;
    target.msgNotice = null;
    target.email = null;
    target.ptrFrame = null;
    target.logout = null;
    target.fingerprint = null;
    target.llVersion = null;
  }
}
