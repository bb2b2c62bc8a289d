/*
 * Base for the app's fragments. onAttach keeps the host cast to BaseActivity. onCreateView
 * inflates getLayoutResId without attaching it, binds ButterKnife to that view, then calls
 * initViews. The fragment also keeps its own 1-based page counter, independent of the activity's.
 */
package com.draromex.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 所有Fragment的基类
 * 布局由getLayoutResId指定, 控件由ButterKnife绑定, 之后调用initViews
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 所在的Activity
     */
    public BaseActivity activity;
    protected int currentPage = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a BaseActivity.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        initViews(view, savedInstanceState);
        return view;
    }

    public abstract int getLayoutResId();

    /**
     * 布局绑定完成后初始化界面和数据, 子类重写
     */
    public void initViews(View view, Bundle savedInstanceState) {
    }

    /**
     * For example, getFirstPage returns 1, then two getNextPage calls return 2 and 3;
     * getCurrentPage reads the value without changing it.
     */
    public int getFirstPage() {
        currentPage = 1;
        return currentPage;
    }

    public int getNextPage() {
        currentPage++;
        return currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
