/*
 * Abstract base fragment whose subclasses must implement requestData for loading.
 */
package com.draromex.fragment;

import com.draromex.base.BaseFragment;

public abstract class DoHttpFragment extends BaseFragment {
  public abstract void requestData();
}
