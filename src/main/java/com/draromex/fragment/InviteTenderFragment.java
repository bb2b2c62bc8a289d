/*
 * Shows recommended tenders in a ViewPager carousel and hides the whole block when the server
 * returns none. initViews creates the pager adapter before any data exists; loadRecommendTenders
 * later passes the list in through setTenders. Touches on the surrounding container are forwarded
 * to the pager, so swipes on the side margins also move it. Pages scale down as they move away
 * from the centre, through ZoomOutPageTransformer.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.activity.MainActivity;
import com.draromex.adapter.MyCenterRecommendRecyclerViewAdapter;
import com.draromex.base.BaseFragment;
import com.draromex.domain.RecommendTender;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.DensityUtils;

import java.util.List;

public class InviteTenderFragment extends BaseFragment {
    private List<RecommendTender> recommendTenders;

    @Bind(R.id.ll_invite_tender)
    RelativeLayout llInviteTender;
    @Bind(R.id.vp)
    ViewPager viewPager;
    @Bind(R.id.tv_more)
    TextView tvMore;
    MyCenterRecommendRecyclerViewAdapter recommendAdapter;

    void loadRecommendTenders() {
        HttpMethods.getHttpMethods().getRecommendTender(new SimpleProgressSubscriber(activity) {
            @Override

            public void onNext(Object o) {
                handleTenders((List<RecommendTender>) o);

            }
            public void handleTenders(List<RecommendTender> tenders)
            {
                recommendTenders = tenders;
                // An empty list hides the container. llInviteTender is null-checked because unbind
                // sets it to null and the response can arrive after that.
                if(recommendTenders.size()==0)
                {
                    if (llInviteTender!=null)
                    {
                    llInviteTender.setVisibility(View.GONE);}
                }else{
                    recommendAdapter.setTenders(recommendTenders);
                    // Starts on the second page so neighbours can show on both sides. With a
                    // single tender, ViewPager clamps this to page 0.
                    viewPager.setCurrentItem(1);
                    if (llInviteTender!=null)
                    llInviteTender.setVisibility(View.VISIBLE);}

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invest_tender;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        initViewPager();
        loadRecommendTenders();
    }

    private void initViewPager() {
        // recommendTenders is still null at this point; data arrives later through setTenders.
        recommendAdapter = new MyCenterRecommendRecyclerViewAdapter(getContext(), recommendTenders);

        viewPager.setAdapter(recommendAdapter);

        // Keeps up to five pages alive on each side, so the side pages of the carousel stay drawn.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPageMargin(DensityUtils.dpToPx(10));

        // true reverses the drawing order of the pages.
        viewPager.setPageTransformer(true, new InviteTenderFragment.ZoomOutPageTransformer());

        // Returning the pager's result reports the touch as handled whenever the pager consumed
        // it.
        llInviteTender.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return viewPager.onTouchEvent(motionEvent);
            }
        });
    }

    @OnClick(R.id.tv_more)
    public void onClick()
    {
        activity.openActivity(MainActivity.class,false,"FLAG_SKIP_MAIN",1);
    }


    /**
     * Scales pages linearly from MAX_SCALE at the centre to MIN_SCALE one page away. Example:
     * position 0.5 gives 0.85 + 0.5 × 0.15 = 0.925. That page is also shifted 1.85 px toward the
     * centre, because translation is ±2 × scale.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.0f;
        private static final float MIN_SCALE = 0.85f;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);

            } else if (position <= 1) { // [-1,1]
                float scaleFactor = MIN_SCALE
                        + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleFactor);
                if (position > 0) {
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }

                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }
}
