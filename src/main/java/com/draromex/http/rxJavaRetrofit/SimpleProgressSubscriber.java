/*
 * Subscriber base that shows a loading dialog from onStart when an activity is known, and passes
 * itself as the dialog's cancel listener. It hides the dialog on completion or error, and on error
 * also stops the fragment's refresh indicator. onCancelProgress unsubscribes unless already
 * unsubscribed.
 */
package com.draromex.http.rxJavaRetrofit;

import android.app.Activity;

import com.draromex.fragment.RecyclerViewFragment;
import com.draromex.help.ProgressCancelListener;
import com.draromex.view.CustomProgressDialog;

/**
 * 带有进度条的订阅者
 *
 */
public abstract class SimpleProgressSubscriber<T> extends SimpleSubscriber<T> implements ProgressCancelListener {
    Activity activity;
    RecyclerViewFragment fragment;

    public SimpleProgressSubscriber(Activity activity) {
        this.activity = activity;
    }

    public SimpleProgressSubscriber(RecyclerViewFragment fragment) {
        this.fragment = fragment;
        // The activity is read from the fragment once, at construction; if it is null then,
        // onStart shows no dialog.
        this.activity = fragment.activity;
    }

    @Override
    public void onStart() {
        if (activity != null)
            CustomProgressDialog.showDialog(activity, "正在加载", this);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        CustomProgressDialog.dismissDialog();
        if (fragment != null)
            fragment.setRefreshing(false);
    }

    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
