/*
 * Binds InviteTenderFragment's pager, "more" text and container by id, and routes clicks on the
 * "more" text to the fragment's onClick. findRequiredView fails with the quoted field description
 * if an id is missing. unbind clears the three fields.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class InviteTenderFragment$$ViewBinder<T extends InviteTenderFragment> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'viewPager'"), R.id.vp, "field 'viewPager'");
    
    View view1;
    view1 = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = finder.castView(view1, R.id.tv_more, "field 'tvMore'");
   // The debouncing listener drops extra clicks until the first click's posted reset has run.
   view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick();
        
      }
    });
    
    target.llInviteTender = 
    finder.castView(finder.findRequiredView(source, R.id.ll_invite_tender, "field 'llInviteTender'"), R.id.ll_invite_tender, "field 'llInviteTender'");
  }
  
  @Override
  public void unbind(T target)
  {
    // Only the fields are cleared; the click listener stays on the view.
    target.viewPager = null;
    target.tvMore = null;
    target.llInviteTender = null;
  }
}
