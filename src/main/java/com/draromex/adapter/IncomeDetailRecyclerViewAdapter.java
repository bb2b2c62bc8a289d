/*
 * Lists income entries grouped by date, on top of CommonRecyclerViewAdapter's items-plus-footer
 * scheme. For each row it hides every amount group whose value is zero, writes the four amounts
 * and the tender name, and decides the separators. The date header shows only on the first row of
 * a run of equal dates, and the bottom separator only on the last row of such a run. Grouping
 * compares each item with its neighbours, so equal dates must sit next to each other in the list
 * for each date to appear once.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.domain.Income;
import com.draromex.util.InterestCalculator;

import java.util.List;

/**
 * The holder type is RecyclerView.ViewHolder so createViewHolder can return an IncomeHolder, which
 * bindItemViewHolder then casts back.
 */
public class IncomeDetailRecyclerViewAdapter extends CommonRecyclerViewAdapter<RecyclerView.ViewHolder, Income> {
    public IncomeDetailRecyclerViewAdapter(List<Income> items) {
        super(items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_income_detail;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        return new IncomeHolder(v);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Income income = items.get(position);
        IncomeHolder incomeHolder = (IncomeHolder) holder;
        // The check is an exact comparison with 0.0: capital 0.0 hides the capital group, while
        // 0.001 keeps it visible. Each of the four groups is set both ways, so a recycled row
        // never keeps the visibility left by its previous item.
        if (income.getMoney() == 0.0) {
            incomeHolder.llCapital.setVisibility(View.GONE);
        } else {
            incomeHolder.llCapital.setVisibility(View.VISIBLE);
        }
        if (income.getInsterest() == 0.0) {
            incomeHolder.llInterest.setVisibility(View.GONE);
        } else {
            incomeHolder.llInterest.setVisibility(View.VISIBLE);
        }
        if (income.getReward_money() == 0.0) {
            incomeHolder.llReward.setVisibility(View.GONE);
        } else {
            incomeHolder.llReward.setVisibility(View.VISIBLE);
        }
        if (income.getService_money() == 0.0) {
            incomeHolder.llServiceFee.setVisibility(View.GONE);
        } else {
            incomeHolder.llServiceFee.setVisibility(View.VISIBLE);
        }
        // The amounts are written even for hidden groups, each through formatTwoDecimals.
        incomeHolder.moneyCapital.setText(InterestCalculator.formatTwoDecimals(income.getMoney()));
        incomeHolder.moneyInterest.setText(InterestCalculator.formatTwoDecimals(income.getInsterest()));
        incomeHolder.moneyReward.setText(InterestCalculator.formatTwoDecimals(income.getReward_money()));
        incomeHolder.serviceFee.setText(InterestCalculator.formatTwoDecimals(income.getService_money()));
        incomeHolder.time.setText(income.getIncome_date());
        // All four group titles show the same tender name.
        incomeHolder.titleCapital.setText(income.getTender_name());
        incomeHolder.titleInterest.setText(income.getTender_name());
        incomeHolder.titleReward.setText(income.getTender_name());
        incomeHolder.titleServiceFee.setText(income.getTender_name());
        // The first row always shows the date, the top divider and the view block. Later rows show
        // them only when their date differs from the previous item's. For dates A, A, B, the
        // header appears on rows 0 and 2 and is hidden on row 1.
        if (position == 0) {
            incomeHolder.time.setVisibility(View.VISIBLE);
            incomeHolder.view.setVisibility(View.VISIBLE);
            incomeHolder.line.setVisibility(View.VISIBLE);
        } else {
            if (position - 1 >= 0) {
                if (items.get(position).getIncome_date().equals(items.get(position - 1).getIncome_date())) {
                    incomeHolder.time.setVisibility(View.GONE);
                    incomeHolder.line.setVisibility(View.GONE);
                    incomeHolder.view.setVisibility(View.GONE);
                } else {
                    incomeHolder.time.setVisibility(View.VISIBLE);
                    incomeHolder.view.setVisibility(View.VISIBLE);
                    incomeHolder.line.setVisibility(View.VISIBLE);
                }
            }
        }
        // The bottom separator line2 shows on the last item and on any row whose next item has a
        // different date. For dates A, A, B, it is hidden on row 0 and shown on rows 1 and 2.
        if (position + 1 == items.size()) {
            incomeHolder.line2.setVisibility(View.VISIBLE);
        } else {
            if (items.size() > position + 1) {
                if (items.get(position).getIncome_date().equals(items.get(position + 1).getIncome_date())) {
                    incomeHolder.line2.setVisibility(View.GONE);
                } else {
                    incomeHolder.line2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A non-static inner holder whose fields ButterKnife fills from the row view in the
     * constructor.
     */
    class IncomeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view)
        View view;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.title_capital)
        TextView titleCapital;
        @Bind(R.id.money_capital)
        TextView moneyCapital;
        @Bind(R.id.ll_capital)
        LinearLayout llCapital;
        @Bind(R.id.title_interest)
        TextView titleInterest;
        @Bind(R.id.money_interest)
        TextView moneyInterest;
        @Bind(R.id.ll_interest)
        LinearLayout llInterest;
        @Bind(R.id.title_reward)
        TextView titleReward;
        @Bind(R.id.money_reward)
        TextView moneyReward;
        @Bind(R.id.ll_reward)
        LinearLayout llReward;
        @Bind(R.id.line2)
        View line2;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.title_service_fee)
        TextView titleServiceFee;
        @Bind(R.id.service_fee)
        TextView serviceFee;
        @Bind(R.id.ll_service_fee)
        LinearLayout llServiceFee;

        public IncomeHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
