/*
 * Builds a compound input row from an inflated layout: an optional name label or left image, an
 * editable field that can be swapped for a read-only text view, and optional clear, show-password,
 * edit-image and action-button controls, plus divider lines and side messages. The two-argument
 * constructor reads the XML attributes once and decides what is visible and which listeners are
 * wired. The other two constructors only inflate the layout. After construction, callers drive the
 * row through setters. The action button can run a per-second countdown: a background scheduler
 * posts a message each second to a Handler that updates the label and re-enables clicks when the
 * count runs out.
 */
package com.draromex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draromex.R;
import com.draromex.util.DensityUtils;
import com.draromex.util.ImageUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 输入内容CustomView,包括左侧图标，输入框，右侧图标，右侧按钮<br>
 */
public class LinearLayoutEditTextView extends LinearLayout {

    public EditText inputEditText;

    private TextView nameText;

    private ScheduledExecutorService scheduler;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * view and handles every tick there, while the scheduler only posts messages. The count is
     * checked before it is decremented: with time 3, the ticks at 0, 1 and 2 seconds show "2s",
     * "1s" and "0s", and the tick at 3 seconds stops the scheduler and restores the clickable
     * state and background.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countdown < 1) {
                scheduler.shutdown();
                codeCanClick = true;
                actionButton.setText("重新获取");
                actionButton
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_button_selector));
            } else {
                if (msg.what == 0) {
                    countdown--;
                    actionButton.setText(countdown + "s");
                }
            }
        }
    };
    /**
     * Gates the action-button click forwarding. startCountdown clears it, and the handler sets it
     * again when the countdown ends.
     */
    private boolean codeCanClick = true;
    public CanChangeBackgroundButton actionButton;
    public ImageView editImage;
    private TextView inputText;
    public ImageView clearButton;
    /**
     * Seconds left in the current countdown. Only startCountdown sets it, and only the handler
     * decrements it.
     */
    private int countdown;

    private boolean clearable;
    private String buttonText;

    private View topLine;

    private View bottomLine;

    private ImageView inputImage;

    private ImageView eyesButton;

    private LinearLayout itemLayout;

    private ImageView leftIcon;

    /**
     * Tracks which transformation the password field currently uses, so the eye button can flip
     * between hidden and shown on each click.
     */
    private boolean passwordVisible;

    public static final int STYLE_NORMAL = 0; // 样式,正常的无按钮

    public static final int STYLE_ALTERNATE = 1; // 样式,带按钮的

    public static final int STYLE_NONE = 0; // 无线条

    private TextView skipInfoText;

    private TextView modifyText;

    private TextView rightMsgBottom;

    private TextView rightMsgTop;

    public LinearLayoutEditTextView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Reads the LinearLayoutEditText attributes once and sets visibility, text, colours, sizes and
     * listeners. Each view is configured independently, and the TypedArray is recycled at the end.
     * initView must run first, because every step below dereferences the views it looks up.
     */
    public LinearLayoutEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.LinearLayoutEditText);
        Drawable drawable = typedArray.getDrawable(R.styleable.LinearLayoutEditText_inputImage);
        // An image hides the name label, but the name block below makes it visible again whenever
        // inputName is non-empty. So with both attributes set, the image and the label both show.
        if (drawable == null) {
            inputImage.setVisibility(View.GONE);
        } else {
            inputImage.setImageDrawable(drawable);
            nameText.setVisibility(View.GONE);
        }

        String name = typedArray.getString(R.styleable.LinearLayoutEditText_inputName);
        if (TextUtils.isEmpty(name)) {
            nameText.setVisibility(View.GONE);
        } else {
            nameText.setText(name);
            nameText.setVisibility(View.VISIBLE);
            // getDimension returns pixels, while TextView.setTextSize(float) expects sp, so the
            // pixel value is converted back. The default of 15dp goes through dp to px to sp.
            float textSize = typedArray.getDimension(R.styleable.LinearLayoutEditText_inputNameSize,
                    DensityUtils.dpToPx(getContext(), 15f));
            float fontSize = DensityUtils.pxToSp(getContext(), textSize);
            nameText.setTextSize(fontSize);
            nameText.setTextColor(typedArray.getColor(
                    R.styleable.LinearLayoutEditText_inputNameColor,
                    getResources().getColor(R.color.text_color)));

            // Zero, which is also the default, keeps the width the layout gives the label. Any
            // other value becomes a fixed pixel width.
            float width = typedArray.getDimension(R.styleable.LinearLayoutEditText_inputNameWidth,
                    0);
            if (width != 0) {
                nameText.setWidth((int) width);
            }

        }

        // The hint also becomes the initial text of the read-only view, so a row switched to that
        // view shows something even before setInputText supplies a value.
        String hint = typedArray.getString(R.styleable.LinearLayoutEditText_inputHint);
        inputEditText.setHint(hint);
        inputText.setText(hint);
        String text = typedArray.getString(R.styleable.LinearLayoutEditText_inputText);

        inputEditText
                .setTextColor(typedArray.getColor(R.styleable.LinearLayoutEditText_inputTextColor,
                        getResources().getColor(R.color.deep_black_text_color_more)));
        inputText
                .setTextColor(typedArray.getColor(R.styleable.LinearLayoutEditText_inputTextColor,
                        getResources().getColor(R.color.deep_black_text_color_more)));

        // A non-empty inputText attribute switches the row to the read-only text view right away.
        // An empty one leaves the edit field showing.
        setInputText(text);
        float textSize = typedArray.getDimension(
                R.styleable.LinearLayoutEditText_inputTextSize,
                DensityUtils.dpToPx(getContext(), 15f));
        float fontSize = DensityUtils.pxToSp(getContext(), textSize);
        inputEditText.setTextSize(fontSize);
        inputText.setTextSize(fontSize);
        
        inputEditText.setHintTextColor(typedArray.getColor(
                R.styleable.LinearLayoutEditText_inputHintColor,
                getContext().getResources().getColor(R.color.hintTextColor)));
        buttonText = typedArray.getString(R.styleable.LinearLayoutEditText_inputButtonText);
        String buttonTextOnclick = typedArray
                .getString(R.styleable.LinearLayoutEditText_inputButtonTextClickable);

        // inputButtonText takes precedence. It shows the button with the inactive background and
        // does not call setCanClick. inputButtonTextClickable is used only when the first is
        // empty. If both are empty, the button is hidden.
        if (TextUtils.isEmpty(buttonText) && TextUtils.isEmpty(buttonTextOnclick)) {
            actionButton.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(buttonText)) {
                actionButton.setText(buttonText);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.confirm_input_blue_invalid));

            } else {
                if (!TextUtils.isEmpty(buttonTextOnclick)) {
                    actionButton.setText(buttonTextOnclick);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.blue_button_selector));
                    // LayoutParams widths are in raw pixels, so this is 120px, not a
                    // density-scaled value.
                    actionButton.getLayoutParams().width = 120;
                    actionButton.setCanClick(true);
                }
            }
        }
        itemLayout.setBackgroundColor(typedArray.getColor(
                R.styleable.LinearLayoutEditText_inputBackgroundColor, Color.WHITE));
        inputEditText.setBackgroundColor(typedArray.getColor(
                R.styleable.LinearLayoutEditText_inputBackgroundColor, Color.WHITE));

        // The clear button starts hidden. Focus, text changes and the button itself then keep it
        // shown only while the focused field holds text. Clicking it empties the field and hides
        // it again.
        clearable = typedArray.getBoolean(R.styleable.LinearLayoutEditText_inputClearable, false);
        if (clearable) {
            clearButton.setVisibility(View.GONE);
            inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(inputEditText.getText())) {
                            clearButton.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
            inputEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(s)) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            clearButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    inputEditText.setText("");
                    clearButton.setVisibility(View.GONE);
                }
            });
        } else {
            clearButton.setVisibility(View.GONE);
        }

        if (typedArray.getBoolean(R.styleable.LinearLayoutEditText_inputBottomLine, true)) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }

        if (typedArray.getBoolean(R.styleable.LinearLayoutEditText_inputTopLine, true)) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }

        // The field starts masked. The eye button is wired even when inputShowEyes hides it, so
        // showing it later makes it work at once.
        if (typedArray.getBoolean(R.styleable.LinearLayoutEditText_inputPassword, false)) {
            passwordVisible = false;
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            if (typedArray.getBoolean(R.styleable.LinearLayoutEditText_inputShowEyes, true)) {
                eyesButton.setVisibility(View.VISIBLE);
            } else {
                eyesButton.setVisibility(View.GONE);
            }
            eyesButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!passwordVisible) {
                        passwordVisible = true;
                        //设置EditText文本为可见的
                        inputEditText.setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                        eyesButton.setBackgroundDrawable(getResources().getDrawable(
                                R.mipmap.ptn_openeyes_et));
                    } else {
                        passwordVisible = false;
                        //设置EditText文本为隐藏的
                        inputEditText.setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                        eyesButton.setBackgroundDrawable(getResources().getDrawable(
                                R.mipmap.ptn_closeyes_et));
                    }
                    // Moves the cursor to the end of the text after the transformation changes. An
                    // empty field is skipped.
                    if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
                        inputEditText.setSelection(inputEditText.getText().toString().length());
                    }
                }
            });
        }

        // This only hides the edit field. Whether the read-only view appears depends on the layout
        // default or on setInputText having been called with a non-empty value.
        if (typedArray.getBoolean(R.styleable.LinearLayoutEditText_inputNotEditable, false)) {
            inputEditText.setVisibility(View.GONE);

        }

        // Applied after inputBackgroundColor, so a drawable replaces that colour on the item
        // layout, though the edit field keeps the colour.
        Drawable background = typedArray.getDrawable(R.styleable.LinearLayoutEditText_inputBackground);
        if (background != null) {
            itemLayout.setBackgroundDrawable(background);
        }

        // Defaults to 48dp. The pixel value is written straight into the existing layout params of
        // the item layout.
        float itemHeight = typedArray.getDimension(R.styleable.LinearLayoutEditText_inputHeight,
                DensityUtils.dpToPx(getContext(), 48F));
        itemLayout.getLayoutParams().height = (int) itemHeight;

        Drawable editImg = typedArray.getDrawable(R.styleable.LinearLayoutEditText_inputEditImage);
        if (editImg != null) {
            editImage.setImageDrawable(editImg);
            editImage.setVisibility(View.VISIBLE);
        }

        //其他信息一行，默认不显示
        String desInfo = typedArray.getString(R.styleable.LinearLayoutEditText_inputDesc);
        int desInfoColor = typedArray.getColor(R.styleable.LinearLayoutEditText_inputDescColor,
                getResources().getColor(R.color.text_color));
        if (TextUtils.isEmpty(desInfo)) {
            skipInfoText.setVisibility(View.GONE);
        } else {
            skipInfoText.setVisibility(View.VISIBLE);
            skipInfoText.setText(desInfo);
            skipInfoText.setTextColor(desInfoColor);
        }

        String msgTop = typedArray.getString(R.styleable.LinearLayoutEditText_inputRightMsgTop);
        if (TextUtils.isEmpty(msgTop)) {
            rightMsgTop.setVisibility(View.GONE);
        } else {
            rightMsgTop.setVisibility(View.VISIBLE);
            rightMsgTop.setText(msgTop);
        }

        String msgBottom = typedArray.getString(R.styleable.LinearLayoutEditText_inputRightMsgBottom);
        if (TextUtils.isEmpty(msgBottom)) {
            rightMsgBottom.setVisibility(View.GONE);
        } else {
            rightMsgBottom.setVisibility(View.VISIBLE);
            rightMsgBottom.setText(msgBottom);
        }

        // Only value 1 changes alignment, to right and vertically centred, on both the edit and
        // read-only views. Any other value keeps the layout gravity.
        int gravityPos = typedArray.getInt(R.styleable.LinearLayoutEditText_inputGravity, 0);
        if (gravityPos == 1) {
            inputEditText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            inputText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        typedArray.recycle();
    }

    /**
     * Inflates only and reads no attributes, so every view keeps the visibility and text the
     * layout file gives it.
     */
    public LinearLayoutEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void addTextWatcher(TextWatcher watcher) {
        inputEditText.addTextChangedListener(watcher);
    }

    public void setCodeCanClick(boolean b) {
        codeCanClick = b;
    }

    /**
     * A null listener is ignored and leaves any earlier click listener in place. Clicks are
     * forwarded only while codeCanClick is true, so the flag passed on is always true.
     */
    public void setButtonOnClickListener(final ButtonOnClickListener listener) {
        if (listener != null) {
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (codeCanClick) {
                        listener.onButtonClick(v, codeCanClick);
                    }
                }
            });
        }
    }

    public void setHint(String hint) {

        if (!TextUtils.isEmpty(hint)) {
            inputEditText.setHint(hint);
        }

    }

    /**
     * Redirects to the inner edit field, replacing whatever focus listener is installed there,
     * including the one a clearable row sets up in the constructor.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        inputEditText.setOnFocusChangeListener(listener);
    }

    public void clearInput() {
        inputEditText.setText("");
    }

    /**
     * An empty initialText does nothing. Otherwise the button is disabled, and ticks start
     * immediately and repeat every second. Each call creates a new single-thread executor and
     * stores it in scheduler, which the handler shuts down once the count drops below 1.
     */
    public void startCountdown(String initialText, int time) {
        if (!TextUtils.isEmpty(initialText)) {
            codeCanClick = false;
            countdown = time;
            buttonText = initialText;
            actionButton.setTag(actionButton.getText());
            actionButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.confirm_input_blue_invalid));
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // 第二个参数为首次执行的延时时间，第三个参数为定时执行的间隔时间
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    countdownHandler.sendEmptyMessage(0);
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    public void showTextView() {
        inputEditText.setVisibility(View.GONE);
        inputText.setVisibility(View.VISIBLE);
    }

    public void setInputText(String inputTextName) {
        applyInputText(inputTextName, false, null);
    }

    public void setRightMsgBottom(String msg) {
        rightMsgBottom.setText(msg);
    }

    public String getRightMsgBottom() {
        return rightMsgBottom.getText().toString();
    }

    public void setRightMsgTop(String msg) {
        rightMsgTop.setText(msg);
    }

    /**
     * A non-empty text fills the read-only view and swaps it in for the edit field. In modify
     * mode, the read-only view shrinks to its content so the modify label can sit beside it. The
     * label appears only when modifyLabel is non-empty, but its click listener is attached either
     * way. Clicking it empties the edit field and shows it again in place of the read-only view.
     */
    public void applyInputText(String inputTextName, boolean isModify, String modifyLabel) {
        if (!TextUtils.isEmpty(inputTextName)) {
            inputText.setText(inputTextName);
            showTextView();
        }
        if (isModify) {
            // Weight 0 together with WRAP_CONTENT stops the text view from taking the row's spare
            // width.
            LayoutParams params = (LayoutParams) inputText.getLayoutParams();
            params.width = LayoutParams.WRAP_CONTENT;
            params.weight = 0;
            inputText.setLayoutParams(params);
            if (!TextUtils.isEmpty(modifyLabel)) {
                modifyText.setVisibility(View.VISIBLE);
                modifyText.setText(modifyLabel);
            }

            modifyText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清空编辑框并切换为可编辑状态
                    modifyText.setVisibility(View.GONE);
                    inputEditText.setText("");
                    inputEditText.setVisibility(View.VISIBLE);
                    inputText.setVisibility(View.GONE);
                }
            });

        } else {
            modifyText.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the layout into this view and caches every child. All three constructors call this
     * first, because every other method assumes these fields are set.
     */
    private void initView(Context context) {
        View conView = LayoutInflater.from(context).inflate(R.layout.linearlayout_edittext_item,
                this);
        inputEditText = (EditText) conView.findViewById(R.id.input_value);
        nameText = (TextView) conView.findViewById(R.id.input_name);
        inputImage = (ImageView) conView.findViewById(R.id.input_image);
        actionButton = (CanChangeBackgroundButton) conView.findViewById(R.id.input_button);
        itemLayout = (LinearLayout) conView.findViewById(R.id.input_item);
        topLine = conView.findViewById(R.id.line_top);
        bottomLine = conView.findViewById(R.id.line_bottom);
        clearButton = (ImageView) conView.findViewById(R.id.input_cancel);
        editImage = (ImageView) conView.findViewById(R.id.input_edit_image);
        inputText = (TextView) conView.findViewById(R.id.input_text);
        rightMsgBottom = (TextView) conView.findViewById(R.id.tv_right_msg_bottom);
        rightMsgTop = (TextView) conView.findViewById(R.id.tv_right_msg_top);
        skipInfoText = (TextView) conView.findViewById(R.id.skip_info);
        eyesButton = (ImageView) conView.findViewById(R.id.input_eyes);
        leftIcon = (ImageView) conView.findViewById(R.id.input_left_icon);
        modifyText = (TextView) conView.findViewById(R.id.tv_modify);
    }

    /**
     * Makes the left icon visible before handing the URL to ImageUtils.loadImage, so the slot
     * shows even before any image arrives.
     */
    public void setInputLeftIcon(String url) {
        leftIcon.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(leftIcon, url);
    }

    /**
     * Reads whichever of the two text views is visible, checking the edit field first, and trims
     * the result. If neither is visible it returns an empty string.
     */
    public String getText() {
        if (inputEditText.getVisibility() == View.VISIBLE) {
            return inputEditText.getText().toString().trim();
        } else if (inputText.getVisibility() == View.VISIBLE) {
            return inputText.getText().toString().trim();
        }

        return "";

    }

    /**
     * Writes only to the edit field. The read-only view set by setInputText and getText's fallback
     * are not touched.
     */
    public void setText(String text) {
        inputEditText.setText(text);
    }

    public void setSkipInfo(String skipInfo) {
        skipInfoText.setText(skipInfo);
        skipInfoText.setVisibility(View.VISIBLE);
    }

    /**
     * Also makes the description line visible, even if no text has been set yet.
     */
    public void setSkipInfoColor(int color) {
        skipInfoText.setTextColor(color);
        skipInfoText.setVisibility(View.VISIBLE);
    }

    public void setSkipInfo(Spanned skipInfo) {
        skipInfoText.setText(skipInfo);
        skipInfoText.setVisibility(View.VISIBLE);
    }

    public void setImageView(Bitmap bitmap) {
        setImageBitmap(bitmap, null);
    }

    /**
     * A null bitmap hides the image. A null listener keeps any earlier click listener on it.
     */
    public void setImageBitmap(Bitmap bitmap, OnClickListener listener) {
        if (bitmap == null) {
            editImage.setVisibility(View.GONE);
        } else {
            editImage.setImageBitmap(bitmap);
            editImage.setVisibility(View.VISIBLE);
            if (listener != null) {
                editImage.setOnClickListener(listener);
            }
        }
    }

    public void setInputType(int type) {
        inputEditText.setInputType(type);
    }

    public void setInputButtonVisibility(int visibility) {
        actionButton.setVisibility(visibility);
    }

    /**
     * Receives action-button clicks forwarded by setButtonOnClickListener.
     */
    public interface ButtonOnClickListener {
        void onButtonClick(View v, boolean codeCanClick);
    }
}
