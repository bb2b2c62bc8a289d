/*
 * Shows a grid or list of menu entries, each with an icon and a title. The type given at
 * construction picks one row layout for every item. Taps are passed to an optional listener with
 * the row position. It also takes drag callbacks through ItemTouchHelpAdapter, but it only
 * animates moves.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.domain.CenterMenu;
import com.draromex.help.ItemTouchHelpAdapter;
import com.draromex.help.OnRecyclerItemClickListener;

import java.util.List;

public class MyCenterMenuRecyclerViewAdapter extends RecyclerView.Adapter implements ItemTouchHelpAdapter{

    /**
     * Layout selectors passed as the constructor's type.
     */
    public static final int TYPE_SHARE = 10;
    public static final int TYPE_ACCOUNT = 11;
    public static final int TYPE_LOAN = 12;
    public static final int TYPE_INCOME = 13;

    List<CenterMenu> menus;
    private int type;

    public MyCenterMenuRecyclerViewAdapter(int type, List<CenterMenu> menus) {
        this.type = type;
        this.menus = menus;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((MyCenterHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * The type is fixed for the adapter's lifetime, so the viewType argument is ignored. An
     * unknown type, for example 0, falls back to the income layout. Each layout must contain the
     * img and title ids that MyCenterHolder binds.
     */
    public MyCenterHolder createHolder(ViewGroup viewGroup, int i) {
        MyCenterHolder holder = null;
        if (type == TYPE_INCOME) {
            holder = new MyCenterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_income, viewGroup, false));
        } else if (type == TYPE_SHARE) {
            holder = new MyCenterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share, viewGroup, false));
        } else if (type == TYPE_LOAN) {
            holder = new MyCenterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_loan_center_menu, viewGroup, false));
        } else if (type == TYPE_ACCOUNT) {
            holder = new MyCenterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_account_menu, viewGroup, false));
        } else {
            holder = new MyCenterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_income, viewGroup, false));
        }
        return holder;
    }

    public void bindViewHolder(MyCenterHolder holder, final int position) {

        CenterMenu item = menus.get(position);
        holder.img.setImageResource(item.getImageResId());
        holder.title.setText(item.getTitle());

        // The position is captured at bind time. If rows move without being rebound, the listener
        // still receives the old position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return menus.size();
    }

    class MyCenterHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.title)
        TextView title;

        public MyCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnRecyclerItemClickListener itemClickListener;

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only tells the RecyclerView that the row moved. The menus list itself is not reordered here,
     * so getItemCount and later binds still follow the list's own order.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Swipe dismissal has no effect: nothing is removed or notified.
     */
    @Override
    public void onItemDismiss(int position) {
    }
}
