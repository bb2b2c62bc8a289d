/*
 * Binds MyLoanFragment's view fields to views looked up by ID in the inflated source, and sends
 * clicks on five of those views to the fragment's single onClick handler. bind finds each view
 * with findRequiredView, which fails with the given description if the ID is absent, then casts it
 * to the field's type. unbind sets the same fifteen fields back to null. Until bind runs, the
 * fragment's view fields stay null, and after unbind they are null again.
 */
package com.draromex.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;
import com.draromex.view.CircleImageView;
import com.draromex.view.MenuView;
import com.draromex.view.ScrollBottomDragView;
import com.draromex.view.SimplePtrFrameLayout;

/**
 * Generic over the target so the same binder serves MyLoanFragment and any subclass that declares
 * these fields.
 */
public class MyLoanFragment$$ViewBinder<T extends com.draromex.fragment.MyLoanFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Looks up and assigns every view before the fragment can use it. A missing ID stops binding at
   * that view with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both bindings.
    View view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    // DebouncingOnClickListener debounces rapid repeat clicks. Each listener passes the view to
    // onClick, which switches on the view ID, so one handler serves all five clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvCountName is the view with ID tv_count_income_switch, which the fragment uses as the show
    // or hide toggle for the money figures.
    View view1 = finder.findRequiredView(source, R.id.tv_count_income_switch, "field 'tvCountName' and method 'onClick'");
    target.tvCountName = finder.castView(view1, R.id.tv_count_income_switch, "field 'tvCountName'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.countMoney = finder.castView(finder.findRequiredView(source, R.id.count_money, "field 'countMoney'"), R.id.count_money, "field 'countMoney'");
    target.canUseMoney = finder.castView(finder.findRequiredView(source, R.id.can_use_money, "field 'canUseMoney'"), R.id.can_use_money, "field 'canUseMoney'");
    target.collectMoney = finder.castView(finder.findRequiredView(source, R.id.collect_money, "field 'collectMoney'"), R.id.collect_money, "field 'collectMoney'");
    target.addUpMoney = finder.castView(finder.findRequiredView(source, R.id.add_up_money, "field 'addUpMoney'"), R.id.add_up_money, "field 'addUpMoney'");
    View view2 = finder.findRequiredView(source, R.id.recharge_confirm, "field 'rechargeConfirm' and method 'onClick'");
    target.rechargeConfirm = finder.castView(view2, R.id.recharge_confirm, "field 'rechargeConfirm'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view3 = finder.findRequiredView(source, R.id.get_cash_confirm, "field 'getCashConfirm' and method 'onClick'");
    target.getCashConfirm = finder.castView(view3, R.id.get_cash_confirm, "field 'getCashConfirm'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerMenu = finder.castView(finder.findRequiredView(source, R.id.recycler_menu, "field 'recyclerMenu'"), R.id.recycler_menu, "field 'recyclerMenu'");
    View view4 = finder.findRequiredView(source, R.id.center_menu, "field \'centerMenu\' and method \'onClick\'");
    target.centerMenu = finder.castView(view4, R.id.center_menu, "field \'centerMenu\'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
    target.ptrFrame = finder.castView(finder.findRequiredView(source, R.id.ptr_frame, "field \'ptrFrame\'"), R.id.ptr_frame, "field \'ptrFrame\'");
    // The field scrollBottomView is bound to the view whose ID is scrollView. The field name and
    // the ID differ.
    target.scrollBottomView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field \'scrollBottomView\'"), R.id.scrollView, "field \'scrollBottomView\'");
    target.menuView = finder.castView(finder.findRequiredView(source, R.id.menu_view, "field \'menuView\'"), R.id.menu_view, "field \'menuView\'");
  }

  /**
   * Nulls exactly the fields bind assigned. The click listeners set in bind stay on the views;
   * only the fragment's references are dropped.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.img = null;
    target.tvCountName = null;
    target.countMoney = null;
    target.canUseMoney = null;
    target.collectMoney = null;
    target.addUpMoney = null;
    target.rechargeConfirm = null;
    target.getCashConfirm = null;
    target.recyclerMenu = null;
    target.centerMenu=null;
    target.tvTitle=null;
    target.ptrFrame = null;
    target.scrollBottomView = null;
    target.menuView = null;
  }
}
