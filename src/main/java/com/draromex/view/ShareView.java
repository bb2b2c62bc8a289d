/*
 * A share panel: the inflated layout shows six share targets in a MenuView plus a cancel button,
 * and showShareDialog opens it in a dialog for a given Share. Tapping a target closes the dialog,
 * logs an analytics event and builds a Umeng ShareAction. Its media depends on the share type: 1
 * shares the image URL, 2 shares a poster composed locally into a cache file, and any other type
 * shares a web link tagged with a per-target channelId. The view is also the share callback and
 * shows a toast on success or error. An item click relies on share being set by an earlier
 * showShareDialog and on the Activity given to the Activity constructor.
 */
package com.draromex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draromex.R;
import com.draromex.adapter.MyCenterMenuRecyclerViewAdapter;
import com.draromex.domain.CenterMenu;
import com.draromex.domain.Share;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.util.FileUtils;
import com.draromex.util.ImageUtils;
import com.draromex.util.LogUtils;
import com.draromex.util.QrCodeUtils;
import com.draromex.util.ShowAnimationDialogUtil;
import com.draromex.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareView extends LinearLayout implements View.OnClickListener,OnRecyclerItemClickListener,UMShareListener{


    MenuView menuView;
    TextView cancelButton;
    List<CenterMenu> menus = new ArrayList<>();
    /**
     * Fixed cache path reused by every poster share; each new generation overwrites it.
     */
    File posterFile = new File(FileUtils.getCacheDir(), "poster.jpg");
    private volatile boolean posterSaved;//本次分享的海报已生成(文件里可能还是上次的海报)
    private SelectDialog shareDialog;
    Share share;
    Activity activity;

    /**
     * Only this constructor stores the Activity that the dialog and ShareAction need. The other
     * constructors leave it null.
     */
    public ShareView(Activity activity){
        this(activity,null);
        this.activity = activity;
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, this);
        menuView =  (MenuView)view.findViewById(R.id.menu_view);
        cancelButton = (TextView) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        menus.add(new CenterMenu(CenterMenu.TYPE_SHARE_WEIXIN, R.drawable.umeng_socialize_wechat, "微信好友"));
        menus.add(new CenterMenu(CenterMenu.TYPE_SHARE_WEIXIN_CIRCLE, R.drawable.umeng_socialize_wxcircle, "朋友圈"));
        menus.add(new CenterMenu(CenterMenu.TYPE_SHARE_SINA, R.drawable.umeng_socialize_sina_on, "新浪微博"));
        menus.add(new CenterMenu(CenterMenu.TYPE_SHARE_SMS, R.drawable.umeng_socialize_sms_on, "短信"));
        menus.add(new CenterMenu(CenterMenu.TYPE_SHARE_QQ, R.drawable.umeng_socialize_qq_on, "QQ"));
        menus.add(new CenterMenu(CenterMenu.TYPE_SHARE_QZONE, R.drawable.umeng_socialize_qzone_on, "QQ空间"));
        // Positions in menus match the positions passed to onItemClick.
        menuView.setMenus(MyCenterMenuRecyclerViewAdapter.TYPE_SHARE, menus, this);
    }

    public void showShareDialog(Share share) {
        shareDialog = ShowAnimationDialogUtil.showCustomDialog(activity,this);
        this.share = share;
        // For poster shares, generation starts when the panel opens, so the file is usually ready
        // by the time a target is tapped.
        if (share.getType() == 2) {//海报分享的海报字段
            getQRCodeByPoster();
        }
    }



    @Override
    public void onClick(View v) {
        if (shareDialog != null) {
            shareDialog.cancel();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (shareDialog != null) {
            shareDialog.cancel();
        }
        // If the poster is not ready, generation is retried and this share is abandoned. The
        // dialog is already closed, so the user has to open it again.
        if (!posterSaved && share.getType() == 2) {
            getQRCodeByPoster();
            ToastUtil.showLongToast("海报正在生成,请稍后再分享");
            return;
        }
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setCallback(this);
        // Text and subject fall back to empty strings when null; the SMS branch may replace the
        // text.
        shareAction.withText(share.getContent() == null ? "" : share.getContent());
        shareAction.withSubject(share.getTitle() == null ? "" : share.getTitle());
        switch (menus.get(position).getType()) {
            case CenterMenu.TYPE_SHARE_WEIXIN://微信
                MobclickAgent.onEvent(getContext(), "click84");
                // The numeric argument is the channelId appended to the link for web shares; SMS
                // uses 6.
                shareToPlatform(shareAction, 3, SHARE_MEDIA.WEIXIN);
                break;
            case CenterMenu.TYPE_SHARE_WEIXIN_CIRCLE://微信圈
                MobclickAgent.onEvent(getContext(), "click85");
                shareToPlatform(shareAction, 4, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case CenterMenu.TYPE_SHARE_SINA://微博
                MobclickAgent.onEvent(getContext(), "click86");
                shareToPlatform(shareAction, 5, SHARE_MEDIA.SINA);
                break;
            case CenterMenu.TYPE_SHARE_SMS://短信
                MobclickAgent.onEvent(getContext(), "click87");
                if (share.getType() == 1) {
                    UMImage image = new UMImage(activity, share.getImg());
                    image.setThumb(new UMImage(getContext(), share.getImg()));
                    shareAction.withMedia(image);
                } else if (share.getType() == 2) {
                    UMImage image = new UMImage(activity, posterFile);
                    image.setThumb(new UMImage(getContext(), posterFile));
                    shareAction.withMedia(image);
                } else {
                    // The SMS branch attaches no web media, so for link shares the URL with
                    // channelId=6 is appended to the text.
                    shareAction.withText((share.getContent() == null ? "" : share.getContent()) + " " + appendQueryParam(share.getLinkurl(), "channelId=6"));
                }
                shareAction.setPlatform(SHARE_MEDIA.SMS).share();
                break;
            case CenterMenu.TYPE_SHARE_QQ://QQ
                MobclickAgent.onEvent(getContext(), "click88");
                shareToPlatform(shareAction, 7, SHARE_MEDIA.QQ);
                break;
            case CenterMenu.TYPE_SHARE_QZONE://QQ圈
                MobclickAgent.onEvent(getContext(), "click89");
                shareToPlatform(shareAction, 8, SHARE_MEDIA.QZONE);
                break;
            default:
                break;
        }
    }

    private void shareToPlatform(ShareAction shareAction, int channelId, SHARE_MEDIA shareTo) {
        // Types 1 and 2 send only an image, with the same image as thumbnail; the channelId is not
        // used for them.
        if (share.getType() == 1) {
            UMImage image = new UMImage(activity, share.getImg());
            image.setThumb(new UMImage(getContext(), share.getImg()));
            shareAction.withMedia(image);
            shareAction.setPlatform(shareTo).share();
        } else if (share.getType() == 2) {
            UMImage image = new UMImage(activity, posterFile);
            image.setThumb(new UMImage(getContext(), posterFile));
            shareAction.withMedia(image);
            shareAction.setPlatform(shareTo).share();
        } else {
            UMImage image = new UMImage(activity, share.getImg());
            // Link shares carry the URL tagged with this target's channelId, plus the title, the
            // description and the share image as thumbnail.
            UMWeb link = new UMWeb(appendQueryParam(share.getLinkurl(), "channelId=" + channelId));
            link.setTitle(share.getTitle());//title
            link.setThumb(image);
            link.setDescription(share.getContent());//description
            shareAction.withMedia(link);
            shareAction.setPlatform(shareTo).share();
        }
    }

    @NonNull
    private void getQRCodeByPoster() {
        // Loads the poster background, then QrCodeUtils writes the composed poster to posterFile.
        // posterSaved becomes true only if the bitmap loaded; the field is volatile because this
        // callback may run on another thread.
        ImageUtils.loadBitmap(share.getPoster().getUrl(), new ImageUtils.BitmapListener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                QrCodeUtils.saveQrPoster(share.getPoster(),posterFile.getPath(), bitmap);
                posterSaved = bitmap != null;
                LogUtils.logDebug("file:" + posterFile.getPath() + " file:" + posterFile.length());
            }
        });
    }

    private String appendQueryParam(String url, String param) {
        // For example, "a/b" becomes "a/b?channelId=3" and "a/b?p=1" becomes
        // "a/b?p=1&channelId=3".
        return url.contains("?") ? url + "&" + param : url + "?" + param;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showLongToast("分享成功啦!");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showLongToast("分享失败!");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }



}
