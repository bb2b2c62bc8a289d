/*
 * Builds a menu row from an inflated layout: an optional left image, a title, a message, an
 * optional toggle, an optional arrow, and top and bottom dividers that can each be full width or
 * gapped. Only the two-argument constructor applies the LinearLayoutMenu XML attributes: text,
 * colours, sizes, which optional parts show, the divider style and a fixed row height. The other
 * constructors only inflate. Afterwards, callers update text, icons and toggle state through the
 * setters.
 */
package com.draromex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.draromex.R;
import com.draromex.util.DensityUtils;

/**
 * 菜单CustomView,文字菜单<br>
 */
public class LinearLayoutMenu extends LinearLayout {
    /**
     * Bottom divider styles are 0, 1 and 5, and top styles are 2, 3 and 4. Each attribute is
     * compared only against its own group, so for example a top value of 0 matches nothing.
     */
    public static final int LINE_STYLE_FILL = 0; // 实心线条，充满底部
    public static final int LINE_STYLE_GAP = 1; // 虚心线条，空余左右
    public static final int TOP_LINE_STYLE_FILL = 2; // 上部实心线条
    public static final int TOP_LINE_STYLE_GAP = 3; // 上部虚心线条
    public static final int LINE_STYLE_NONE = 5; // 底部线条全部隐藏不显示
    public static final int TOP_LINE_STYLE_NONE = 4; // 上部线条全部隐藏不显示
    public boolean menuSelected;
    public boolean menuEnabled;

    private LinearLayout menuLayout;
    private View upFillLine;
    private View upGapLine;
    private View downFillLine;
    private View downGapLine;
    private ImageView leftImage;
    private ImageView arrowImage;
    private TextView titleText;
    private TextView msgText;
    private ToggleButton toggleButton;

    public boolean isToggleChecked() {
        return toggleButton.isChecked();
    }

