/*
 * Shows the borrower's account page: credit figures, avatar, user name, a banner, and a menu of
 * loan entries, with pull-to-refresh reloading all of it. requestData fetches the borrow home
 * JSON, and bindHome fills the four money TextViews, or stores the values in their tags while
 * amounts are hidden. toggleMoneyVisibility moves values between text and tag in the other
 * direction, so showMoney decides which of the two holds the real figures. Menu taps go to
 * onItemClick, which does nothing useful until a successful load sets dataLoaded. An avatar change
 * goes from the host PhotoActivity's photo dialog back through onPhotoComplete, then to an upload
 * and a head image update. The host is cast to PhotoActivity, and to MainActivity for the invest
 * entry.
 */
package com.draromex.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.activity.BindingBankCardActivity;
import com.draromex.activity.GetCashActivity;
import com.draromex.activity.InvestMoneyRecordActivity;
import com.draromex.activity.LoanApplyActivity;
import com.draromex.activity.MainActivity;
import com.draromex.activity.MessageCenterActivity;
import com.draromex.activity.MyBankCardActivity;
import com.draromex.activity.MyLoanBillActivity;
import com.draromex.activity.MyLoanListActivity;
import com.draromex.activity.RechargeActivity;
import com.draromex.adapter.MyCenterMenuRecyclerViewAdapter;
import com.draromex.app.App;
import com.draromex.base.PhotoActivity;
import com.draromex.domain.CenterMenu;
import com.draromex.help.OnHandlerCompletePhotoListener;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.FileUtils;
import com.draromex.util.ImageUtils;
import com.draromex.util.InterestCalculator;
import com.draromex.util.LogUtils;
import com.draromex.util.ToastUtil;
import com.draromex.view.CircleImageView;
import com.draromex.view.MenuView;
import com.draromex.view.ScrollBottomDragView;
import com.draromex.view.SimplePtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MyLoanFragment extends DoHttpFragment implements OnHandlerCompletePhotoListener, OnRecyclerItemClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img)
    CircleImageView img;
    @Bind(R.id.tv_count_income_switch)
    TextView tvCountName;
    @Bind(R.id.count_money)
    TextView countMoney;
    @Bind(R.id.can_use_money)
    TextView canUseMoney;
    @Bind(R.id.collect_money)
    TextView collectMoney;
    @Bind(R.id.add_up_money)
    TextView addUpMoney;
    @Bind(R.id.recharge_confirm)
    TextView rechargeConfirm;
    @Bind(R.id.get_cash_confirm)
    TextView getCashConfirm;
    /**
     * True while the money views show real figures. When false they show "****" and the figures
     * live in each view's tag.
     */
    boolean showMoney = true;

    /**
     * Built once in initMenu. Its order matches the menu positions, so onItemClick indexes it with
     * the tapped position.
     */
    List<CenterMenu> menus;

    private BannerFragment bannerFragment;

    boolean canAddFinance = false;
    /**
     * Copied from the home response; decides whether the loan info entry opens the loan list or
     * asks the user to apply first.
     */
    boolean hasFinance = false;

    /**
     * Set to true on the first successful home load and never reset, so a later failed refresh
     * does not block the menu again.
     */
    boolean dataLoaded = false;

    @Bind(R.id.recycler_menu)
    RecyclerView recyclerMenu;
    @Bind(R.id.center_menu)
    ImageView centerMenu;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ptr_frame)
    SimplePtrFrameLayout ptrFrame;
    @Bind(R.id.scrollView)
    ScrollBottomDragView scrollBottomView;
    @Bind(R.id.menu_view)
    MenuView menuView;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_loan;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        activity.setSupportActionBar(toolbar);
        initMenu();
        // Pull-to-refresh calls requestData. Both bindHome and onError end the refresh animation,
        // so the spinner stops on success or failure.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData();
            }
        });
        // The banner lives in a child fragment in rl_banner. commitAllowingStateLoss lets the
        // transaction proceed even after state was saved, at the risk of it not surviving a
        // restore.
        bannerFragment = BannerFragment.newInstance(BannerFragment.TYPE_9);
        getChildFragmentManager().beginTransaction().replace(R.id.rl_banner, bannerFragment).commitAllowingStateLoss();
        ((PhotoActivity) getActivity()).setOnHandlerCompletePhotoListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is visible and the host's action code equals 10001, which
        // is the value set in onPhotoComplete's error path.
        if (!isHidden() && ((PhotoActivity) activity).getActionCode() == 10001)
            requestData();
    }

    @Override
    public void requestData() {
        // The banner fragment reloads on its own request, independent of whether the home request
        // succeeds.
        if (bannerFragment != null) bannerFragment.requestData();
        HttpMethods.getHttpMethods().getBorrowHome(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                bindHome((JSONObject) o);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError keeps the base subscriber's error handling. The null check covers
                // a response that arrives after unbind has cleared ptrFrame.
                super.onError(e);
                if (ptrFrame != null) ptrFrame.refreshComplete();
            }

            public void bindHome(JSONObject home) {
                if (ptrFrame != null) ptrFrame.refreshComplete();
                // Set before any field is read, so menu entries become usable as soon as a
                // response arrives.
                dataLoaded = true;
                String credits = InterestCalculator.formatTwoDecimals(home.getDouble("credits"));//额度
                String all = InterestCalculator.formatTwoDecimals(home.getDouble("amount4AllRepay"));//待还总款
                String a4M = InterestCalculator.formatTwoDecimals(home.getDouble("amount4MonthRepay"));//本月待还
                String useableAmount = InterestCalculator.formatTwoDecimals(home.getDouble("useableAmount"));//可用额度
                String headImageUrl = home.getString("headImageUrl");
                canAddFinance = home.getBoolean("canAddFinance");
                hasFinance = home.getBoolean("hasFinance");
                LogUtils.logDebug("headImageUrl:" + headImageUrl);
                ImageUtils.loadImage(img, headImageUrl, R.mipmap.icon_head);
                // Also stores the URL in the app-wide user info, where updateHeadImage writes it
                // as well.
                App.getInstance().getUserInfo().setAvatars(headImageUrl);
                tvTitle.setText(home.getString("username"));
                // While amounts are hidden, the new figures go only into the tags and the "****"
                // text stays. toggleMoneyVisibility shows them when the user reveals the amounts.
                if (showMoney) {
                    countMoney.setText(credits);
                    collectMoney.setText(all);
                    addUpMoney.setText(a4M);
                    canUseMoney.setText(useableAmount);
                } else {
                    countMoney.setTag(credits);
                    collectMoney.setTag(all);
                    addUpMoney.setTag(a4M);
                    canUseMoney.setTag(useableAmount);
                }
            }
        });
    }

    /**
     * List order fixes each entry's position. The menu view receives this fragment as the item
     * click listener, along with ptrFrame.
     */
    private void initMenu() {
        menus = new ArrayList<>();
        menus.add(new CenterMenu(CenterMenu.TYPE_LOAN_APPLY_LOAN, R.mipmap.icon_la, "申请借款"));
        menus.add(new CenterMenu(CenterMenu.TYPE_LOAN_INFO, R.mipmap.icon_bi, "借款信息"));
        menus.add(new CenterMenu(CenterMenu.TYPE_LOAN_MY_BANK_CARD, R.mipmap.icon_bankcard, "我的银行卡"));
        menus.add(new CenterMenu(CenterMenu.TYPE_LOAN_BILL, R.mipmap.icon_billdetails, "账单明细"));
        menus.add(new CenterMenu(CenterMenu.TYPE_LOAN_MONEY_RECORD, R.mipmap.icon_capital, "资金记录"));
        menus.add(new CenterMenu(CenterMenu.TYPE_LOAN_WANT_INVEST, R.mipmap.icon_iwtn, "我要投资"));
        menuView.setMenus(MyCenterMenuRecyclerViewAdapter.TYPE_LOAN, menus, this, ptrFrame);
    }

    @OnClick({R.id.get_cash_confirm, R.id.recharge_confirm, R.id.tv_count_income_switch, R.id.img, R.id.center_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_confirm:
                if (activity.isLogin())
                    RechargeActivity.start(2);
                break;
            case R.id.get_cash_confirm:
                if (activity.isLogin())
                    GetCashActivity.start(GetCashActivity.TYPE_NO_LIMIT);
                break;
            case R.id.tv_count_income_switch:
                // The name label doubles as the eye toggle that hides or shows the four amounts.
                toggleMoneyVisibility();
                break;
            case R.id.img://选择头像
                ((PhotoActivity) getActivity()).showSelectPhotoDialog();
                break;
            case R.id.center_menu:
                activity.openActivity(MessageCenterActivity.class, false);
                break;
        }
    }

    /**
     * Example: with showMoney true and countMoney showing "1200.00", hiding stores "1200.00" in
     * its tag, shows "****" and sets showMoney false. The next tap writes "1200.00" back. Only
     * countMoney's tag is checked, and if it is null all four views fall back to "0.00".
     */
    private void toggleMoneyVisibility() {
        if (showMoney) {
            // 隐藏金额时把真实数值暂存到 tag 中
            countMoney.setTag(countMoney.getText());
            canUseMoney.setTag(canUseMoney.getText());
            collectMoney.setTag(collectMoney.getText());
            addUpMoney.setTag(addUpMoney.getText());

            countMoney.setText("****");
            canUseMoney.setText("****");
            collectMoney.setText("****");
            addUpMoney.setText("****");
            showMoney = false;
            // setCompoundDrawables draws at the drawable's own bounds, so the bounds must be set
            // first or the eye icon would not appear at its size.
            Drawable drawable = getResources().getDrawable(R.mipmap.btn_eye_close);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCountName.setCompoundDrawables(null, null, drawable, null);

        } else {
            if (countMoney.getTag() == null) {
                countMoney.setText("0.00");
                canUseMoney.setText("0.00");
                collectMoney.setText("0.00");
                addUpMoney.setText("0.00");
            } else {
                countMoney.setText(countMoney.getTag().toString());
                canUseMoney.setText(canUseMoney.getTag().toString());
                collectMoney.setText(collectMoney.getTag().toString());
                addUpMoney.setText(addUpMoney.getTag().toString());
            }
            Drawable drawable = getResources().getDrawable(R.mipmap.btn_eye_open);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCountName.setCompoundDrawables(null, null, drawable, null);
            showMoney = true;
        }

    }

    /**
     * Taps before a successful load only show a toast. After that, the entry at the tapped
     * position in menus is dispatched by its type.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (!dataLoaded) {
            ToastUtil.showLongToast("数据加载异常,请刷新后再试!");
        } else {
            CenterMenu menu = menus.get(position);
            if (menu.getType() == CenterMenu.TYPE_LOAN_BILL) {//账单明细
                activity.openActivity(MyLoanBillActivity.class, false);
            } else if (menu.getType() == CenterMenu.TYPE_LOAN_MONEY_RECORD) {//资金记录
                InvestMoneyRecordActivity.launch("borrow");
            } else if (menu.getType() == CenterMenu.TYPE_LOAN_MY_BANK_CARD) {//我的银行卡
                // Opens the card list when user info says a card is bound; otherwise it opens the
                // card binding screen.
                if (App.getInstance().getUserInfo().isBankcard())
                    activity.openActivity(MyBankCardActivity.class, false);
                else activity.openActivity(BindingBankCardActivity.class, false);
            } else if (menu.getType() == CenterMenu.TYPE_LOAN_WANT_INVEST) {//我要投资
                ((MainActivity) activity).showAccountPage();
            } else if (menu.getType() == CenterMenu.TYPE_LOAN_APPLY_LOAN) {//申请借款
                activity.openActivity(LoanApplyActivity.class, false);
            } else if (menu.getType() == CenterMenu.TYPE_LOAN_INFO) {//借款信息
                // Uses hasFinance from the last home load. Without an existing loan, a confirm
                // dialog offers to open the application screen. The cancel button has no listener.
                if (hasFinance)
                    activity.openActivity(MyLoanListActivity.class, false);
                else {
                    activity.showConfirmDialog("目前尚未申请借款,请先提交借款申请", "去申请", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.openActivity(LoanApplyActivity.class, false);
                                }
                            }, "取消");
                }
            }
        }
    }

    /**
     * Saves the bitmap under a random UUID-based name, so each upload gets its own file. It then
     * uploads the file and, on success, passes the returned URL to updateHeadImage.
     */
    @Override
    public void onPhotoComplete(final Bitmap bitmap) {
        final File file = FileUtils.saveBitmap(bitmap, UUID.randomUUID() + "head.jpg");
        HttpMethods.getHttpMethods().uploadFileBy7(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                uploadSucceeded((String) o);
            }

            public void uploadSucceeded(String url) {
                updateHeadImage(url);
            }

            @Override
            public void onError(Throwable e) {
                // Besides the base error handling, sets the host's action code to 10001, which
                // makes the next visible onResume reload the home data.
                super.onError(e);
                ((PhotoActivity) activity).setActionCode(10001);
            }
        }, file, null);
    }

    /**
     * Second step of an avatar change: registers the uploaded URL as the user's head image. On
     * success it uses the uploaded imageUrl, not the response string, for user info and the avatar
     * view.
     */
    void updateHeadImage(final String imageUrl) {
        HttpMethods.getHttpMethods().setHeadImage(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object o) {
                showHeadImage((String) o);
            }

            public void showHeadImage(String url) {
                ToastUtil.showLongToast("头像上传成功");
                App.getInstance().getUserInfo().setAvatars(imageUrl);
                ImageUtils.loadImage(img, imageUrl, R.mipmap.img_hp);
            }
        }, imageUrl);
    }
}
