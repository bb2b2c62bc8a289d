/*
 * Runs the account page: it shows the user's avatar, a greeting or name, a masked phone number and
 * a role badge, and it sends the user to the account-related screens. The view fields are filled
 * by the generated binder, and every tap arrives in onClick. Login state is read from
 * PreferenceUtils and user details from the App-wide UserInfo, and onResume re-reads both each
 * time the page returns. Changing the avatar is a chain: the host PhotoActivity calls
 * onPhotoComplete, which uploads the image file, then setHeadImageUrl stores the returned URL on
 * the server and in UserInfo.
 */
package com.draromex.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.activity.AccountSettingActivity;
import com.draromex.activity.CheckIdCardActivity;
import com.draromex.activity.InviteFriendsActivity;
import com.draromex.activity.LoanRegisterActivity;
import com.draromex.activity.LoginActivity;
import com.draromex.activity.MainActivity;
import com.draromex.activity.MessageCenterActivity;
import com.draromex.activity.MyBankCardActivity;
import com.draromex.activity.OpenAccountActivity;
import com.draromex.app.App;
import com.draromex.base.PhotoActivity;
import com.draromex.domain.UserInfo;
import com.draromex.help.OnHandlerCompletePhotoListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.FileUtils;
import com.draromex.util.ImageUtils;
import com.draromex.util.PreferenceUtils;
import com.draromex.util.ToastUtil;
import com.draromex.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;
import java.util.UUID;

/**
 * Desc：我的页面
 */
public class AccountFragment extends DoHttpFragment implements OnHandlerCompletePhotoListener {

    /**
     * These six views are assigned by the generated binder, and unbind sets them back to null.
     */
    @Bind(R.id.img) CircleImageView img;
    @Bind(R.id.rl_mask) RelativeLayout rlMask;
    @Bind(R.id.rl_mask_views) RelativeLayout rlMaskViews;
    @Bind(R.id.tv_name) TextView tvName;
    @Bind(R.id.tv_phone) TextView tvPhone;
    @Bind(R.id.user_role) ImageView roleImage;

    /**
     * Only the avatar is refreshed here; the role badge is loaded once in initViews.
     */
    @Override public void requestData() {
        loadAvatar();
    }

    @Override public int getLayoutResId() {
        return R.layout.fragment_account;
    }

    /**
     * The host activity must be a PhotoActivity because the fragment registers itself there as the
     * photo listener, and without that registration onPhotoComplete is never reached. The role
     * request is sent only when logged in, so a logged-out user keeps the badge as the layout
     * defines it.
     */
    @Override public void initViews(View view, Bundle savedInstanceState) {
        ((PhotoActivity) getActivity()).setOnHandlerCompletePhotoListener(AccountFragment.this);
        if (PreferenceUtils.isLoggedIn()) {
            loadUserRole();
        }
        loadAvatar();
    }

