/*
 * Lists coupons followed by one footer row, inflating a footer layout, an invalid-coupon layout or
 * the normal coupon layout per position. bindItemViewHolder fills a row from its Coupon, and the
 * coupon's status decides the action label and whether a row click reaches itemClickListener. The
 * pick mode and selected coupon item id, fixed at construction, control a check mark on the chosen
 * coupon and hide the rule link while picking.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.activity.HtmlActivity;
import com.draromex.domain.Coupon;
import com.draromex.domain.HtmlInfo;
import com.draromex.fragment.MyCouponFragment;
import com.draromex.http.rxJavaRetrofit.HostUrl;

import java.util.List;

public class MyCouponRecyclerViewAdapter extends CommonRecyclerViewAdapter {

    /**
     * Compared with MyCouponFragment.MODE_PICK; when equal, the row whose coupon item id matches
     * selectedCouponItemId gets the choose mark and the rule link stays hidden.
     */
    private int pickMode;
    private int selectedCouponItemId;

    /**
     * Returns the same holder that the coupon branches of onCreateViewHolder build; viewType is
     * ignored.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return createCouponViewHolder(view, viewType);
    }

    public MyCouponRecyclerViewAdapter(List<Coupon> items, int pickMode, int selectedCouponItemId) {
        super(items);
        this.pickMode = pickMode;
        this.selectedCouponItemId = selectedCouponItemId;
    }

    public static final int VIEW_TYPE_INVALID = 10;
    public static final int VIEW_TYPE_VALID = 11;

    /**
     * Example: with getItemCount of 4, position 3 is the footer and positions 0 to 2 map to
     * VIEW_TYPE_INVALID or VIEW_TYPE_VALID by status, so items.get is never called for the last
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一项为footer（类型1）
        return position + 1 == getItemCount() ? TYPE_FOOTER : ((Coupon) items.get(position)).getStatus() == Coupon.STATUS_INVALID ? VIEW_TYPE_INVALID : VIEW_TYPE_VALID;
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    /**
     * Any view type other than TYPE_FOOTER and VIEW_TYPE_INVALID, including VIEW_TYPE_VALID, gets
     * item_coupon; attachToRoot false leaves attaching the row to the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_footer, parent, false);
            viewHolder = new FooterViewHolder(v);
        } else if (viewType == VIEW_TYPE_INVALID) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_invalid, parent, false);
            viewHolder = createCouponViewHolder(v, viewType);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
            viewHolder = createCouponViewHolder(v, viewType);
        }
        return viewHolder;
    }

    public CouponViewHolder createCouponViewHolder(View view, int viewType) {
        return new CouponViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Coupon coupon = (Coupon) items.get(position);
        CouponViewHolder couponHolder = (CouponViewHolder) holder;
        // Coupon type 2 shows the amount with a percent sign, every other type with the yuan unit.
        if (coupon.getType() == 2) {
            couponHolder.moneyUnit.setText("%");
        } else {
            couponHolder.moneyUnit.setText("元");
        }

        // bind view holder
        couponHolder.tvDesc.setText(coupon.getContent());
        couponHolder.description.setText(coupon.getDescription());
        couponHolder.limitDate.setText("截止:" + coupon.getExpiredAt());
        // Final copy captured by the detail toggle listener below, which reads this holder's views
        // when clicked.
        final CouponViewHolder finalCouponHolder = couponHolder;
        // The rule link shows only on the first row and never in pick mode; setting GONE otherwise
        // matters because holders are reused across positions.
        if (position == 0 && pickMode != MyCouponFragment.MODE_PICK) {
            couponHolder.useRule.setVisibility(View.VISIBLE);
        } else {
            couponHolder.useRule.setVisibility(View.GONE);
        }
        couponHolder.useRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlActivity.start(new HtmlInfo("卡券使用规则", HostUrl.HTML_COUPON_RULE));
            }
        });

        couponHolder.title.setText(coupon.getCouponName());
        // Whole amounts drop the decimal part: 50.0 truncates to 50, which equals the amount, so
        // the row shows 50; 12.5 truncates to 12, which differs, so 12.5 is shown.
        int moneyToInt = (int) coupon.getMoney();
        if (moneyToInt == coupon.getMoney()) {
            couponHolder.money.setText(moneyToInt + "");
        } else {
            couponHolder.money.setText("" + coupon.getMoney());
        }

        // 根据status来控制显示隐藏，点击事件是否绑定
        couponHolder.itemView.setOnClickListener(null);
        couponHolder.choose.setVisibility(View.GONE);
        // The click listener and choose mark were just reset so a reused holder keeps no earlier
        // coupon's click handling or mark; only STATUS_NO_USE sets them again.
        if (coupon.getStatus() == Coupon.STATUS_INVALID) {
            couponHolder.tvUse.setText("已失效");
        } else if (coupon.getStatus() == Coupon.STATUS_NO_USE) {
            couponHolder.tvUse.setText("立即使用");

            // pickMode为10时，当前选中的卡券item显示选中标记
            if (pickMode == MyCouponFragment.MODE_PICK) {
                // Only the coupon whose item id equals selectedCouponItemId shows the mark;
                // outside pick mode it stays GONE from the reset above.
                if (selectedCouponItemId == coupon.getCouponItemID()) {
                    couponHolder.choose.setVisibility(View.VISIBLE);
                } else {
                    couponHolder.choose.setVisibility(View.GONE);
                }
            }

            // Forwards the position bound here; the click is dropped when no itemClickListener is
            // set.
            couponHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        } else if (coupon.getStatus() == Coupon.STATUS_USED) {
            couponHolder.tvUse.setText("已使用");
        }

        // Opens or closes the detail area depending on its current visibility, swapping icon and
        // label to match; the state lives in the views, not in the Coupon.
        couponHolder.scanDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalCouponHolder.llDesc.getVisibility() == View.VISIBLE) {
                    finalCouponHolder.llDesc.setVisibility(View.GONE);
                    finalCouponHolder.scanIcon.setImageResource(R.mipmap.btn_invalid_n);
                    finalCouponHolder.tvScan.setText("查看详情");
                } else {
                    finalCouponHolder.llDesc.setVisibility(View.VISIBLE);
                    finalCouponHolder.scanIcon.setImageResource(R.mipmap.btn_invalid_h);
                    finalCouponHolder.tvScan.setText("收起");
                }
            }
        });

    }


    // 内部可变View holder类
    class CouponViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.money_unit)
        TextView moneyUnit;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.limit_date)
        TextView limitDate;
        @Bind(R.id.scan_desc)
        LinearLayout scanDesc;
        @Bind(R.id.use_rule)
        TextView useRule;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.ll_desc)
        LinearLayout llDesc;
        @Bind(R.id.tv_use)
        TextView tvUse;
        @Bind(R.id.description)
        TextView description;
        @Bind(R.id.choose)
        ImageView choose;
        @Bind(R.id.scan_icon)
        ImageView scanIcon;
        @Bind(R.id.tv_scan)
        TextView tvScan;

        public CouponViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
