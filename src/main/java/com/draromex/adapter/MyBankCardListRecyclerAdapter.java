/*
 * Shows the user's bank cards, one per row. Each row gets the bank icon, name, number, type and
 * holder name, on a background tinted with the card's own colour. The card list can be swapped
 * through setCards. Row taps are passed to an optional listener together with the row position.
 */
package com.draromex.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.domain.BankCardSimple;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.util.ImageUtils;

import java.util.List;

public class MyBankCardListRecyclerAdapter extends RecyclerView.Adapter {

    List<BankCardSimple> cards;

    public MyBankCardListRecyclerAdapter(List<BankCardSimple> cards) {
        this.cards = cards;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
     */
    public ViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bank_main, viewGroup, false));
    }

    public void bindViewHolder(ViewHolder viewHolder, final int position) {

        final BankCardSimple item = cards.get(position);
        // The position is captured when the row is bound. The listener therefore gets the position
        // the row had at its last bind. When no listener is set, taps are ignored.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
        String iconUrl = item.getIcon_white();
        ImageUtils.loadImage(viewHolder.bankIcon, iconUrl);
        //bankName
        viewHolder.bankName.setText(item.getBank_name());
        //cardNumber
        viewHolder.cardNumber.setText(item.getCard_no());
        //bankCardType
        viewHolder.cardType.setText(item.getCard_type());
        //userName
        viewHolder.username.setText(item.getUser_name());
        //bGColor
        GradientDrawable drawable = (GradientDrawable) viewHolder.relativeLayout.getBackground().mutate();
        // mutate() gives this row its own drawable state, so tinting one card does not recolour
        // other rows that share the same background resource. The background must be a
        // GradientDrawable or the cast fails. A colour string must be in a form Color.parseColor
        // accepts, such as "#RRGGBB". A null or empty colour falls back to the default bank
        // background colour.
        if (!TextUtils.isEmpty(item.getColor())) {
            drawable.setColor(Color.parseColor(item.getColor()));
        } else {
            drawable.setColor(viewHolder.username.getResources().getColor(R.color.bank_background_default));
        }
    }


    /**
     * Replaces the list reference, not its contents, then redraws every row. The list must not be
     * null, because getItemCount calls size() on it.
     */
    public void setCards(List<BankCardSimple> list) {
        cards = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bank_icon)
        ImageView bankIcon;
        @Bind(R.id.bank_name)
        TextView bankName;
        @Bind(R.id.card_type)
        TextView cardType;
        @Bind(R.id.username)
        TextView username;
        @Bind(R.id.card_number)
        TextView cardNumber;
        @Bind(R.id.rl_box)
        RelativeLayout relativeLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnRecyclerItemClickListener itemClickListener;

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
