/*
 * Shows a list of banks as rows with the bank name, the single-transaction limit and the daily
 * limit, both limits converted to units of ten thousand. The adapter keeps the caller's list
 * reference and reads it on every bind and count, so changes to that list appear once the
 * RecyclerView is notified. ViewHolder fills its three text views through ButterKnife when it is
 * constructed.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.domain.Bank;
import com.draromex.util.InterestCalculator;

import java.util.List;

public class BankLimitRecyclerAdapter extends RecyclerView.Adapter<BankLimitRecyclerAdapter.ViewHolder> {
    /**
     * Shared with the caller and not copied; getItemCount and onBindViewHolder read it directly.
     */
    List<Bank> bankList;

    public BankLimitRecyclerAdapter(List<Bank> bankList) {
        this.bankList = bankList;
    }


    @Override
    public BankLimitRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_limit, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bank bank = bankList.get(position);
        // Even positions get white and odd positions get the background colour, giving alternating
        // stripes. Both branches set a colour, so a recycled row never keeps the stripe of the
        // item it showed before.
        if (position % 2 == 0){
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.white));
        }else {
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.background));
        }
        holder.bankName.setText(bank.getName());
        // Dividing by 10000.0 forces floating-point arithmetic, so a limit of 15000 becomes 1.5
        // instead of 1, and 50000 becomes 5.0 before formatOptionalDecimals formats it and the 万
        // suffix is added.
        holder.bankDayLimit.setText(InterestCalculator.formatOptionalDecimals(bank.getOneday_money() / 10000.0) + "万");
        holder.bankSecondLimit.setText(InterestCalculator.formatOptionalDecimals(bank.getSingle_money() / 10000.0) + "万");
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bank_name)
        TextView bankName;
        @Bind(R.id.bank_day_limit)
        TextView bankDayLimit;
        @Bind(R.id.bank_second_limit)
        TextView bankSecondLimit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
