/*
 * Shows a list of loan bills in a RecyclerView, one row per bill. Each row is inflated from the
 * item_loan_bill layout, and onBindViewHolder passes it to bindBillViewHolder, which fills the
 * date, amount and project text. The bill list, both date formats and the click listener are
 * shared by all rows, and setBills replaces the list and redraws every row. A listener is attached
 * only to rows bound after setOnItemClickListener has been called.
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
import com.draromex.domain.LoanBill;
import com.draromex.help.OnRecyclerItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class LoanBillRecyclerViewAdapter extends RecyclerView.Adapter<LoanBillRecyclerViewAdapter.BillViewHolder> {
    private List<LoanBill> bills;
    /**
     * Reads the repay date as year-month-day; displayFormat then shows only the two-digit month
     * and day, followed by the Chinese characters for month and day.
     */
    private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat displayFormat = new SimpleDateFormat("MM月dd日");
    private OnRecyclerItemClickListener itemClickListener;

    public LoanBillRecyclerViewAdapter(List<LoanBill> bills) {
        this.bills = bills;

    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        itemClickListener = listener;
    }


    @Override
    public LoanBillRecyclerViewAdapter.BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBillViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LoanBillRecyclerViewAdapter.BillViewHolder holder, int position) {
        bindBillViewHolder(holder, position);
    }

    public LoanBillRecyclerViewAdapter.BillViewHolder createBillViewHolder(ViewGroup parent, int viewType) {
        return new LoanBillRecyclerViewAdapter.BillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R
                .layout.item_loan_bill, parent, false));
    }

    /**
     * The new list must not be null, because getItemCount calls size on it. notifyDataSetChanged
     * rebinds all visible rows.
     */
    public void setBills(List<LoanBill> bills) {
        this.bills = bills;
        notifyDataSetChanged();
    }

    /**
     * The position is declared final so the click listener can capture it; the listener receives
     * the position the row had when it was bound.
     */
    public void bindBillViewHolder(LoanBillRecyclerViewAdapter.BillViewHolder holder, final int position) {
        LoanBill bill = bills.get(position);

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }

        try {
            // The parsed date is shown again in month-day form, followed by the label for the
            // amount due.
            holder.limitDate.setText(displayFormat.format(parseFormat.parse(bill.getRepayDate())) + "应还金额:");
        } catch (ParseException e) {
            e.printStackTrace();
            holder.limitDate.setText(bill.getRepayDate() + "应还金额:");
        }

        holder.money.setText(bill.getRepayMoney());
        holder.projectCode.setText(bill.getTenderNo());
        holder.projectCodeName.setText(bill.getTenderName());
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    class BillViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.project_code_name)
        TextView projectCodeName;
        @Bind(R.id.project_code)
        TextView projectCode;
        @Bind(R.id.limit_date)
        TextView limitDate;
        @Bind(R.id.money_unit)
        TextView moneyUnit;
        @Bind(R.id.money)
        TextView money;

        public BillViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
