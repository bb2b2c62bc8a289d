/*
 * Lists invite reward entries: each row shows one record's time and money, using
 * item_invite_make_money as the row layout and InviteViewHolder as its holder.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draromex.R;
import com.draromex.domain.InviteRecordReward;

import java.util.List;

public class InviteMakeMoneyRecyclerViewAdapter extends CommonRecyclerViewAdapter {
    public InviteMakeMoneyRecyclerViewAdapter(List items) {
        super(items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_invite_make_money;
    }

    @Override
    public InviteViewHolder createViewHolder(View view, int viewType) {
        return new InviteViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every item must be an InviteRecordReward, or this cast throws ClassCastException for
        // that row.
        InviteRecordReward record = (InviteRecordReward) items.get(position);
        InviteViewHolder holder = (InviteViewHolder)viewHolder;
        holder.timeView.setText(record.getTime());
        holder.moneyView.setText(record.getMoney());
    }

    class InviteViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView moneyView;

        public InviteViewHolder(View view) {
            super(view);
            // Looked up once per holder and reused each time the row is rebound.
            timeView = (TextView) view.findViewById(R.id.time);
            moneyView = (TextView) view.findViewById(R.id.invite_reward_money);
        }
    }
}
