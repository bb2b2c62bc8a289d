/*
 * Shows a rotating image banner whose content comes from a server request. initViews reads the
 * banner type from the fragment arguments and calls requestData. requestData's subscriber hands
 * the returned list to setBanners, which builds one ImageView per banner, gives them to the
 * RollViewPager, sizes the page indicator and starts rolling. While the pager scrolls, the
 * indicator follows its current item, and tapping a page opens that banner's link in a web view.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.draromex.R;
import com.draromex.domain.Banner;
import com.draromex.domain.HtmlInfo;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.member.MemberWebViewActivity;
import com.draromex.util.DensityUtils;
import com.draromex.util.ImageUtils;
import com.draromex.util.LogUtils;
import com.draromex.view.ImagePickView;
import com.draromex.view.RollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner轮播
 */
public class BannerFragment extends DoHttpFragment implements ViewPager.OnPageChangeListener {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9=9;
    public static final int TYPE_16 = 16;
    public static final int TYPE_17 = 17;
    public int bannerType;
    private List<Banner> banners;

    private int pageIndex = 0;//每次初始化是为0
    private List<ImageView> imageViews;
    @Bind(R.id.vp_image_main)
    RollViewPager vpImageMain;
    @Bind(R.id.image_pick)
    ImagePickView imagePick;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;

    /**
     * Stores the type under the "type" key that initViews reads back, which is how the type
     * reaches the request.
     */
    public static BannerFragment newInstance(int bannerType) {
        Bundle args = new Bundle();
        args.putInt("type", bannerType);
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_banner;
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        // With no arguments, bannerType keeps whatever value it already holds; with arguments that
        // lack a "type" key, it falls back to TYPE_3.
        if (getArguments() != null) {
            bannerType = getArguments().getInt("type", TYPE_3);//默认请求轮播类型为3的图片
        }
        requestData();
    }

    /**
     * The views are built only once the bound views exist and the list is non-null; otherwise the
     * list is only stored. initImageViews must run before initRollViewPager, because setList takes
     * the list it fills.
     */
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
        if (imagePick != null&&banners!=null) {
            initPickView();
            initImageViews();
            initRollViewPager();
            updatePickCount();
            // The post-increment passes the current value and then bumps it, so the first call
            // starts the roll at 0 and a second call at 1.
            vpImageMain.startRoll(pageIndex++);
        }
    }

    //初始化进度指示标板
    private void initPickView() {
        imagePick.setRadius(4);
        imagePick.setSelectColor(getResources().getColor(R.color.selectImagePick));
        imagePick.setNoSelectColor(getResources().getColor(R.color.no_selectImagePick));
        imagePick.setSize(DensityUtils.dpToPx(18));
    }

    //更新pick数量
    private void updatePickCount() {
        // With fewer than two banners the indicator count is left untouched; for example, a list
        // of 3 sets a count of 3, while a list of 1 sets nothing.
        if (banners != null && banners.size() >= 2) {
            imagePick.setCount(banners.size());
        }
    }

    //初始化轮播
    private void initRollViewPager() {
        vpImageMain.addOnPageChangeListener(this);
        vpImageMain.setList(imageViews);
        //设置监听事件
        vpImageMain.setOnItemClickListener(new RollViewPager.OnViewPagerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A missing or empty list returns before the "click5" analytics event, so only
                // clicks on actual banners are recorded.
                if (banners == null || banners.size() == 0)
                {
                    return;
                }
                else
                {
                    MobclickAgent.onEvent(getContext(),"click5");
                }
                // The clicked position indexes banners directly, which matches because
                // initImageViews built the pages in list order.
                Banner readyBanner = banners.get(position);
                String link = readyBanner.getLink();
                if (!TextUtils.isEmpty(link)) {
                    MemberWebViewActivity.launch(new HtmlInfo(readyBanner.getTitle(), link));
                }
            }
        });
    }

    //初始化所有Banner
    private void initImageViews() {
        imageViews = new ArrayList<ImageView>();
        for (int i = 0; i < banners.size(); i++) {
            // A fresh view is inflated per banner with no parent, and default_banner is passed as
            // the fallback image for the load.
            ImageView iView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.image_item, null);
            LogUtils.logDebug(iView + " " + banners.get(i).getImage());
            ImageUtils.loadImage(iView, banners.get(i).getImage(), R.mipmap.default_banner);
            imageViews.add(iView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //当前进度标记
        imagePick.setCurrentSelect(vpImageMain.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void requestData() {
        // bannerType is sent as the request parameter, and the result arrives as an Object that is
        // cast unchecked to a list of Banner.
        HttpMethods.getHttpMethods().getBannerList(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                dispatchBanners((List<Banner>) o);
            }

            public void dispatchBanners(List<Banner> banners) {
                setBanners(banners);
            }
        }, bannerType);
    }
}
