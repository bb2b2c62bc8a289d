/*
 * Feeds a ViewPager with one page per recommended tender. All page views are built up front:
 * setTenders fills holders with one bound view per tender, in list order. instantiateItem and
 * destroyItem then only attach views to the container and detach them. Because getItemPosition
 * always reports POSITION_NONE, each call to setTenders makes the pager drop its current pages and
 * request new ones from the rebuilt holders.
 */
package com.draromex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draromex.R;
import com.draromex.activity.TenderActivity;
import com.draromex.domain.RecommendTender;
import com.draromex.util.InterestCalculator;

import java.util.ArrayList;
import java.util.List;

/**
 * 热卖推荐adapter
 */
public class MyCenterRecommendRecyclerViewAdapter extends PagerAdapter {

    List<RecommendTender> tenders;
    /**
     * One prebuilt page view for each tender, at the same index. It is cleared and refilled on
     * every setTenders call.
     */
    List<MyCenterTenderHolder> holders = new ArrayList<>();
    Context context;

    public MyCenterRecommendRecyclerViewAdapter(Context context, List<RecommendTender> tenders) {
        this.context = context;
        setTenders(tenders);
    }

    public void setTenders(List<RecommendTender> tenders) {
        // A null list becomes an empty one. getCount can then return 0 instead of failing.
        if (tenders == null) {
            tenders = new ArrayList<>();
        }

        this.tenders = tenders;
        holders.clear();
        for (final RecommendTender tender : tenders) {
            MyCenterTenderHolder holder = new MyCenterTenderHolder(context);
            holder.bind(tender);
            holders.add(holder);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tenders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object returned by instantiateItem is the page view itself, so identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged discard every current page. Without it, the
        // pager would keep views from the old holders after setTenders.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The view is added only when it has no parent. A View can have just one parent, and adding it
     * to a second parent throws IllegalStateException.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (holders.get(position).getParent() == null) {
            container.addView(holders.get(position));
        }
        return holders.get(position);
    }

    class MyCenterTenderHolder extends LinearLayout {

        TextView tenderType;
        TextView title;
        TextView rate;
        TextView time;
        TextView repaymentType;


        /**
         * The shorter constructors chain to the three-argument one. Each path therefore inflates
         * the layout once.
         */
        public MyCenterTenderHolder(Context context) {
            this(context, null);
        }

        public MyCenterTenderHolder(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public MyCenterTenderHolder(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews(context);
        }

        private void initViews(Context context) {
            // Inflates with attachToRoot true. The layout's views become children of this
            // LinearLayout, so the holder itself is the page view.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_center_recommend_tender, this, true);
            // The view with id img is used as a TextView for the tender type, so the layout must
            // declare it as one.
            tenderType = (TextView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            rate = (TextView) itemView.findViewById(R.id.rate);
            time = (TextView) itemView.findViewById(R.id.time);
            repaymentType = (TextView) itemView.findViewById(R.id.type);
        }

        /**
         * Called once per tender when setTenders builds the holders. The rate is passed as text,
         * along with the reward interest and the value 12.
         */
        public void bind(final RecommendTender tender) {
            //interestCalculator rate style
            InterestCalculator.applyRateStyle(rate, "" + tender.getRate(), tender.getReward_interest(), 12);
            //time
            time.setText(tender.getBorrowTime());
            //title
            title.setText(tender.getTitle());
            //type
            repaymentType.setText(tender.getRepayment_type());
            // Tapping anywhere on the page opens the tender screen for this tender's id.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TenderActivity.start(tender.getId());
                }
            });
            tenderType.setText(tender.getTender_type());

        }

    }


}
