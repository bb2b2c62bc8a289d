/*
 * Lists account-flow records, followed by CommonRecyclerViewAdapter's trailing footer. Each row
 * shows an icon, the flow type text, a date, a time and a signed, coloured amount. A row whose
 * create date matches the row above hides its date header, so records need equal dates next to
 * each other for each date to head its group once.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.domain.AccountFlow;
import com.draromex.util.ImageUtils;
import com.draromex.util.LogUtils;

import java.util.List;

public class InvestMoneyRecordRecyclerViewAdapter extends CommonRecyclerViewAdapter<RecyclerView.ViewHolder, AccountFlow> {
    /**
     * Forwards to createInvestViewHolder, which builds the InvestViewHolder that
     * bindItemViewHolder later casts to.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        return createInvestViewHolder(v, viewType);
    }

    public InvestMoneyRecordRecyclerViewAdapter(List<AccountFlow> items) {
        super(items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_invest_money_record;
    }

    public InvestViewHolder createInvestViewHolder(View v, int viewType) {
        return new InvestViewHolder(v);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountFlow accountFlow = items.get(position);
        // Logs the flow type message of every bound row through LogUtils.
        LogUtils.logDebug("accountFlow:" + accountFlow.getFlow_type_msg());
        InvestViewHolder investHolder = (InvestViewHolder) holder;
        ImageUtils.loadImage(investHolder.icon, accountFlow.getIcon());
        investHolder.timeMonth.setText(accountFlow.getCreate_date());
        investHolder.time.setText(accountFlow.getCreate_time());
        // The amount is a string. A '-' anywhere in it marks it negative, and it is shown
        // unchanged in blue_text. Otherwise a '+' is prefixed and moneyColor is used, so "12.50"
        // shows as "+12.50".
        String money = accountFlow.getMoney();
        if (money.contains("-")) {
            investHolder.money.setText(money);
            investHolder.money.setTextColor(investHolder.money.getResources().getColor(R.color.blue_text));
        } else {
            investHolder.money.setText("+" + money);
            investHolder.money.setTextColor(investHolder.money.getResources().getColor(R.color.moneyColor));
        }
        investHolder.title.setText(accountFlow.getFlow_type_msg());
        // Position 0 always shows the date header. Later rows show it only when the previous
        // item's create date differs. For dates D1, D1, D2, it appears on rows 0 and 2.
        if (position - 1 < 0) {
            investHolder.timeMonth.setVisibility(View.VISIBLE);
        } else {
            if (items.get(position - 1).getCreate_date().equals(items.get(position).getCreate_date())) {
                investHolder.timeMonth.setVisibility(View.GONE);
            } else {
                investHolder.timeMonth.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * A non-static inner holder whose five fields ButterKnife binds in the constructor.
     */
    class InvestViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time_month)
        TextView timeMonth;
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.money)
        TextView money;

        public InvestViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
