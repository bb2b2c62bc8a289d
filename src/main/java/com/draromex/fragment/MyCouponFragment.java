/*
 * Lists coupons in two modes. In MODE_PICK it requests the coupons usable for tenderId, and a tap
 * returns the chosen coupon to the calling activity as the "coupon" result extra. Otherwise it
 * fetches the coupons of couponType once per status in STATUSES, chaining the requests and merging
 * the results so the list shows usable, then used, then expired coupons. Load-more is disabled,
 * and every refresh rebuilds the whole list. The setters must be called before the view is ready,
 * because createAdapter and the first refresh read them.
 */
package com.draromex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draromex.activity.InvestTasteTenderActivity;
import com.draromex.activity.MainActivity;
import com.draromex.adapter.CommonRecyclerViewAdapter;
import com.draromex.adapter.MyCouponRecyclerViewAdapter;
import com.draromex.domain.Coupon;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.RetrofitPageData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;

import java.util.List;

/**
 * 卡券列表: 我的卡券(按类型), 或投资时选择可用卡券(mode 10)
 */
public class MyCouponFragment extends RecyclerViewFragment<Coupon>
        implements RecyclerViewFragment.RecyclerRefreshListener {

    /** 选择卡券模式,选中后返回给调用页面 */
    public static final int MODE_PICK = 10;
    /** 我的卡券依次列出: 可用, 已使用, 已失效 */
    private static final int[] STATUSES = {Coupon.STATUS_NO_USE, Coupon.STATUS_USED, Coupon.STATUS_INVALID};

    /**
     * MODE_PICK selects picking; any other value means the plain listing.
     */
    private int mode;
    /**
     * Used only in pick mode, to ask the server which coupons fit this tender.
     */
    private int tenderId;
    /**
     * Handed to the adapter together with the mode when it is created, so later changes do not
     * reach an existing adapter.
     */
    private int selectedCouponId;
    /** 卡券类型: 1 体验券, 2 加息券, 3 红包 */
    private int couponType;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTenderId(int tenderId) {
        this.tenderId = tenderId;
    }

    public void setSelectedCouponId(int selectedCouponId) {
        this.selectedCouponId = selectedCouponId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    @Override
    public CommonRecyclerViewAdapter createAdapter(List<Coupon> list) {
        MyCouponRecyclerViewAdapter adapter = new MyCouponRecyclerViewAdapter(list, mode, selectedCouponId);
        adapter.setItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is mapped back through getItems(), so the adapter list and this
                // fragment's items must keep the same order.
                onCouponClick(getItems().get(position));
            }
        });
        return adapter;
    }

    @Override
    public void onRecyclerViewReady(View view, Bundle savedInstanceState) {
        // Each refresh already loads every status in full, which is why onLoadMore below does
        // nothing.
        setLoadMoreEnabled(false);
        setRecyclerRefreshListener(this);
        refresh();
    }

    @Override
    public void onRefresh(RecyclerViewFragment recyclerViewFragment) {
        if (mode == MODE_PICK) {
            HttpMethods.getHttpMethods().getUseCouponList(new SimpleProgressSubscriber<RetrofitPageData<Coupon>>(this) {
                @Override
                public void onNext(RetrofitPageData<Coupon> data) {
                    setPageData(data);
                }
            }, tenderId);
        } else {
            // Starts the chain at status index 0 with nothing accumulated yet.
            loadCoupons(0, null);
        }
    }

    /**
     * 按STATUSES的顺序逐个加载, 合并后显示
     */
    private void loadCoupons(final int statusIndex, final RetrofitPageData<Coupon> loaded) {
        // Each request starts only in the previous one's onNext, so the merged order follows
        // STATUSES whatever the network timing. Trace: index 0 returns A; index 1 returns B, which
        // is appended to A; index 2 returns C, which is appended too. Then 2 + 1 = 3 is not below
        // 3, so A+B+C is shown. If a request never reaches onNext, later statuses are not fetched
        // and the list is not updated.
        HttpMethods.getHttpMethods().getCouponList(new SimpleProgressSubscriber<RetrofitPageData<Coupon>>(this) {
            @Override
            public void onNext(RetrofitPageData<Coupon> data) {
                if (loaded != null) {
                    // The first response's page object becomes the accumulator, so its currPage is
                    // the one passed to setPageData.
                    loaded.getData().addAll(data.getData());
                    data = loaded;
                }
                if (statusIndex + 1 < STATUSES.length) {
                    loadCoupons(statusIndex + 1, data);
                } else {
                    setPageData(data);
                }
            }
        }, couponType, STATUSES[statusIndex]);
    }

    @Override
    public void onLoadMore(RecyclerViewFragment recyclerViewFragment) {
    }

    private void onCouponClick(Coupon coupon) {
        if (mode == MODE_PICK) {
            Intent intent = new Intent();
            intent.putExtra("coupon", coupon);
            // Finishing right after setResult hands the coupon back to the caller as RESULT_OK.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (coupon.getType() == 1) {
            //体验券
            InvestTasteTenderActivity.startWithCoupon(coupon);
        } else {
            //红包、加息券去投资列表
            activity.openActivity(MainActivity.class, true, "FLAG_SKIP_MAIN", 0);
        }
    }
}
