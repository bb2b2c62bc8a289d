/*
 * Base adapter that shows a list of items followed by a single footer row holding a text view.
 * Subclasses supply the item layout id, create their own holder and bind item rows. This class
 * chooses the view type, inflates the layout and routes each position either to the footer or to
 * bindItemViewHolder. The footer's text view is known only after the footer has been bound once,
 * so setFooterText and hideFooter do nothing before then. A footer click listener set earlier is
 * stored and attached at the next footer bind.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draromex.R;

import java.util.List;

public abstract class CommonRecyclerViewAdapter<T extends RecyclerView.ViewHolder, A> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    /**
     * The caller's list, read directly; getItemCount adds one footer row to its size, so it must
     * not be null.
     */
    protected List<A> items;
    protected OnItemClickListener itemClickListener;
    /**
     * Taken from the footer holder in onBindViewHolder; it stays null until the footer row is
     * bound.
     */
    private TextView footerText;
    private View.OnClickListener footerClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public TextView getFooterText() {
        return footerText;
    }

    /**
     * 更新文案
     *
     * @param footerStr
     */
    public void setFooterText(String footerStr) {
        if (footerText != null) {
            footerText.setText(footerStr);
        }
    }

    /**
     * 增加点击事件
     *
     * @param listener
     */
    public void setFooterClickListener(View.OnClickListener listener) {
        // Kept in a field as well as applied, so that a footer bound later still receives it.
        footerClickListener = listener;
        if (footerText != null) {
            footerText.setOnClickListener(listener);
        }
    }

    /**
     * 隐藏footer
     */
    public void hideFooter() {
        if (footerText != null) {
            footerText.setVisibility(View.GONE);
        }
    }


    public List<A> getItems() {
        return items;
    }

    public abstract int getItemLayoutId();

    @Override
    public int getItemCount() {
        // For 3 items this returns 4: positions 0 to 2 are items and position 3 is the footer. An
        // empty list still shows the footer alone.
        return 1 + items.size();//添加尾部文字item
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With 3 items, position 3 gives 3 + 1 == 4, so
        // TYPE_FOOTER, and positions 0 to 2 give TYPE_ITEM.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    public CommonRecyclerViewAdapter(List<A> items) {
        this.items = items;
    }

    public CommonRecyclerViewAdapter(List<A> items, OnItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        // The footer uses a fixed layout. Every other view type uses the subclass's layout and the
        // subclass's createViewHolder, which also receives the view type.
        if (viewType == TYPE_FOOTER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_footer, parent, false);
            holder = new FooterViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
            holder = createViewHolder(v, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterViewHolder) {
            // Each footer bind replaces footerText with this holder's view, so later setFooterText
            // and hideFooter calls act on the footer view bound most recently.
            footerText = ((FooterViewHolder) holder).footerText;
            if (footerClickListener != null) {
                footerText.setOnClickListener(footerClickListener);

            }
        } else if (items.size() > position) {
            bindItemViewHolder(holder, position);
        }
    }

    public abstract T createViewHolder(View v, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Holder for the footer row; it finds its text view by R.id.footer without ButterKnife.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerText = (TextView) itemView.findViewById(R.id.footer);
        }
    }


    /**
     * Callback given the tapped view and its position; this class only stores it, for subclasses
     * to use.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
