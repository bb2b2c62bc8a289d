/*
 * Connects the views of AccountSettingActivity's layout to its fields and click handling. bind
 * looks up each view id in source through the finder and casts it into the matching field of the
 * target. For 10 of the 14 views it also attaches a debounced listener that forwards every click
 * to the activity's single onClick method, which dispatches on the view id. unbind later sets all
 * 14 fields back to null so the activity stops holding its views. Both methods touch the same
 * fields, so adding a bound view means editing both.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

/**
 * T is limited to AccountSettingActivity or a subclass, so the binder can assign that class's
 * package-private fields directly.
 */
public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field, and the method where a click is bound. They are only
   * used to build the error raised when a required view id is missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No click listener is attached here. The activity sets its own listener on this row in
    // updateSafeMenus, and toggling it goes through verification first.
    view = finder.findRequiredView(source, R.id.safe_open_gesture_lock, "field 'safe_open_gesture_lock'");
    target.safe_open_gesture_lock = finder.castView(view, R.id.safe_open_gesture_lock, "field 'safe_open_gesture_lock'");
    view = finder.findRequiredView(source, R.id.safe_modify_gesturelock, "field 'safe_modify_gesturelock' and method 'onClick'");
    target.safe_modify_gesturelock = finder.castView(view, R.id.safe_modify_gesturelock, "field 'safe_modify_gesturelock'");
    // The debouncing listener drops clicks that arrive before it has re-enabled itself, so a
    // double tap opens one screen, not two. It calls target.onClick, so the switch there decides
    // what each id does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_modify_password, "field 'safe_modify_password' and method 'onClick'");
    target.safe_modify_password = finder.castView(view, R.id.safe_modify_password, "field 'safe_modify_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_check_real_name, "field 'safe_check_real_name' and method 'onClick'");
    target.safe_check_real_name = finder.castView(view, R.id.safe_check_real_name, "field 'safe_check_real_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_bank, "field 'safeBank' and method 'onClick'");
    target.safeBank = finder.castView(view, R.id.safe_bank, "field 'safeBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_set_tran_password, "field 'safeSetTranPassword' and method 'onClick'");
    target.safeSetTranPassword = finder.castView(view, R.id.safe_set_tran_password, "field 'safeSetTranPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_notice, "field 'msgNotice' and method 'onClick'");
    target.msgNotice = finder.castView(view, R.id.msg_notice, "field 'msgNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.email, "field 'email' and method 'onClick'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refresh frame only needs its field here. Its pull-to-refresh handler is installed in the
    // activity's initViews.
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fingerprint row gets its listener in updateSafeMenus, and only when the hardware
    // supports fingerprints. Otherwise it is hidden there.
    view = finder.findRequiredView(source, R.id.fingerprint, "field 'fingerprint'");
    target.fingerprint = finder.castView(view, R.id.fingerprint, "field 'fingerprint'");
    view = finder.findRequiredView(source, R.id.version, "field 'llVersion' and method 'onClick'");
    target.llVersion = finder.castView(view, R.id.version, "field 'llVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners stay on the views themselves, and no view
   * is looked up again until bind runs.
   */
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
