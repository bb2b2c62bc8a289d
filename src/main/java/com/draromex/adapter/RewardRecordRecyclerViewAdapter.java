/*
 * Shows reward records in a RecyclerView through CommonRecyclerViewAdapter. It supplies the reward
 * record item layout, a holder factory and a binding step that copies each record's money, user,
 * date and level into its row.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draromex.R;
import com.draromex.domain.RewardRecord;

import java.util.List;

public class RewardRecordRecyclerViewAdapter extends CommonRecyclerViewAdapter {

    public RewardRecordRecyclerViewAdapter(List items) {
        super(items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.reward_record_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Delegates to createRewardViewHolder, which wraps the given view without checking the
        // view type.
        return createRewardViewHolder(view, viewType);
    }

    public RewardViewHolder createRewardViewHolder(View view, int viewType) {
        return new RewardViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardViewHolder rewardHolder = (RewardViewHolder) holder;
        // Every element of the inherited items list must be a RewardRecord, or this cast throws
        // ClassCastException.
        RewardRecord rewardRecord = (RewardRecord) items.get(position);
        // bind view holder
        rewardHolder.money.setText(rewardRecord.getMoney());
        rewardHolder.auser.setText(rewardRecord.getAuser());
        rewardHolder.createDate.setText(rewardRecord.getCreate_date());
        rewardHolder.level.setText(rewardRecord.getLevel());
    }


    // 内部可变View holder类
    class RewardViewHolder extends RecyclerView.ViewHolder {

        private TextView money;
        private TextView auser;
        private TextView level;
        private TextView createDate;

        public RewardViewHolder(View view) {
            super(view);
            // Lookups are by id: the user goes in the first column and the creation date in the
            // second, while level and money go in the invite fields.
            auser = (TextView) view.findViewById(R.id.first);
            level = (TextView) view.findViewById(R.id.invite_type);
            money = (TextView) view.findViewById(R.id.invite_money);
            createDate = (TextView) view.findViewById(R.id.second);
        }
    }
}
