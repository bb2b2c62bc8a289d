/*
 * Shows a repayment schedule as a RecyclerView list, one row per repayment with its amount, period
 * number and type. onCreateViewHolder inflates the repayment item and binds its text views with
 * Butter Knife, and onBindViewHolder reads the repayment at that position. setRepayments swaps in
 * a new list and redraws every row.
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
import com.draromex.domain.TenderRepayment;

import java.util.List;

public class RepaymentRecyclerViewAdapter extends RecyclerView.Adapter {
    List<TenderRepayment> repayments;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RepaymentHolder instances.
        this.bindViewHolder((RepaymentRecyclerViewAdapter.RepaymentHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createRepaymentHolder(parent, viewType);
    }

    public RepaymentRecyclerViewAdapter(List<TenderRepayment> repayments) {
        this.repayments = repayments;
    }

    class RepaymentHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.number_of_times)
        TextView numberOfTimes;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.money)
        TextView money;

        public RepaymentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public RepaymentRecyclerViewAdapter.RepaymentHolder createRepaymentHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repayment, parent, false);
        return new RepaymentHolder(v);
    }

    public void bindViewHolder(RepaymentHolder holder, int position) {
        TenderRepayment repayment = repayments.get(position);
        holder.money.setText(repayment.getAccountAndinterest());
        // Concatenation turns the period number into text before it reaches setText.
        holder.numberOfTimes.setText(repayment.getPeriods() + "");
        holder.type.setText(repayment.getType());
    }

    @Override
    public int getItemCount() {
        return repayments.size();
    }

    public void setRepayments(List<TenderRepayment> repayments) {
        // The list is kept by reference. notifyDataSetChanged rebinds all visible rows, since no
        // finer-grained change is reported.
        this.repayments = repayments;
        notifyDataSetChanged();
    }

}
