/*
 * Shows invite records as a table whose third and fourth columns depend on mode, set in the
 * constructor. Mode 0 shows the invitation count and a tappable authorize or cancel action. Mode 1
 * shows yes or no for invested and has or none for reward, and mode 2 shows the invest count with
 * no fourth column. Phone and invitation date always fill the first two columns, and only the
 * first row shows the header titles; after each bind, applyWeights gives mode 2 equal widths.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draromex.R;
import com.draromex.domain.InviteRecord;

import java.util.List;

public class InviteRecordRecyclerViewAdapter extends CommonRecyclerViewAdapter {

    /**
     * 0：授权推广
     * 1：奖励获得
     * 2：转化记录
     */
    int mode;

    public InviteRecordRecyclerViewAdapter(List<InviteRecord> records, int mode) {
        super(records);
        this.mode = mode;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_invite_record;
    }

    @Override
    public InviteViewHolder createViewHolder(View view, int viewType) {
        return new InviteViewHolder(view);
    }

    /**
     * Casts the six cells' params to LinearLayout params, so each cell's parent must be a
     * LinearLayout or the cast throws. Only mode 2 changes them, giving all six weight 1 so the
     * three shown columns share width evenly; other modes keep the layout's weights.
     */
    public void applyWeights(InviteViewHolder holder) {
        LinearLayout.LayoutParams firstTitleParams = (LinearLayout.LayoutParams) holder.firstTitleView.getLayoutParams();
        LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) holder.firstView.getLayoutParams();
        LinearLayout.LayoutParams secondTitleParams = (LinearLayout.LayoutParams) holder.secondTitleView.getLayoutParams();
        LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) holder.secondView.getLayoutParams();
        LinearLayout.LayoutParams thirdTitleParams = (LinearLayout.LayoutParams) holder.thirdTitleView.getLayoutParams();
        LinearLayout.LayoutParams thirdParams = (LinearLayout.LayoutParams) holder.thirdView.getLayoutParams();
        if (mode == 2) {
            firstTitleParams.weight = 1;
            firstParams.weight = 1;

            secondTitleParams.weight = 1;
            secondParams.weight = 1;

            thirdTitleParams.weight = 1;
            thirdParams.weight = 1;
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final InviteViewHolder holder = (InviteViewHolder)viewHolder;
        InviteRecord record = (InviteRecord) items.get(position);
        // Header titles show only above position 0 and other rows hide them, so the header appears
        // once at the top. The first two titles keep the layout's own text.
        if (position == 0) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            if (mode == 0) {
                holder.thirdTitleView.setText("推荐人数");
                holder.forthTitleView.setText("操作");
                holder.forthTitleView.setVisibility(View.VISIBLE);
            } else if (mode == 1) {
                holder.thirdTitleView.setText("是否投资");
                holder.forthTitleView.setText("奖励资格");
                holder.forthTitleView.setVisibility(View.VISIBLE);
            } else if (mode == 2) {
                holder.thirdTitleView.setText("投资次数");
                holder.forthTitleView.setVisibility(View.GONE);
            }
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        // A mode outside 0 to 2 sets neither the third nor the fourth cell, leaving whatever a
        // recycled holder showed before.
        if (mode == 0) {
            holder.forthView.setVisibility(View.VISIBLE);
            // Label and color follow has_authority: the cancel label in a dark text color when
            // authority is held, and the authorize label in the primary color when not.
            if (record.isHas_authority()) {
                holder.forthView.setText("取消推广");
                holder.forthView.setTextColor(holder.forthView.getResources().getColor(R.color.deep_black_text_color_more));
            } else {
                holder.forthView.setText("授权推广");
                holder.forthView.setTextColor(holder.forthView.getResources().getColor(R.color.primary));
            }
            // Concatenating with an empty string passes text to setText; a bare int there would be
            // read as a string resource id.
            holder.thirdView.setText("" + record.getInvitation_count());
            // Only mode 0 rows get a click listener, which reports the fourth cell and this
            // position to itemClickListener.
            holder.forthView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (itemClickListener != null) {
                      itemClickListener.onItemClick(v, position);
                  }
                }
            });
        } else if(mode == 1) {
            holder.forthView.setVisibility(View.VISIBLE);
            holder.thirdView.setText(record.isHas_invest() ? "是" : "否");
            holder.forthView.setText(record.isHas_reward() ? "有" : "无");
        } else if (mode == 2) {
            holder.forthView.setVisibility(View.GONE);
            holder.thirdView.setText("" + record.getInvest_count());
        }
        holder.firstView.setText(record.getPhone());
        holder.secondView.setText(record.getInvitation_date());
        applyWeights(holder);
    }

    class InviteViewHolder extends RecyclerView.ViewHolder {
        TextView firstView;
        TextView secondView;
        TextView thirdView;
        TextView forthView;
        TextView firstTitleView;
        TextView secondTitleView;
        TextView forthTitleView;
        TextView thirdTitleView;
        LinearLayout titleLayout;

        /**
         * Each id must exist in item_invite_record, or findViewById leaves the field null and
         * binding fails on first use.
         */
        public InviteViewHolder(View view) {
            super(view);
            firstView = (TextView) view.findViewById(R.id.first);
            secondView = (TextView) view.findViewById(R.id.second);
            thirdView = (TextView) view.findViewById(R.id.third);
            forthView = (TextView) view.findViewById(R.id.forth);
            firstTitleView = (TextView) view.findViewById(R.id.first_title);
            secondTitleView = (TextView) view.findViewById(R.id.second_title);
            forthTitleView = (TextView) view.findViewById(R.id.forth_title);
            thirdTitleView = (TextView) view.findViewById(R.id.third_title);
            titleLayout = (LinearLayout) view.findViewById(R.id.title);
        }
    }
}
