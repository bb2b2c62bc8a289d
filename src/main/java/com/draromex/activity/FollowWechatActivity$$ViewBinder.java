/*
 * Binds the confirm and reward_desc views of FollowWechatActivity into its fields of the same
 * names. Clicks on both go to the activity's single onClick, which tells them apart by the clicked
 * view. unbind clears both fields.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class FollowWechatActivity$$ViewBinder<T extends com.draromex.activity.FollowWechatActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with an error naming this description string if the layout lacks the
    // id, so a missing view surfaces at bind time rather than as a later null.
    View view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.reward_desc, "field 'rewardDesc' and method 'onClick'");
    target.rewardDesc = finder.castView(view, R.id.reward_desc, "field 'rewardDesc'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // Clearing the fields stops the activity from holding views after they are released.
    target.confirm = null;
    target.rewardDesc = null;
  }
}
