/*
 * Binds the four GradientBoxLayout entries of InviteFriendsPlayFragment by id and gives each one a
 * debounced click listener. All four listeners call the same target.onClick(View), which switches
 * on the view id. unbind clears the four fields so the fragment keeps no views after they are
 * released. The ids here must match the fragment's @Bind and @OnClick lists.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.GradientBoxLayout;

// Generated code from Butter Knife. Do not modify!
public class InviteFriendsPlayFragment$$ViewBinder<T extends com.draromex.fragment.InviteFriendsPlayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gl_reward, "field 'glReward' and method 'onClick'");
    target.glReward = finder.castView(view, R.id.gl_reward, "field 'glReward'");
    // Passing p0 along lets the fragment's onClick pick the branch from p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gl_raiders, "field 'glRaiders' and method 'onClick'");
    target.glRaiders = finder.castView(view, R.id.gl_raiders, "field 'glRaiders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gl_notice, "field 'glNotice' and method 'onClick'");
    target.glNotice = finder.castView(view, R.id.gl_notice, "field 'glNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gl_invitation, "field 'glInvitation' and method 'onClick'");
    target.glInvitation = finder.castView(view, R.id.gl_invitation, "field 'glInvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.glReward = null;
    target.glRaiders = null;
    target.glNotice = null;
    target.glInvitation = null;
  }
}
