/*
 * Lists bank cards for selection in a RecyclerView. onCreateViewHolder inflates the bank item
 * layout and wraps it in a holder bound with Butter Knife, and onBindViewHolder fills that holder
 * from the card at the same position. Taps go to the listener set through setOnItemClickListener,
 * if one is set.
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
import com.draromex.domain.BankCardSimple;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.util.ImageUtils;

import java.util.List;

public class RechargeBankListRecyclerAdapter extends RecyclerView.Adapter {

    List<BankCardSimple> bankCards;
    private OnRecyclerItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces this adapter's ViewHolder.
        this.bindViewHolder((RechargeBankListRecyclerAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createBankViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public RechargeBankListRecyclerAdapter(List<BankCardSimple> bankCards) {
        this.bankCards = bankCards;
    }


    public RechargeBankListRecyclerAdapter.ViewHolder createBankViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
        return new RechargeBankListRecyclerAdapter.ViewHolder(v);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        final BankCardSimple bankCard = bankCards.get(position);
        // The position is captured when the row is bound, so the listener gets the index from bind
        // time. With no listener set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        holder.bankDesc.setText(bankCard.getTip_content());
        ImageUtils.loadImage(holder.bankIcon, bankCard.getIcon());
        // Shows the bank name and card type, then the last four characters of the card number, so
        // a number ending in 5678 gives (尾号5678). A number shorter than four characters makes
        // substring throw StringIndexOutOfBoundsException.
        holder.bankName.setText(bankCard.getBank_name() + bankCard.getCard_type() + "(尾号" + bankCard.getCard_no().substring(bankCard.getCard_no().length() - 4)
                + ")");
        // Both branches are needed because a recycled holder keeps the visibility set for an
        // earlier card.
        if (bankCard.isChoose())
            holder.choose.setVisibility(View.VISIBLE);
        else
            holder.choose.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return bankCards.size();
    }

    /**
     * The fields are filled by ButterKnife.bind from the matching ids in item_bank.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bank_icon)
        ImageView bankIcon;
        @Bind(R.id.bank_name)
        TextView bankName;
        @Bind(R.id.bank_desc)
        TextView bankDesc;
        @Bind(R.id.choose)
        ImageView choose;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
