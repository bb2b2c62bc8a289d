/*
 * Lets the user send a manual identity check: they enter a name and an ID number and attach ID
 * photos, then confirm sends all three to the server. initViews sets up the photo widget and
 * registers this activity to receive finished photos. onPhotoComplete adds each received bitmap to
 * the widget. submitAudit checks the inputs before making the request, and on success it updates
 * the cached user status, opens the success screen and closes this one.
 */
package com.draromex.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.PhotoActivity;
import com.draromex.help.OnHandlerCompletePhotoListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.ToastUtil;
import com.draromex.view.CanAddPhoto;
import com.draromex.view.LinearLayoutEditTextView;

@ContentView(value = R.layout.fragment_check_realname_manual_audit)
public class CheckRealNameManualAuditActivity extends PhotoActivity implements OnHandlerCompletePhotoListener {

    @Bind(R.id.real_name)
    LinearLayoutEditTextView realName;
    @Bind(R.id.id_card)
    LinearLayoutEditTextView idCard;

    @Bind(R.id.confirm)
    Button confirm;

    @Bind(R.id.id_card_image)
    CanAddPhoto idCardImage;


    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("实名认证");
        showBackButton();
        idCardImage.init(101, "user", this);
        // Limits the photo widget to three photos.
        idCardImage.setMaxSize(3);
        // Tapping the widget opens the photo source dialog; the chosen photo comes back through
        // onPhotoComplete because of the registration below.
        idCardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPhotoDialog();
            }
        });
        idCardImage.setActivity(this);
        // Registers this activity so that PhotoActivity hands finished bitmaps to onPhotoComplete;
        // without it, picked photos never reach idCardImage.
        setOnHandlerCompletePhotoListener(this);
    }

    /**
     * The checks run in order and only the first failure shows a toast. For example, with an empty
     * name and no photos, only the name prompt appears. The request is sent only when all three
     * checks pass.
     */
    private void submitAudit(){
        if (isEmpty(realName.getText())) {
            ToastUtil.showLongToast("请输入姓名");
        } else if (isEmpty(idCard.getText())) {
            ToastUtil.showLongToast("请输入身份证号");
        } else if (idCardImage.getUrls().size() <= 0) {
            ToastUtil.showLongToast("请上传证件照片");
        } else {
            HttpMethods.getHttpMethods().checkIdCardManual(new SimpleProgressSubscriber<String>(this) {
                @Override
                public void onNext(String response) {
                    // Sets the cached user's ID status to 2 before leaving, so code that reads
                    // App's user info sees the new status without another request.
                    App.getInstance().getUserInfo().setIdcard_status(2);
                    SuccessActivity.launch(SuccessActivity.TYPE_ID_AUDITING);
                    // Closing this screen means going back from the success page does not return
                    // to the submitted form.
                    finish();
                }
            }, realName.getText(), idCard.getText(), idCardImage.getUrls());
        }
    }

    @OnClick({R.id.confirm})
    public void onClick(View v) {
        // Only the confirm id is handled; any other view that reaches here is ignored.
        switch (v.getId()) {
            case R.id.confirm:
                submitAudit();
                break;
        }
    }

    @Override
    public void onPhotoComplete(Bitmap photograph) {
        idCardImage.addPhoto(photograph);
    }
}
