/*
 * Lists Loan entries by building on CommonRecyclerViewAdapter. It supplies the row layout, builds
 * a MyLoanViewHolder for each row and fills it from the Loan at that position in the inherited
 * items list. Each row shows the creation date, status message, rate, term and amount, plus a type
 * label taken from borrow_user_type. Taps are forwarded to the inherited item click listener.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.domain.Loan;

import java.util.List;

public class LoanRecyclerViewAdapter extends CommonRecyclerViewAdapter<RecyclerView.ViewHolder, Loan> {
    public LoanRecyclerViewAdapter(List<Loan> loans, OnItemClickListener itemClickListener) {
        super(loans, itemClickListener);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_loan_list;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return createMyLoanViewHolder(view, viewType);
    }

    public MyLoanViewHolder createMyLoanViewHolder(View view, int viewType) {
        return new MyLoanViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Loan loan = items.get(position);
        // The cast holds because createViewHolder only ever returns MyLoanViewHolder.
        MyLoanViewHolder loanHolder = (MyLoanViewHolder) holder;
        loanHolder.date.setText(loan.getCreate_date());
        loanHolder.status.setText(loan.getStatus_msg());
        // The rate is shown with a percent sign appended, so a rate of 8.5 is displayed as 8.5%.
        loanHolder.loanInterest.setText(loan.getRate() + "%");
        loanHolder.loanLimit.setText(loan.getBorrow_time());
        loanHolder.loanMoney.setText(loanHolder.loanMoney.getContext().getString(R.string.money_util) + loan.getMoney());


        // Only types 1 and 2 have labels. Any other value leaves loanType with the text of the
        // last loan this recycled row showed.
        if (loan.getBorrow_user_type() == 1) {
            loanHolder.loanType.setText("个人借款");
        } else if (loan.getBorrow_user_type() == 2) {
            loanHolder.loanType.setText("企业借款");
        }

        loanHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound, so the listener reports that index
                // even if items later shift without a rebind.
                itemClickListener.onItemClick(view, position);
            }
        });
    }


    class MyLoanViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.loan_type)
        TextView loanType;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.loan_money)
        TextView loanMoney;
        @Bind(R.id.loan_limit)
        TextView loanLimit;
        @Bind(R.id.loan_interest)
        TextView loanInterest;
        @Bind(R.id.status)
        TextView status;

        public MyLoanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
