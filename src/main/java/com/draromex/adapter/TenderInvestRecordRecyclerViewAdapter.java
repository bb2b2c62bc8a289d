/*
 * Lists investment records in a RecyclerView, each row showing a phone number, an amount and a
 * date in three text columns. onCreateViewHolder inflates the invest record item into an
 * InvestRecordHolder bound with Butter Knife, and onBindViewHolder fills it from the Invest at
 * that position. setInvests swaps the data and redraws.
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
import com.draromex.domain.Invest;

import java.util.List;

public class TenderInvestRecordRecyclerViewAdapter extends RecyclerView.Adapter {
    List<Invest> invests;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates InvestRecordHolder.
        this.bindViewHolder((TenderInvestRecordRecyclerViewAdapter.InvestRecordHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createInvestRecordHolder(parent, viewType);
    }

    public TenderInvestRecordRecyclerViewAdapter(List<Invest> invests) {
        this.invests = invests;
    }

    class InvestRecordHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.first)
        TextView first;
        @Bind(R.id.second)
        TextView second;
        @Bind(R.id.third)
        TextView third;

        public InvestRecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public InvestRecordHolder createInvestRecordHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invest_record, parent, false);
        return new InvestRecordHolder(v);
    }

    public void bindViewHolder(InvestRecordHolder holder, int position) {
        Invest invest = invests.get(position);
        holder.first.setText(invest.getPhone());
        // The amount is concatenated into a string so that setText receives text rather than a
        // number.
        holder.second.setText(invest.getInvsert_money() + "");
        holder.third.setText(invest.getInvsert_date());
    }

    @Override
    public int getItemCount() {
        return invests.size();
    }

    public void setInvests(List<Invest> invests) {
        // Replaces the reference and calls notifyDataSetChanged so that every visible row is
        // rebound from the new list.
        this.invests = invests;
        notifyDataSetChanged();
    }

}
