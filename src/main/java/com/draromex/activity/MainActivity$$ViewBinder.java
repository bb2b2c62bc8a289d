/*
 * Attaches a MainActivity to its layout. bind finds the four tab icon views and the four tab
 * containers by id and stores them in the activity's fields. It gives each container a debounced
 * listener that calls onTabClick(View), and unbind later nulls the same eight fields. Every lookup
 * is required, so a layout lacking one of these ids, or holding a view of another type, makes
 * ButterKnife throw with the quoted description.
 */
package com.draromex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draromex.R;

public class MainActivity$$ViewBinder<T extends MainActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * All four containers share one handler, so onTabClick has to choose the tab from the clicked
   * view's id; the tv_ icon views get no listener of their own.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.tv_main = finder.castView(finder.findRequiredView(source, R.id.tv_main, "field 'tv_main'"), R.id.tv_main, "field 'tv_main'");
    target.tv_income = finder.castView(finder.findRequiredView(source, R.id.tv_income, "field 'tv_income'"), R.id.tv_income, "field 'tv_income'");
    target.tv_account = finder.castView(finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'"), R.id.tv_account, "field 'tv_account'");
    target.tv_help = finder.castView(finder.findRequiredView(source, R.id.tv_help, "field 'tv_help'"), R.id.tv_help, "field 'tv_help'");
    // Each container is found once into a local so the same view is stored in the field and then
    // receives the listener.
    View mainView = finder.findRequiredView(source, R.id.ll_main, "field 'll_main' and method 'onTabClick'");
    target.ll_main = finder.castView(mainView, R.id.ll_main, "field 'll_main'");
    mainView.setOnClickListener(new DebouncingOnClickListener()
    {
      // doClick runs only for clicks the debouncing base class lets through and forwards the
      // container view unchanged.
      @Override
      public void doClick(View view)
      {
        target.onTabClick(view);
      }
    });
    View incomeView = finder.findRequiredView(source, R.id.ll_income, "field 'll_income' and method 'onTabClick'");
    target.ll_income = finder.castView(incomeView, R.id.ll_income, "field 'll_income'");
    incomeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onTabClick(view);
      }
    });
    View accountView = finder.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'onTabClick'");
    target.ll_account = finder.castView(accountView, R.id.ll_account, "field 'll_account'");
    accountView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onTabClick(view);
      }
    });
    View helpView = finder.findRequiredView(source, R.id.ll_help, "field 'll_help' and method 'onTabClick'");
    target.ll_help = finder.castView(helpView, R.id.ll_help, "field 'll_help'");
    helpView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onTabClick(view);
      }
    });
  }
  
  /**
   * Only the eight fields are cleared; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target)
  {
    target.tv_main = null;
    target.tv_income = null;
    target.tv_account = null;
    target.tv_help = null;
    target.ll_main = null;
    target.ll_income = null;
    target.ll_account = null;
    target.ll_help = null;
  }
}
