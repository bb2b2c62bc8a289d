/*
 * Shows the invest list. Row 0 is a summary card, with or without a head banner pager depending on
 * the first tender. Row 1 is a banner pager or an empty view, and later rows are tender cards
 * unless the base adapter reports another type such as the footer. Summary strings and banner
 * lists arrive through setters, which refresh live banner holders and call notifyDataSetChanged.
 * onCreateViewHolder keeps the last head and banner holders it makes so later banner lists reach
 * them, and every tender holder joins a list that scroll state is forwarded to.
 */
package com.draromex.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.domain.Banner;
import com.draromex.domain.HtmlInfo;
import com.draromex.domain.Tender;
import com.draromex.help.OnScrollerStatusListener;
import com.draromex.member.MemberWebViewActivity;
import com.draromex.util.AnimationUtils;
import com.draromex.util.DensityUtils;
import com.draromex.util.ImageUtils;
import com.draromex.util.InterestCalculator;
import com.draromex.util.LogUtils;
import com.draromex.view.CircleProgressView;
import com.draromex.view.ImagePickView;
import com.draromex.view.RollViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class InvestRecyclerViewAdapter extends CommonRecyclerViewAdapter implements OnScrollerStatusListener {

    /**
     * Latest head and banner holders made. Until those rows are first created they are null, and
     * the setters only store the list for the holder's constructor to read.
     */
    private MainHeadViewHolder headHolder;
    private BannerViewHolder bannerHolder;
    /**
     * Each InvestViewHolder adds itself here when built and none is removed, so scroll changes
     * reach every tender card this adapter has made.
     */
    private List<InvestViewHolder> investHolders = new ArrayList<>();
    /**
     * Summary amounts handed to AnimationUtils.animateWanNumber on bind; empty or null values are
     * skipped.
     */
    private String turnover;
    private String incomeMoney;
    private String investMoney;
    /**
     * Head-pager and row-1 pager lists. The setters may set them to null, which showBanners
     * ignores and getItemViewType treats as no banners.
     */
    private List<Banner> headBanners = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();

    /**
     * onCreateViewHolder tests TYPE_FOOTER before these, so a value equal to it would get the
     * footer layout instead.
     */
    private static final int TYPE_MAIN = 2;
    private static final int TYPE_HEAD = 3;
    private static final int TYPE_BANNER = 4;
    private static final int TYPE_BLANK = 5;

    public InvestRecyclerViewAdapter(List items) {
        super(items);
    }

    /**
     * notifyDataSetChanged rebinds the summary row, which re-runs the number animations with the
     * new strings.
     */
    public void setSummary(String turnover, String incomeMoney, String investMoney) {
        this.turnover = turnover;
        this.incomeMoney = incomeMoney;
        this.investMoney = investMoney;
        notifyDataSetChanged();
    }

    public void setHeadBanners(List<Banner> banners) {
        headBanners = banners;
        // A live holder is refreshed at once; otherwise the constructor of the next head holder
        // reads headBanners.
        if (headHolder != null) {
            headHolder.showBanners(banners);
        }
        notifyDataSetChanged();
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
        if (bannerHolder != null) {
            bannerHolder.showBanners(banners);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With no items the base class decides alone. Otherwise rows 0 and 1 take fixed cards but
        // still map to items.get(0) and items.get(1), so both must be Tender objects. Example: a
        // first tender with isShowBanner true and 3 banners gives HEAD, then BANNER, then base
        // types from row 2 on.
        if (items.size() == 0) {
            return super.getItemViewType(position);
        } else if (position == 0) {
            if (((Tender) items.get(position)).isShowBanner()) {
                return TYPE_HEAD;
            } else {
                return TYPE_MAIN;
            }
        } else if (position == 1) {
            // When banners is null or empty, row 1 becomes a bare View rather than an empty pager.
            if (banners != null && banners.size() > 0) {
                return TYPE_BANNER;
            } else {
                return TYPE_BLANK;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * onCreateViewHolder below builds every holder itself without calling this method or
     * createViewHolder, so 0 and null are returned.
     */
    @Override
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public InvestViewHolder createViewHolder(View view, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == TYPE_MAIN) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_main, parent, false);
            holder = new InvestMainViewHolder(view);
        } else if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_main_head, parent, false);
            // Kept so setHeadBanners can refresh this holder; building a second head holder
            // replaces the reference.
            holder = headHolder = new MainHeadViewHolder(view);
        } else if (viewType == TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_banner2, parent, false);
            holder = bannerHolder = new BannerViewHolder(view);
        } else if (viewType == TYPE_BLANK) {
            // A plain empty View fills row 1 when there are no banners.
            holder = new BlankViewHolder(new View(parent.getContext()));
        } else {
            // Types the base class returns other than TYPE_FOOTER land here and become tender
            // cards.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_project, parent, false);
            holder = new InvestViewHolder(view);
        }
        return holder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Cast happens before the holder type is checked, so every row bound here, including the
        // summary and banner rows, needs a Tender item.
        final Tender item = (Tender) items.get(position);
        if (viewHolder instanceof InvestViewHolder) {
            InvestViewHolder investHolder = (InvestViewHolder) viewHolder;
            investHolder.limitDayView.setText(item.getBorrow_time() + item.getBorrow_time_type());
            InterestCalculator.applyRateStyle(investHolder.rateView, item.getRate(), item.getReward_interest(), 36);
            // An empty or null progress string shows 0; any other text must parse as a float, or
            // Float.parseFloat throws.
            final float progress = !TextUtils.isEmpty(item.getProgress()) ? Float.parseFloat(item.getProgress()) : 0;
            investHolder.circleProgress.setProgress(progress);
            // Icons shrink the title width to 20 minus 4 ems per icon, e.g. 2 icons give 12 ems
            // and 5 give 0; with no icons the title may take 40 ems.
            if (item.getTenderIcons() == null || item.getTenderIcons().size() == 0) {
                investHolder.iconsLayout.setVisibility(View.GONE);
                investHolder.titleView.setMaxEms(40);
            } else {
                investHolder.iconsLayout.setVisibility(View.VISIBLE);
                addTenderIcons(investHolder.iconsLayout, item.getTenderIcons());
                investHolder.titleView.setMaxEms(20 - 4 * item.getTenderIcons().size());
            }

            investHolder.titleView.setText(item.getTitle());
            // position is captured at bind time, so the click reports the row this holder was last
            // bound to.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        } else if (viewHolder instanceof InvestMainViewHolder) {
            InvestMainViewHolder mainViewHolder = (InvestMainViewHolder) viewHolder;
            // An empty string is skipped, leaving whatever the text view last showed.
            if (!TextUtils.isEmpty(incomeMoney)) {
                AnimationUtils.animateWanNumber(mainViewHolder.tvIncomeMoney, incomeMoney);
            }
            if (!TextUtils.isEmpty(investMoney)) {
                AnimationUtils.animateWanNumber(mainViewHolder.tvInvestMoney, investMoney);
            }
            if (!TextUtils.isEmpty(turnover)) {
                AnimationUtils.animateWanNumber(mainViewHolder.tvTurnover, turnover);
            }
        } else if (viewHolder instanceof MainHeadViewHolder) {
            MainHeadViewHolder headViewHolder = (MainHeadViewHolder) viewHolder;
            if (!TextUtils.isEmpty(incomeMoney)) {
                AnimationUtils.animateWanNumber(headViewHolder.tvIncomeMoney, incomeMoney);
            }
            if (!TextUtils.isEmpty(investMoney)) {
                AnimationUtils.animateWanNumber(headViewHolder.tvInvestMoney, investMoney);
            }
            if (!TextUtils.isEmpty(turnover)) {
                AnimationUtils.animateWanNumber(headViewHolder.tvTurnover, turnover);
            }
        } else if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
            // The cast needs rlImg to be the row's root view, whose parent is the RecyclerView.
            // The banner card sits flush under a head card that has its own pager, and 10dp below
            // a plain summary card.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) bannerViewHolder.rlImg.getLayoutParams();
            if (((Tender) items.get(0)).isShowBanner()) {
                lp.topMargin = 0;
            } else {
                lp.topMargin = DensityUtils.dpToPx(10);
            }
        }

    }

    private void addTenderIcons(ViewGroup iconsLayout, List<Tender.TenderIconsEntity> tenderIcons) {
        // Holders are reused, so old badges are removed before this tender's badges are added.
        iconsLayout.removeAllViews();
        for (Tender.TenderIconsEntity iconsEntity : tenderIcons) {
            TextView textView = (TextView) LayoutInflater.from(iconsLayout.getContext())
                    .inflate(R.layout.item_activity_icon, iconsLayout, false);
            textView.setText(iconsEntity.getIcon());
            // Color.parseColor throws on a color string it cannot read, and the same color is used
            // for text and stroke.
            textView.setTextColor(Color.parseColor(iconsEntity.getIcon_color()));
            // mutate gives this badge its own copy of the background state, so setting the 2px
            // stroke and white fill does not recolor other badges that share the drawable.
            GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
            drawable.setStroke(2, Color.parseColor(iconsEntity.getIcon_color()));
            drawable.setColor(iconsLayout.getContext().getResources().getColor(R.color.white));
            iconsLayout.addView(textView);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any view animation still running on a row leaving the screen.
        holder.itemView.clearAnimation();
    }

    @Override
    public void onScrollerStatusChange(boolean isScrolling) {
        // Walks every tender holder ever built, whether on screen or not.
        for (InvestViewHolder holder : investHolders) {
            holder.circleProgress.setScrolling(isScrolling);
        }
    }

    /**
     * Tender card; the constructor registers the holder in investHolders.
     */
    class InvestViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView rateView;
        TextView limitDayView;
        ProgressBar progressBar;
        LinearLayout iconsLayout;
        CircleProgressView circleProgress;
        LinearLayout supplyLayout;

        public InvestViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            rateView = (TextView) view.findViewById(R.id.tv_as_year_rate);
            limitDayView = (TextView) view.findViewById(R.id.limit_day);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            iconsLayout = (LinearLayout)view.findViewById(R.id.ll_activity_msg);
            circleProgress = (CircleProgressView)view.findViewById(R.id.circleProgressbar);
            supplyLayout = (LinearLayout)view.findViewById(R.id.supply_fragment);
            investHolders.add(this);
        }
    }

    /**
     * Summary card without a head pager. It has the same three amount fields as MainHeadViewHolder
     * but is not a BannerViewHolder.
     */
    class InvestMainViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_turnover)
        TextView tvTurnover;
        @Bind(R.id.tv_income_money)
        TextView tvIncomeMoney;
        @Bind(R.id.tv_invest_money)
        TextView tvInvestMoney;

        public InvestMainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Summary card with its own pager: it inherits the banner views and overrides bindBanners to
     * show headBanners instead of banners.
     */
    class MainHeadViewHolder extends BannerViewHolder {
        @Bind(R.id.tv_turnover)
        TextView tvTurnover;
        @Bind(R.id.tv_income_money)
        TextView tvIncomeMoney;
        @Bind(R.id.tv_invest_money)
        TextView tvInvestMoney;

        public MainHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindBanners() {
            showBanners(headBanners);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder
            implements ViewPager.OnPageChangeListener {

        @Bind(R.id.vp_image_main)
        RollViewPager vpImageMain;
        @Bind(R.id.image_pick)
        ImagePickView imagePick;
        /**
         * Incremented on each showBanners call and passed to startRoll before the increment, so
         * the first call passes 0 and the next passes 1.
         */
        private int pageIndex = 0;
        @Bind(R.id.rl_img)
        RelativeLayout rlImg;
        /**
         * Rebuilt on each showBanners call, one view per banner, and handed to the pager.
         */
        private List<ImageView> imageViews;

        BannerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife picks the binder by the holder's runtime class, so for a
            // MainHeadViewHolder the head binder fills both the banner and the amount fields here.
            ButterKnife.bind(this, itemView);
            // This virtual call runs during construction: MainHeadViewHolder's override shows
            // headBanners, while a plain banner holder shows banners.
            bindBanners();
        }

        public void bindBanners() {
            showBanners(banners);
        }

        public void showBanners(List<Banner> banners) {
            // imagePick is null when binding has not filled it; a null list leaves the pager as it
            // was.
            if (imagePick == null || banners == null) return;
            LogUtils.logDebug("初始化banner  size:" + banners.size());
            configureIndicator();
            buildImageViews(banners);
            setupPager(banners);
            setIndicatorCount(banners);
            vpImageMain.startRoll(pageIndex++);
        }

        /** 添加小红点
         */
        private void configureIndicator() {
            imagePick.setRadius(4);
            imagePick.setSelectColor(vpImageMain.getResources().getColor(R.color.selectImagePick));
            imagePick.setNoSelectColor(vpImageMain.getResources().getColor(R.color.no_selectImagePick));
            imagePick.setSize(DensityUtils.dpToPx(18));
        }

        /**
         * Sets the dot count only for two or more banners, so a single banner leaves the indicator
         * count unchanged.
         */
        private void setIndicatorCount(List<Banner> advertisements) {
            if (advertisements != null && advertisements.size() >= 2) {
                imagePick.setCount(advertisements.size());
            }
        }

        /**
         * Registers this holder for page events and gives the pager the views built just before,
         * so buildImageViews must run first.
         */
        private void setupPager(final List<Banner> advertisements) {
            vpImageMain.addOnPageChangeListener(this);
            vpImageMain.setList(imageViews);
            vpImageMain.setOnItemClickListener(new RollViewPager.OnViewPagerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes the list captured when this listener was set. A tap logs
                    // the click5 analytics event and opens the link in MemberWebViewActivity under
                    // the banner's title, and does nothing if the link is empty.
                    if (advertisements == null || advertisements.size() == 0) return;
                    MobclickAgent.onEvent(ContextUtil.getContext(), "click5");
                    Banner advertisement = advertisements.get(position);
                    final String link = advertisement.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        MemberWebViewActivity.launch(new HtmlInfo(advertisement.getTitle(), link));
                    }
                }
            });
        }

        private void buildImageViews(List<Banner> advertisements) {
            imageViews = new ArrayList<>();
            for (int i = 0; i < advertisements.size(); i++) {
                // Inflated with no parent through the context from ContextUtil; the banner image
                // is loaded into it, with default_banner passed alongside.
                final ImageView imageView = (ImageView) LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.image_item, null);
                LogUtils.logDebug(imageView + " " + advertisements.get(i).getImage());
                ImageUtils.loadImage(imageView, advertisements.get(i).getImage(), R.mipmap.default_banner);
                imageViews.add(imageView);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator follows the pager's current item on every scroll callback;
            // onPageSelected and onPageScrollStateChanged do nothing.
            imagePick.setCurrentSelect(vpImageMain.getCurrentItem());
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Holder for the empty row-1 view; nothing is bound to it.
     */
    class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(View v) {
            super(v);
        }
    }
}
