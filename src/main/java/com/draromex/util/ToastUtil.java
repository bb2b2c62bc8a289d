package com.draromex.util;

import android.widget.Toast;

import com.draromex.app.App;

/**
 * 显示提示信息
 */
public class ToastUtil {

    public static void showLongToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
