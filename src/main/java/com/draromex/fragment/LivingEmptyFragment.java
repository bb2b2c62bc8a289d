/*
 * Support-library fragment that only shows a fixed layout; it holds no state or arguments, so the
 * factory simply constructs it.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draromex.R;

public class LivingEmptyFragment extends Fragment {

  public static LivingEmptyFragment newInstance() {
    return new LivingEmptyFragment();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Passing false leaves attaching to the fragment manager, while the container still supplies
    // layout parameters.
    return inflater.inflate(R.layout.living_empty_fragment, container, false);
  }
}
