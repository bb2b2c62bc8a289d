/*
 * Builds bottom-anchored, full-width dialogs. showCustomDialog wraps any content view in a
 * SelectDialog, strips the window's own background, pins it to the bottom with the input-method
 * slide animation, shows it and then stretches it to screen width. showPasswordInputDialog builds
 * a title plus a PasswordInputView in code, passes it through showCustomDialog, and then forces
 * the soft keyboard up and focuses the input. The returned dialog is already showing, and the
 * caller keeps it to dismiss it later.
 */
package com.draromex.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draromex.view.PasswordInputView;
import com.draromex.view.SelectDialog;

/**
 * 从屏幕底部滑入的对话框
 */
public class ShowAnimationDialogUtil {

    /**
     * 在屏幕底部显示 contentView, 宽度占满屏幕, 弹出时从下往上滑入
     */
    public static SelectDialog showCustomDialog(Activity activity, View contentView) {
        SelectDialog dialog = new SelectDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar, contentView);
        Window window = dialog.getWindow();
        // A transparent window background means only the content view's own background is visible,
        // with no theme frame around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        dialog.show();
        // The full-width, wrap-content size is applied after show(), so it is the size the
        // displayed window ends up with rather than one the dialog theme overrides.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 输入 6 位交易密码的对话框, 输入完成后回调 listener
     */
    public static SelectDialog showPasswordInputDialog(Activity activity, PasswordInputView.OnPasswordInputCompleteListener listener) {
        // 15dp is used both as the layout's inner padding and as the gap above the password field.
        int padding = DensityUtils.dpToPxInt(activity, 15);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setText("请输入交易密码");
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        layout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        PasswordInputView passwordInputView = new PasswordInputView(activity, null);
        passwordInputView.setOnPasswordInputCompleteListener(listener);
        // The password field spans the full width at a fixed 48dp height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPxInt(activity, 48));
        params.topMargin = padding;
        layout.addView(passwordInputView, params);

        SelectDialog dialog = showCustomDialog(activity, layout);
        // The keyboard mode is set on the already-shown window, and focus is then given to the
        // password field so keystrokes go into it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        passwordInputView.requestFocus();
        return dialog;
    }
}
