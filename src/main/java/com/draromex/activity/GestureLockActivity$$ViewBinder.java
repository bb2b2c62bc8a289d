/*
 * Binds seven views of GestureLockActivity into its fields by id. Four of them (forget, switch
 * account, cancel, reset) also get click listeners that all call the one onTextViewClick method,
 * which switches on the view id. unbind sets every field back to null, so the activity must not
 * touch these views after it.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class GestureLockActivity$$ViewBinder<T extends com.draromex.activity.GestureLockActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Views with no click handler are looked up and cast in one expression, since nothing else
    // needs the found view.
    target.gestureLock = finder.castView(finder.findRequiredView(source, R.id.gesture_lock, "field 'gestureLock'"), R.id.gesture_lock, "field 'gestureLock'");
    target.gestureMsg = finder.castView(finder.findRequiredView(source, R.id.gesture_msg, "field 'gestureMsg'"), R.id.gesture_msg, "field 'gestureMsg'");
    // The local view is reused for each clickable view, because the listener has to be attached to
    // the same object that was cast into the field.
    View view = finder.findRequiredView(source, R.id.gesture_forget__lock, "field 'forgetlock' and method 'onTextViewClick'");
    target.forgetlock = finder.castView(view, R.id.gesture_forget__lock, "field 'forgetlock'");
    // Each debouncing listener forwards to onTextViewClick. Because all four share that handler, a
    // new clickable id needs a matching case there or its clicks do nothing.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onTextViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.gesture_switch_account, "field 'switch_account' and method 'onTextViewClick'");
    target.switch_account = finder.castView(view, R.id.gesture_switch_account, "field 'switch_account'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onTextViewClick(clickedView);
      }
    });
    // error_msg is bound between two clickable views but has no listener; the order of binding
    // does not matter, as each lookup stands alone.
    target.error_msg = finder.castView(finder.findRequiredView(source, R.id.error_msg, "field 'error_msg'"), R.id.error_msg, "field 'error_msg'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onTextViewClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onTextViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_password, "field 'resetPassword' and method 'onTextViewClick'");
    target.resetPassword = finder.castView(view, R.id.reset_password, "field 'resetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onTextViewClick(clickedView);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // All seven bound fields are cleared here. A field added to bind needs a matching line here,
    // or it keeps its view after unbind.
    target.gestureLock = null;
    target.gestureMsg = null;
    target.forgetlock = null;
    target.switch_account = null;
    target.error_msg = null;
    target.cancel = null;
    target.resetPassword = null;
  }
}
