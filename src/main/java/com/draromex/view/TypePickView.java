/*
 * Builds a pick list from ChooseType entries and shows it in a dialog. initView inflates one
 * content view and adds a TextView per entry, using the entry's id as the view id, with a divider
 * after each. show moves that same content view into a dialog. A click copies the item's text and
 * id into a new ChooseType, highlights it, writes the name into the linked
 * LinearLayoutEditTextView if one is set, notifies the callback and cancels the dialog. The linked
 * view's dropdown icon is swapped on show and swapped back on dismiss.
 */
package com.draromex.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draromex.R;
import com.draromex.domain.ChooseType;
import com.draromex.util.DensityUtils;
import com.draromex.util.ShowAnimationDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型选择控件，在弹出的对话框中列出可选项
 */
public class TypePickView extends LinearLayout implements DialogInterface.OnDismissListener, View.OnClickListener {

    private View contentView;

    private SelectDialog dialog;

    private LinearLayoutEditTextView editView;

    private OnChooseCallback chooseCallback;

    private List<ChooseType> types;

    /**
     * Holds the items in the same order as types, so setGravity and setChooseColor can reach every
     * item.
     */
    private List<TextView> menuItems = new ArrayList<>();

    private ChooseType chooseType;

    /**
     * 标题和选项的对齐方式
     */
    private int gravity;
    private LinearLayout pickLayout;
    private TextView titleView;

    public TypePickView(@NonNull Context context, @NonNull List<ChooseType> list) {
        this(context, list, Gravity.CENTER);
    }

    public TypePickView(@NonNull Context context, @NonNull List<ChooseType> types, int gravity) {
        super(context);
        this.gravity = gravity;
        this.types = types;
        initView(context);
    }


    /**
     * Does not call super, so only the title and the items are realigned, not this layout's own
     * children.
     */
    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
        titleView.setGravity(gravity);
        for (TextView itemView : menuItems) {
            itemView.setGravity(gravity);
        }
    }

    private void initView(Context context) {
        // attachToRoot is false, so contentView never becomes a child of this view; it is shown
        // only inside the dialog.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_type_pick, this, false);
        pickLayout = (LinearLayout) contentView.findViewById(R.id.ll_view_pick);
        titleView = (TextView) contentView.findViewById(R.id.title);
        titleView.setGravity(gravity);

        for (ChooseType type : types) {
            TextView itemView = createItemView(context, type);
            menuItems.add(itemView);
            itemView.setOnClickListener(this);
            pickLayout.addView(itemView);
            // A divider follows every item, including the last one.
            View line = LayoutInflater.from(context).inflate(R.layout.line_view, this, false);
            pickLayout.addView(line);
            // Read after addView, which gives the item default LinearLayout params, so these can
            // be edited in place. Each item becomes full width and 44dp tall, with 15dp margins on
            // each side.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            params.height = DensityUtils.dpToPx(44);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.leftMargin = DensityUtils.dpToPx(15);
            params.rightMargin = DensityUtils.dpToPx(15);
            itemView.setGravity(gravity);
        }

    }

    public void setLinearLayoutEditTextView(LinearLayoutEditTextView editView) {
        this.editView = editView;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (editView != null) {
            editView.setImageView(BitmapFactory.decodeResource(getResources(), R.mipmap.btn_dropdown_n));
        }
    }

    private TextView createItemView(Context context, ChooseType type) {
        TextView view = new TextView(context);
        view.setText(type.getName());
        // setChooseColor and onClick find the entry through this id, so entries that share an id
        // are highlighted together.
        view.setId(type.getId());
        view.setTextSize(15);
        view.setTextColor(getResources().getColor(R.color.deep_black_text_color_more));
        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.linear_layout_menu_selector));
        return view;
    }


    public void show(Activity activity) {
        // contentView is reused on every show, and a view may have only one parent, so it is
        // detached from the previous dialog's container before being added again.
        ViewParent parent = contentView.getParent();
        if (parent != null) {
            ViewGroup vg = (ViewGroup) parent;
            vg.removeView(contentView);
        }

        dialog = ShowAnimationDialogUtil.showCustomDialog(activity, contentView);
        dialog.setOnDismissListener(this);
        if (editView != null) {
            editView.setImageView(BitmapFactory.decodeResource(getResources(), R.mipmap.btn_dropdown_h));
        }
    }

    /**
     * Clearing the field makes a second dismiss call do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void setChooseCallback(OnChooseCallback callback) {
        this.chooseCallback = callback;
    }

    @Override
    public void onClick(View view) {

        // A fresh object is made on each click; only the name and id are carried over, not the
        // instance from types.
        chooseType = new ChooseType();

        TextView textView = (TextView) view;
        chooseType.setName(textView.getText().toString());
        chooseType.setId((view.getId()));

        setChooseColor(textView.getId());

        if (editView != null) {
            editView.setInputText(textView.getText().toString());
        }

        if (chooseCallback != null) {
            chooseCallback.onChoose(chooseType);
        }

        dismiss();
    }

    /**
     * Needs a non-null chooseType. Unlike a click, it neither calls the callback nor closes the
     * dialog.
     */
    public void setChooseType(ChooseType chooseType) {
        this.chooseType = chooseType;

        setChooseColor(chooseType.getId());

        if (editView != null) {
            editView.setInputText(chooseType.getName());
        }
    }

    /**
     * 选中项显示主题色，其他全部变成默认颜色
     */
    public void setChooseColor(int resId) {

        // If resId matches no item, every item goes back to the default colour.
        for (TextView view : menuItems) {
            if (view.getId() == resId) {
                view.setTextColor(getResources().getColor(R.color.primary));
            } else {
                view.setTextColor(getResources().getColor(R.color.deep_black_text_color_more));
            }
        }
    }

    public interface OnChooseCallback {
        void onChoose(ChooseType chooseType);
    }
}
