/*
 * Collects a six-digit numeric password in an EditText whose own text is never drawn: onDraw
 * paints a bordered row of six cells and one dot per typed digit. When the sixth digit arrives,
 * onTextChanged posts a task that clears the field and then hands the captured password to the
 * listener. The static helpers hide the keyboard, or wait for a PasswordInputView to appear in a
 * layout and then focus it and raise the keyboard once.
 */
package com.draromex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 六位数字支付密码输入框:画六个格子,每输入一位显示一个圆点,输满六位回调监听并清空以便再次输入
 */
public class PasswordInputView extends EditText {

    public static final int PASSWORD_LENGTH = 6;

    private OnPasswordInputCompleteListener onPasswordInputCompleteListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at six characters, so longer typed or inserted text is cut
        // off.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
        // Transparent text and no cursor leave the drawn cells and dots as the only visible
        // content.
        setTextColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        dotPaint.setColor(Color.BLACK);
    }

    public void setOnPasswordInputCompleteListener(OnPasswordInputCompleteListener listener) {
        this.onPasswordInputCompleteListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (text.length() == PASSWORD_LENGTH) {
            // The password is captured now because the posted task clears the field before calling
            // the listener.
            final String password = text.toString();
            // 输满六位: 回调后清空,准备下一次输入(如再次确认密码)
            post(new Runnable() {
                @Override
                public void run() {
                    // Clearing is deferred with post rather than done inside this text-change
                    // callback; the resulting change to length 0 only triggers a redraw, and the
                    // listener then finds the field already empty and ready for the next entry.
                    setText("");
                    if (onPasswordInputCompleteListener != null) {
                        onPasswordInputCompleteListener.onPasswordInputComplete(password);
                    }
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text rendering is skipped; e.g. width
        // 600 gives 100 px cells.
        float cellWidth = (float) getWidth() / PASSWORD_LENGTH;
        float height = getHeight();
        // Insetting by 1 px keeps the 2 px border stroke from being half clipped at the view
        // edges.
        rect.set(1, 1, getWidth() - 1, height - 1);
        canvas.drawRect(rect, borderPaint);
        // Five dividers, at 1 to 5 cell widths, split the box into six cells.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, height, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // e.g. 100 px cells at 80 px height give a dot radius of 80 / 8 = 10.
        float dotRadius = Math.min(cellWidth, height) / 8f;
        for (int i = 0; i < length; i++) {
            // Dot i sits at the centre of cell i, e.g. the third dot at x = 250 with 100 px cells.
            canvas.drawCircle(cellWidth * i + cellWidth / 2f, height / 2f, dotRadius, dotPaint);
        }
    }

    /**
     * 收起软键盘
     *
     * @param view 当前窗口中的任意一个View
     */
    public static void hideSoftInput(View view) {
        // Any attached view supplies the window token the keyboard is hidden from.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 页面中的密码输入框出现后,让它获得焦点并弹出软键盘
     *
     * @param rootLayout 页面根布局(密码框可以稍后才加入,如在Fragment中)
     */
    public static void setup(final View rootLayout) {
        // The listener runs after every layout pass until a PasswordInputView shows up, so the
        // field may be added after setup is called; if none ever appears, the listener stays
        // registered.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                PasswordInputView input = findIn(rootLayout);
                if (input != null) {
                    // Removing the listener first makes the focus and keyboard request happen only
                    // once.
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    input.requestFocus();
                    InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        });
    }

    /**
     * Depth-first search in child order that checks the view itself first and returns the first
     * match, or null.
     */
    private static PasswordInputView findIn(View view) {
        if (view instanceof PasswordInputView) {
            return (PasswordInputView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PasswordInputView found = findIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface OnPasswordInputCompleteListener {
        void onPasswordInputComplete(String password);
    }
}
