/*
 * Button whose enabled state and background follow the contents of bound input fields and an
 * optional agreement checkbox. bindEditTexts stores the fields, attaches one shared TextWatcher to
 * all of them and a change listener to the checkbox, then evaluates once. Each text change or
 * check change re-runs checkCanClick, which calls setCanClick with the combined result.
 * setCanClick can also be called directly, but the next edit in a bound field overrides it.
 */
package com.draromex.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.draromex.R;

/**
 * 可点击时变为蓝色背景、不可点击时变为灰色背景的按钮;
 * 绑定输入框后,所有输入框都填好(且勾选了协议)才可点击
 */
public class CanChangeBackgroundButton extends Button {

    private CheckBox checkBox;
    private int minLength;
    private LinearLayoutEditTextView[] editTexts;

    public CanChangeBackgroundButton(Context context) {
        super(context);
    }

    public CanChangeBackgroundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanChangeBackgroundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置是否可点击,并换成对应的背景
     */
    public void setCanClick(boolean canClick) {
        // Enabled, clickable and background are always changed together, so the look never
        // disagrees with whether the button responds.
        setEnabled(canClick);
        setClickable(canClick);
        setBackgroundResource(canClick ? R.drawable.blue_button_selector : R.drawable.confirm_input_blue_invalid);
    }

    /**
     * 绑定输入框: 每个输入框的内容长度都不小于 minLength(至少1个字),且 checkBox(可为null)已勾选时按钮可点击
     *
     * @param checkBox  需要勾选的协议框,没有时传null
     * @param minLength 输入内容的最小长度,0表示非空即可
     * @param editTexts 需要填写的输入框
     */
    public void bindEditTexts(CheckBox checkBox, int minLength, LinearLayoutEditTextView[] editTexts) {
        this.checkBox = checkBox;
        this.minLength = minLength;
        this.editTexts = editTexts;
        // One watcher instance is shared by all bound fields, since it only triggers a re-check of
        // every field.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanClick();
            }
        };
        for (LinearLayoutEditTextView editText : editTexts) {
            editText.addTextWatcher(watcher);
        }
        if (checkBox != null) {
            // This replaces any OnCheckedChangeListener already set on the checkbox.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkCanClick();
                }
            });
        }
        // Evaluated once right away, so the button matches the fields' current contents before any
        // edit.
        checkCanClick();
    }

    private void checkCanClick() {
        // Without a checkbox only the fields decide; with an empty field array only the checkbox
        // does.
        boolean canClick = checkBox == null || checkBox.isChecked();
        for (LinearLayoutEditTextView editText : editTexts) {
            // Length is the raw text length with no trimming, and the threshold is at least 1:
            // minLength 6 with "12345" gives 5 < 6 and disables the button; minLength 0 with "a"
            // passes.
            if (editText.getText().length() < Math.max(1, minLength)) {
                canClick = false;
            }
        }
        setCanClick(canClick);
    }
}
