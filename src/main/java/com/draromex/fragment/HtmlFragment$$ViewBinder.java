/*
 * Finds the web view and progress bar by id and assigns them to HtmlFragment's webView and
 * progressBar fields. unbind sets both to null, and HtmlFragment's progress callback checks
 * progressBar for null before using it.
 */
package com.draromex.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.view.ObservableWebView;

public class HtmlFragment$$ViewBinder<T extends HtmlFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView(finder.findRequiredView(source, R.id.html, "field 'webView'"), R.id.html, "field 'webView'");
    target.webView = (ObservableWebView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.progressBar = null;
  }
}
