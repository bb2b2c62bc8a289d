/*
 * Single app-wide loading dialog kept in a static field. showDialog first dismisses any earlier
 * dialog, then builds a new one on the given activity. Cancelling with the back key clears the
 * field and notifies the listener, and dismissDialog closes whatever is showing. The layout is
 * built in code: a spinner above a message on a dark translucent panel.
 */
package com.draromex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draromex.help.ProgressCancelListener;

/**
 * 网络请求时的加载框(全局一个),用户按返回键取消时通知监听者取消请求
 */
public class CustomProgressDialog extends Dialog {

    /**
     * Holds at most one dialog, and with it a reference to its activity, until it is dismissed or
     * cancelled.
     */
    private static CustomProgressDialog dialog;

    private CustomProgressDialog(Activity activity, String message) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Converts dp to pixels: 20 dp at density 3 gives 60 px of padding.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        content.addView(new ProgressBar(activity));
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, (int) (10 * density), 0, 0);
        content.addView(messageView);
        setContentView(content);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 显示加载框
     *
     * @param listener 用户取消加载框时回调,可为null
     */
    public static void showDialog(Activity activity, String message, final ProgressCancelListener listener) {
        dismissDialog();
        // For a finishing activity no new dialog is created, though the earlier one has already
        // been dismissed.
        if (activity.isFinishing()) {
            return;
        }
        dialog = new CustomProgressDialog(activity, message);
        // The back key cancels and so notifies the listener; touches outside do not, as set in the
        // constructor.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Clearing the field here means a later dismissDialog does not act on the
                // cancelled dialog.
                dialog = null;
                if (listener != null) {
                    listener.onCancelProgress();
                }
            }
        });
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The field is cleared even when the dialog was no longer showing.
            dialog = null;
        }
    }
}
