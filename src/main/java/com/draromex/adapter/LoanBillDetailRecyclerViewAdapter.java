/*
 * Shows the repayment installments of a loan as RecyclerView rows. Each bind fills the due date,
 * principal, interest, fee plus damages, and total from one LoanRepayment. It also sets the action
 * button's label and clickable state from the status code. Tapping the button opens the repayment
 * screen with that installment's id. setRepayments swaps the list and redraws the rows.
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
import com.draromex.activity.LoanRepaymentActivity;
import com.draromex.domain.LoanRepayment;
import com.draromex.util.InterestCalculator;
import com.draromex.view.CanChangeBackgroundButton;

import java.util.List;

public class LoanBillDetailRecyclerViewAdapter extends RecyclerView.Adapter<LoanBillDetailRecyclerViewAdapter
        .BillViewHolder> {
    private List<LoanRepayment> loanRepayments;

    public LoanBillDetailRecyclerViewAdapter(List<LoanRepayment> loanRepayments) {
        this.loanRepayments = loanRepayments;

    }

    @Override
    public LoanBillDetailRecyclerViewAdapter.BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBillViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LoanBillDetailRecyclerViewAdapter.BillViewHolder holder, int position) {
        bindBillViewHolder(holder, position);
    }

    /**
     * The row is inflated without being attached, because RecyclerView adds it itself.
     */
    public LoanBillDetailRecyclerViewAdapter.BillViewHolder createBillViewHolder(ViewGroup parent, int viewType) {
        return new LoanBillDetailRecyclerViewAdapter.BillViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_loan_bill_detail, parent, false));
    }

    public void bindBillViewHolder(LoanBillDetailRecyclerViewAdapter.BillViewHolder holder, int position) {
        final LoanRepayment repayment = loanRepayments.get(position);
        // Rows are recycled, so visibility and the click listener are reset on every bind.
        holder.button.setVisibility(View.VISIBLE);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // repayment is final, so each listener keeps the installment from its own bind.
                LoanRepaymentActivity.startRepayment(repayment.getId());
            }
        });
        // Only status 5 allows repaying from this screen
        if (repayment.getStatus() == 0) {
            // Statuses 0 to 4 each set a fixed label and make the button not clickable. A status
            // outside 0 to 5 changes neither, so the row keeps what the recycled view last showed.
            holder.button.setCanClick(false);
            holder.button.setText("待还");
        } else if (repayment.getStatus() == 1) {
            holder.button.setCanClick(false);
            holder.button.setText("部分还款");
        } else if (repayment.getStatus() == 2) {
            holder.button.setCanClick(false);
            holder.button.setText("已还款");
        } else if (repayment.getStatus() == 3) {
            holder.button.setCanClick(false);
            holder.button.setText("已逾期");
        } else if (repayment.getStatus() == 4) {
            holder.button.setCanClick(false);
            holder.button.setText("已作废");
        } else if (repayment.getStatus() == 5) {
            holder.button.setCanClick(true);
            holder.button.setText("立即还款");

        }


        // Cost is fee plus damages. For example, fee 1.5 and damages 0.25 give 1.75, which goes to
        // formatTwoDecimals and is prefixed with the money_util string.
        holder.cost.setText(holder.cost.getContext().getString(R.string.money_util) + InterestCalculator.formatTwoDecimals(repayment.getFee() + repayment.getDamages()));
        holder.limitDateAndDesc.setText(repayment.getRepayDate() + "应还金额");
        // Any bound view's context can read money_util, so the context of cost is reused here.
        holder.moneyCapital.setText(holder.cost.getContext().getString(R.string.money_util) + InterestCalculator
                .formatTwoDecimals(repayment.getAccount()));

        holder.moneyInterest.setText(holder.cost.getContext().getString(R.string.money_util) + InterestCalculator
                .formatTwoDecimals(repayment.getInterest()));
        // The total adds interest, principal, fee and damages. For example, 10 + 1000 + 1.5 + 0 =
        // 1011.5. Unlike the other amounts, it has no money_util prefix.
        holder.repaymentMoney.setText(InterestCalculator.formatTwoDecimals(repayment.getInterest() + repayment
                .getAccount() + repayment.getFee() + repayment.getDamages()));

    }

    /**
     * The field takes the caller's list reference, and notifyDataSetChanged makes the RecyclerView
     * rebind its rows.
     */
    public void setRepayments(List<LoanRepayment> loanRepayments) {
        this.loanRepayments = loanRepayments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return loanRepayments.size();
    }

    class BillViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.limit_date_and_desc)
        TextView limitDateAndDesc;
        @Bind(R.id.repayment_money)
        TextView repaymentMoney;
        @Bind(R.id.button)
        CanChangeBackgroundButton button;
        @Bind(R.id.money_capital)
        TextView moneyCapital;
        @Bind(R.id.money_interest)
        TextView moneyInterest;
        @Bind(R.id.cost)
        TextView cost;

        public BillViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
