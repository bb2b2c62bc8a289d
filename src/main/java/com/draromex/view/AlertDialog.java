/*
 * Chainable wrapper around a Dialog inflated from R.layout.dialog_alert. builder() must run first,
 * because it inflates the layout and creates the dialog; calling any setter, getInputText or show
 * before it hits null fields. Each button setter makes its button visible and installs a click
 * handler that runs the caller's listener and then dismisses the dialog. getInputText can be read
 * from inside a button listener, because the dismiss only happens afterwards.
 */
package com.draromex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.draromex.R;

/**
 * 自定义提示框(链式调用): new AlertDialog(context).builder().setTitleText(..).showEditText()
 * .setPositiveButton(..).setNegativeButton(..).show(); 点击按钮后先回调再关闭
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private EditText inputView;
    private TextView positiveButton;
    private TextView negativeButton;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * The view is inflated with a null parent and handed to a new title-less Dialog, so each call
     * to builder() replaces any earlier dialog.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        titleView = (TextView) view.findViewById(R.id.alert_title);
        inputView = (EditText) view.findViewById(R.id.alert_input);
        positiveButton = (TextView) view.findViewById(R.id.alert_positive);
        negativeButton = (TextView) view.findViewById(R.id.alert_negative);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * 显示输入框(密码样式)
     */
    public AlertDialog showEditText() {
        // This only changes visibility; getInputText reads the field whether or not it was shown.
        inputView.setVisibility(View.VISIBLE);
        return this;
    }

    public String getInputText() {
        // Leading and trailing whitespace is dropped, so input made only of spaces comes back as
        // an empty string.
        return inputView.getText().toString().trim();
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Runs after the listener, so the dialog closes even when the listener does
                // nothing.
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