    /**
     * Setting a resource also makes the left image visible, even if the layout had hidden it.
     */
    public void setLeftImage(int resID) {
        leftImage.setImageResource(resID);
        leftImage.setVisibility(View.VISIBLE);
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public LinearLayoutMenu(Context context) {
        super(context);
        initView(context);
    }

    public void setMsg(String msg) {
        if (msgText != null) {
            msgText.setText(msg);
        }
    }

    public void setMsgColor(int color) {
        msgText.setTextColor(color);
    }

    public void setMsg(Spanned msg) {
        if (msgText != null) {
            msgText.setText(msg);
        }
    }

    /**
     * Returns the trimmed message, or an empty string when the message view was not found.
     */
    public String getMsg() {
        if (msgText != null) {
            return msgText.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * Every attribute is read once here and the TypedArray is recycled at the end. initView must
     * run first, because each step dereferences the inflated views.
     */
    public LinearLayoutMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutMenu);
        Drawable arrowDrawable = typedArray.getDrawable(R.styleable.LinearLayoutMenu_menuArrow);
        if (arrowDrawable != null) {
            arrowImage.setImageDrawable(arrowDrawable);
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.GONE);
        }
        // Title and message sizes come back from getDimension in pixels and are converted to sp,
        // because setTextSize(float) expects sp. Both default to 15dp.
        titleText.setText(typedArray.getString(R.styleable.LinearLayoutMenu_menuTitle));
        titleText.setTextColor(typedArray.getColor(R.styleable.LinearLayoutMenu_menuTitleColor,
                getResources().getColor(R.color.deep_black_text_color_more)));
        float textSize = typedArray
                .getDimension(R.styleable.LinearLayoutMenu_menuTitleSize, DensityUtils.dpToPx(context,
                        15f));
        float fontSize = DensityUtils.pxToSp(context, textSize);
        titleText.setTextSize(fontSize);

        msgText.setText(typedArray.getString(R.styleable.LinearLayoutMenu_menuMsg));
        msgText.setTextColor(typedArray.getColor(R.styleable.LinearLayoutMenu_menuMsgColor,
                getResources().getColor(R.color.deep_black_text_color_more)));
        float hintTextSize = typedArray.getDimension(R.styleable.LinearLayoutMenu_menuMsgSize,
                DensityUtils.dpToPx(context, 15f));
        float hintFontSize = DensityUtils.pxToSp(context, hintTextSize);
        msgText.setTextSize(hintFontSize);

        // Without an arrow, the message gets a 15dp right margin so it does not touch the row's
        // right edge.
        if (arrowDrawable == null) {
            LayoutParams layoutParams = (LayoutParams) msgText.getLayoutParams();
            layoutParams.rightMargin = DensityUtils.dpToPxInt(context, 15);
            msgText.setLayoutParams(layoutParams);
        }
        // The toggle is shown only when a drawable is given. Otherwise it keeps the visibility
        // from the layout.
        Drawable toggleDrawable = typedArray.getDrawable(R.styleable.LinearLayoutMenu_menuToggle);
        if (toggleDrawable != null) {
            toggleButton.setVisibility(View.VISIBLE);
            toggleButton.setBackgroundDrawable(toggleDrawable);
        }

        // Defaults are LINE_STYLE_FILL for the bottom and TOP_LINE_STYLE_FILL for the top, so both
        // full-width lines show unless the attributes say otherwise.
        int bottomLineStyle = typedArray.getInt(R.styleable.LinearLayoutMenu_menuBottomLine, LINE_STYLE_FILL);
        int topLineStyle = typedArray
                .getInt(R.styleable.LinearLayoutMenu_menuTopLine, TOP_LINE_STYLE_FILL);

        // A value outside 0, 1 and 5 matches no branch and leaves both bottom lines as the layout
        // sets them.
        if (bottomLineStyle == LINE_STYLE_FILL) {
            downFillLine.setVisibility(View.VISIBLE);
            downGapLine.setVisibility(View.GONE);
        } else if (bottomLineStyle == LINE_STYLE_GAP) {
            downFillLine.setVisibility(View.GONE);
            downGapLine.setVisibility(View.VISIBLE);
        } else if (bottomLineStyle == LINE_STYLE_NONE) {
            downFillLine.setVisibility(View.GONE);
            downGapLine.setVisibility(View.GONE);
        }

        // A value outside 2, 3 and 4 matches no branch and leaves both top lines as the layout
        // sets them.
        if (topLineStyle == TOP_LINE_STYLE_FILL) {
            upFillLine.setVisibility(View.VISIBLE);
            upGapLine.setVisibility(View.GONE);
        } else if (topLineStyle == TOP_LINE_STYLE_GAP) {
            upFillLine.setVisibility(View.GONE);
            upGapLine.setVisibility(View.VISIBLE);
        } else if (topLineStyle == TOP_LINE_STYLE_NONE) {
            upFillLine.setVisibility(View.GONE);
            upGapLine.setVisibility(View.GONE);
        }

        Drawable leftDrawable = typedArray.getDrawable(R.styleable.LinearLayoutMenu_menuLeftImage);
        if(leftDrawable!=null){
            leftImage.setVisibility(View.VISIBLE);
            leftImage.setImageDrawable(leftDrawable);
        }
         
        // Although the variable is called minHeight, it is written as the fixed height of the menu
        // layout. The default is 44dp in pixels.
        float minHeight = typedArray.getDimension(R.styleable.LinearLayoutMenu_menuHeight,
                DensityUtils.dpToPxInt(context, 44));
        ViewGroup.LayoutParams params = menuLayout.getLayoutParams();
        params.height = (int) minHeight;
        menuLayout.setLayoutParams(params);

        typedArray.recycle();

    }

    /**
     * Inflates only and applies no attributes, so the row keeps the layout's own defaults.
     */
    public LinearLayoutMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setToggleOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        toggleButton.setOnCheckedChangeListener(listener);
    }


    public void setToggleChecked(boolean checked) {
        toggleButton.setChecked(checked);
        
    }
    public void setToggleClickable(boolean clickable) {
        toggleButton.setClickable(clickable);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * A null arrow makes it INVISIBLE, so it still takes up its space, whereas the constructor
     * uses GONE when no arrow attribute is given.
     */
    public void setArrow(Drawable arrowDrawable) {
        if (arrowDrawable == null) {
            arrowImage.setVisibility(View.INVISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            arrowImage.setImageDrawable(arrowDrawable);
        }
    }

    /**
     * Inflates the row layout into this view and caches each child. Every constructor calls this
     * before any other method can use these fields.
     */
    private void initView(Context context) {
        View conView = LayoutInflater.from(context).inflate(R.layout.linearlayout_menu_item, this);
        titleText = (TextView) conView.findViewById(R.id.title);
        msgText = (TextView) conView.findViewById(R.id.msg);
        arrowImage = (ImageView) conView.findViewById(R.id.image);
        upFillLine = conView.findViewById(R.id.line_up_fill);
        upGapLine = conView.findViewById(R.id.line_up_gap);
        downFillLine = conView.findViewById(R.id.line_down_fill);
        downGapLine = conView.findViewById(R.id.line_down_gap);
        toggleButton = (ToggleButton) conView.findViewById(R.id.tog_bt);
        leftImage = (ImageView) conView.findViewById(R.id.img);
        menuLayout = (LinearLayout) conView.findViewById(R.id.ll_menu);
    }
}
