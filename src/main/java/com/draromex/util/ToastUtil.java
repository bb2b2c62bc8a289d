/*
 * Shows a long toast through the application context from App.getInstance(), so no activity is
 * needed and any thread may call it.
 */
package com.draromex.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.draromex.app.App;

/**
 * 显示提示信息
 */
public class ToastUtil {

    public static void showLongToast(final String msg) {
        // On the main thread the toast is shown at once; otherwise the same call is posted to the
        // main looper and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
        } else {
            //后台线程(如图片下载回调)中调用时, 到主线程显示
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
