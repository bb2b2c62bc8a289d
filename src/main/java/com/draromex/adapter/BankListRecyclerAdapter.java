/*
 * Shows a list of banks as rows with an icon, a name and a description, and reports row taps to an
 * optional OnRecyclerItemClickListener. The list is the caller's own reference. The listener can
 * be set or replaced at any time, because the click handler reads the field when the tap happens,
 * not when the row is bound.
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
import com.draromex.domain.Bank;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.util.ImageUtils;

import java.util.List;

public class BankListRecyclerAdapter extends RecyclerView.Adapter<BankListRecyclerAdapter.ViewHolder> {
    List<Bank> bankList;
    /**
     * Null until setItemClickListener is called; taps are ignored while it is null.
     */
    private OnRecyclerItemClickListener itemClickListener;

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BankListRecyclerAdapter(List<Bank> bankList) {
        this.bankList = bankList;
    }

    @Override
    public BankListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Bank bank = bankList.get(position);
        // A new handler is attached on every bind and replaces the one left by the item this
        // holder showed before. It reports the position captured at this bind, together with the
        // tapped view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.bankDesc.setText(bank.getContent());
        // The icon is loaded through ImageUtils.loadImage from the bank's icon value, while the
        // two text fields are set directly.
        ImageUtils.loadImage(holder.bankIcon, bank.getIcon());
        holder.bankName.setText(bank.getName());
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bank_icon)
        ImageView bankIcon;
        @Bind(R.id.bank_name)
        TextView bankName;
        @Bind(R.id.bank_desc)
        TextView bankDesc;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
