/*
 * Shows UserInvestRecord objects as RecyclerView rows, one row per record, grouped under month
 * labels. createViewHolder delegates to createItemViewHolder, which builds an ItemViewHolder whose
 * TextView fields ButterKnife fills from the layout returned by getItemLayoutId.
 * bindItemViewHolder copies one record's values into those views. A row's month label is hidden
 * when the record above it has the same month. Row clicks go to an optional listener, along with
 * the row's position.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.domain.UserInvestRecord;
import com.draromex.help.OnRecyclerItemClickListener;

import java.util.List;

public class UserInvestRecordAdapter extends CommonRecyclerViewAdapter<RecyclerView.ViewHolder, UserInvestRecord> {

    /**
     * Stays null until setOnItemClickListener is called. Clicks before then are ignored.
     */
    private OnRecyclerItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return createItemViewHolder(view, viewType);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public UserInvestRecordAdapter(List<UserInvestRecord> items) {
        super(items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.user_invest_record_item;
    }

    public ItemViewHolder createItemViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final UserInvestRecord item = items.get(position);
        // The listener field is read at click time rather than captured, so a listener set after
        // binding still receives clicks.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        itemHolder.incomeMoney.setText(item.getPaymentInterest());
        itemHolder.timeMonth.setText(item.getInvestMonth());
        itemHolder.itemTitle.setText(item.getTenderName());
        itemHolder.timeDay.setText(item.getInvestTime());
        itemHolder.rate.setText(item.getTenderRate());
        itemHolder.money.setText(item.getPaymentMoney());
        itemHolder.rewardMoney.setText(item.getReward());
        itemHolder.limitTime.setText(item.getTenderBorrowTime());
        // Appending "" makes the argument text, so the CharSequence overload of setText is used
        // whatever type the getter returns.
        itemHolder.serviceFee.setText(item.getService_money() + "");
        // The month header is shown only on the first record of each month
        if (position - 1 < 0){
            itemHolder.timeMonth.setVisibility(View.VISIBLE);
        } else if (items.get(position-1).getInvestMonth().equals(item.getInvestMonth())){
            itemHolder.timeMonth.setVisibility(View.GONE);
        } else {
            itemHolder.timeMonth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The fields are package-private so the binder class in this package can assign them directly.
     */
    class ItemViewHolder extends  RecyclerView.ViewHolder{
        @Bind(R.id.time_month)
        TextView timeMonth;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.time_day)
        TextView timeDay;
        @Bind(R.id.rate)
        TextView rate;
        @Bind(R.id.limit_time)
        TextView limitTime;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.income_money)
        TextView incomeMoney;
        @Bind(R.id.reward_money)
        TextView rewardMoney;
        @Bind(R.id.service_fee)
        TextView serviceFee;
        public ItemViewHolder(View view) {
            super(view);
            // Fills every @Bind field from view. A missing id fails here, when the holder is
            // created.
            ButterKnife.bind(this, view);
        }
    }
}