    private void loadUserRole() {
        HttpMethods.getHttpMethods()
                .getUserRole(new SimpleProgressSubscriber(getActivity()) {
                    @Override
                    public void onNext(Object sth) {
                        showRole((Integer) sth);
                    }

                    // The server value picks the badge: 1 shows the user_role_v image, 2 shows
                    // user_role_i, and any other value hides the badge with GONE so it takes no
                    // space.
                    public void showRole(Integer isVip) {
                        if (isVip == 1) {
                            roleImage.setVisibility(View.VISIBLE);
                            roleImage.setImageResource(R.mipmap.user_role_v);
                        } else if (isVip == 2) {
                            roleImage.setVisibility(View.VISIBLE);
                            roleImage.setImageResource(R.mipmap.user_role_i);
                        } else {
                            roleImage.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The avatar URL is also stored as the view's tag, so other code can read which URL the image
     * view was last asked to show.
     */
    private void loadAvatar() {
        String url;
        UserInfo userInfo = App.getInstance().getUserInfo();
        url = userInfo.getAvatars();
        ImageUtils.loadImage(img, url, R.mipmap.icon_head);
        img.setTag(App.getInstance().getUserInfo().getAvatars());
    }

    /**
     * The two mask layers cover the page while logged out and are hidden once logged in; this is
     * checked on every resume, so returning from the login screen updates them. showUserName and
     * loadAvatar run in both branches, so after clearUserInfo blanks the views they are filled
     * again from the cached UserInfo.
     */
    @Override public void onResume() {
        super.onResume();
        if (PreferenceUtils.isLoggedIn()) {
            rlMask.setVisibility(View.GONE);
            rlMaskViews.setVisibility(View.GONE);
        } else {
            rlMask.setVisibility(View.VISIBLE);
            rlMaskViews.setVisibility(View.VISIBLE);
            clearUserInfo();
        }
        showUserName();
        loadAvatar();
    }

    private void showUserName() {
        // An idcard_status of 3 shows the stored username; any other status shows a greeting
        // chosen by the hour.
        if (App.getInstance().getUserInfo().getIdcard_status() != 3) {//身份证认证
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Hours 3 to 11 give the morning greeting and 12 to 17 the afternoon one; all others
            // fall to the evening one. For example, at 2 a.m. the hour is 2, which fails both
            // range tests, so the evening greeting is shown.
            if (currentHour < 12 && currentHour >= 3) {
                tvName.setText("上午好!");
            } else if (currentHour >= 12 && currentHour < 18) {
                tvName.setText("下午好!");
            } else {
                tvName.setText("晚上好!");
            }
        } else {
            tvName.setText(App.getInstance().getUserInfo().getUsername());
        }
        tvPhone.setText(App.getInstance().getUserInfo().getHideLoginPhoneNumber());
    }

    private void clearUserInfo() {
        ImageUtils.loadImage(img, "", R.mipmap.icon_head);
        tvName.setText("");
        tvPhone.setText("");
    }

    /**
     * A random UUID prefix gives each saved bitmap its own file name, so repeated avatar changes
     * do not overwrite one another. The upload's result string is the new image URL, and only that
     * URL is passed on to setHeadImageUrl.
     */
    @Override public void onPhotoComplete(Bitmap bitmap) {
        File file = FileUtils.saveBitmap(bitmap, UUID.randomUUID() + "head.jpg");
        HttpMethods.getHttpMethods()
                .uploadFileBy7(new SimpleProgressSubscriber(activity) {
                    @Override
                    public void onNext(Object sth) {
                        onHeadUploaded((String) sth);
                    }

                    public void onHeadUploaded(String headUrl) {
                        setHeadImageUrl(headUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the usual error handling, the host activity is given action code
                        // 10001 when the upload fails.
                        super.onError(e);
                        ((PhotoActivity) activity).setActionCode(10001);
                    }
                }, file, null);
    }

    /**
     * This second request records the uploaded URL as the user's avatar. On success it also writes
     * the URL into the cached UserInfo so later loadAvatar calls show it, then reloads the image
     * with a blank placeholder; the completeUrl returned by the server is not used.
     */
    void setHeadImageUrl(final String url) {
        HttpMethods.getHttpMethods()
                .setHeadImage(new SimpleProgressSubscriber(activity) {
                    @Override
                    public void onNext(Object sth) {
                        onHeadSaved((String) sth);
                    }

                    public void onHeadSaved(String completeUrl) {
                        ToastUtil.showLongToast("头像上传成功");
                        App.getInstance().getUserInfo().setAvatars(url);
                        ImageUtils.loadImage(img, url, R.mipmap.blank);
                    }
                }, url);
    }

    /**
     * Every clickable row of the page is listed here and reaches this method through the binder's
     * debounced listeners.
     */
    @OnClick({
            R.id.id_card, R.id.ll_set_head, R.id.my_bank_card, R.id.my_loan, R.id.my_msg,
            R.id.invite_friend, R.id.setting, R.id.bt_register, R.id.bt_login
    }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_set_head:
                MobclickAgent.onEvent(getContext(), "click34");
                ((PhotoActivity) getActivity()).showSelectPhotoDialog();
                break;
            case R.id.id_card:
                // An idcard_status of 1 opens the account-opening flow, and any other status sends
                // the user to identity-card checking first.
                if (App.getInstance().getUserInfo().getIdcard_status() == 1) {
                    OpenAccountActivity.start(0);
                } else {
                    activity.openActivity(CheckIdCardActivity.class, false);
                }
                break;
            case R.id.my_bank_card:
                MobclickAgent.onEvent(getContext(), "click78");
                // A bound bank card opens the card list; otherwise the bind-card flow starts.
                if (App.getInstance().getUserInfo().isBankcard()) {
                    activity.openActivity(MyBankCardActivity.class, false);
                } else {
                    activity.openBindBankCard();
                }
                break;
            case R.id.my_loan:
                MobclickAgent.onEvent(getContext(), "click80");
                // Users who already borrow are switched to the loan page of the host MainActivity,
                // so this branch needs that host; others go to loan registration.
                if (App.getInstance().getUserInfo().isIs_borrow()) {
                    ((MainActivity) getActivity()).showLoanPage();
                } else {
                    activity.openActivity(LoanRegisterActivity.class, false);
                }
                break;
            case R.id.my_msg:
                activity.openActivity(MessageCenterActivity.class, false);
                break;
            case R.id.invite_friend:
                activity.openActivity(InviteFriendsActivity.class, false);
                break;
            case R.id.setting:
                activity.openActivity(AccountSettingActivity.class, false);
                break;
            case R.id.bt_register:
                // The masks are hidden at once while the login screen opens; if the user comes
                // back still logged out, onResume shows them again.
                LoginActivity.launchWithSkip(LoginActivity.MODE_REGISTER);
                rlMask.setVisibility(View.GONE);
                rlMaskViews.setVisibility(View.GONE);
                break;
            case R.id.bt_login:
                LoginActivity.launchWithSkip(LoginActivity.MODE_LOGIN);
                rlMask.setVisibility(View.GONE);
                rlMaskViews.setVisibility(View.GONE);
                break;
        }
    }
}
