/*
 * Wires the InviteFriendsFragment layout to that fragment's fields: bind looks up nine views by id
 * from the given source, casts each to its field's declared type and stores it. Three of them also
 * forward clicks to the target's single onClick(View) method. unbind clears the same nine fields
 * again. Butter Knife calls bind once the layout exists and unbind when the views are released.
 * Both methods must stay in step with the @Bind and @OnClick annotations on the fragment.
 */
package com.draromex.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.LinearLayoutMenu;

// Generated code from Butter Knife. Do not modify!
public class InviteFriendsFragment$$ViewBinder<T extends com.draromex.fragment.InviteFriendsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the field if the id is missing from
   * the layout, so a layout edit that drops one of these ids breaks binding instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommended_award, "field 'recommendedAward'");
    target.recommendedAward = finder.castView(view, R.id.recommended_award, "field 'recommendedAward'");
    view = finder.findRequiredView(source, R.id.arrival_reward, "field 'arrival_reward'");
    target.arrival_reward = finder.castView(view, R.id.arrival_reward, "field 'arrival_reward'");
    view = finder.findRequiredView(source, R.id.un_arrival_reward, "field 'un_arrival_reward'");
    target.un_arrival_reward = finder.castView(view, R.id.un_arrival_reward, "field 'un_arrival_reward'");
    view = finder.findRequiredView(source, R.id.llm_invite_friends, "field 'llmInviteFriends' and method 'onClick'");
    target.llmInviteFriends = finder.castView(view, R.id.llm_invite_friends, "field 'llmInviteFriends'");
    // The three menu rows share one target.onClick, so that method must tell them apart by the
    // clicked view's id. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llm_make_money, "field 'llmMakeMoney' and method 'onClick'");
    target.llmMakeMoney = finder.castView(view, R.id.llm_make_money, "field 'llmMakeMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llm_play, "field 'llmPlay' and method 'onClick'");
    target.llmPlay = finder.castView(view, R.id.llm_play, "field 'llmPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.count_person, "field 'countPerson'");
    target.countPerson = finder.castView(view, R.id.count_person, "field 'countPerson'");
    view = finder.findRequiredView(source, R.id.show_recycler, "field 'showRecycler'");
    target.showRecycler = finder.castView(view, R.id.show_recycler, "field 'showRecycler'");
    view = finder.findRequiredView(source, R.id.show_option, "field 'llShowOption'");
    target.llShowOption = finder.castView(view, R.id.show_option, "field 'llShowOption'");
  }

  /**
   * Setting every bound field to null stops the fragment from holding on to a destroyed view tree.
   * Any field added in bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.recommendedAward = null;
    target.arrival_reward = null;
    target.un_arrival_reward = null;
    target.llmInviteFriends = null;
    target.llmMakeMoney = null;
    target.llmPlay = null;
    target.countPerson = null;
    target.showRecycler = null;
    target.llShowOption = null;
  }
}
