/*
 * Binds the adviser fragment's nine menu views, and each view is looked up only once. That one
 * lookup is both stored in the matching field and given a debounced click listener, and every
 * listener calls the same target.onClick, which branches on the view id. unbind nulls all nine
 * fields but does not remove the listeners.
 */
package com.draromex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class AdviserFragment$$ViewBinder<T extends AdviserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once if the layout lacks an id, and the description in quotes names
   * both the field and the onClick method so the failure message points at the declaration to
   * check.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView infers its target type from the field being assigned, so telephone receives a
    // LinearLayout and the menu rows receive LinearLayoutMenu. A view of the wrong type fails here
    // with the given description.
    view = finder.findRequiredView(source, R.id.telephone, "field 'telephone' and method 'onClick'");
    target.telephone = finder.castView(view, R.id.telephone, "field 'telephone'");
    // The debounced listener ignores further clicks until the current one has been dispatched, so
    // a double tap does not start two screens or two chat logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.direct_seeding_room, "field 'directSeedingRoom' and method 'onClick'");
    target.directSeedingRoom = finder.castView(view, R.id.direct_seeding_room, "field 'directSeedingRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.online_client, "field 'onlineClient' and method 'onClick'");
    target.onlineClient = finder.castView(view, R.id.online_client, "field 'onlineClient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic, "field 'dynamic' and method 'onClick'");
    target.dynamic = finder.castView(view, R.id.dynamic, "field 'dynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.security, "field 'security' and method 'onClick'");
    target.security = finder.castView(view, R.id.security, "field 'security'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.open_data, "field 'openData' and method 'onClick'");
    target.openData = finder.castView(view, R.id.open_data, "field 'openData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.notice, "field 'notice' and method 'onClick'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.problem, "field 'problem' and method 'onClick'");
    target.problem = finder.castView(view, R.id.problem, "field 'problem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulling the fields lets the fragment drop views from a destroyed layout; the listeners remain
   * on the views.
   */
  @Override public void unbind(T target) {
    target.telephone = null;
    target.directSeedingRoom = null;
    target.onlineClient = null;
    target.dynamic = null;
    target.security = null;
    target.openData = null;
    target.notice = null;
    target.problem = null;
    target.feedback = null;
  }
}
