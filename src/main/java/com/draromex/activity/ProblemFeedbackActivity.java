/*
 * Collects user feedback: a category from the radio group, required text, an optional contact, and
 * photos limited through setMaxSize(3). Tapping the photo area opens the picker dialog inherited
 * from PhotoActivity. Its result arrives in onPhotoComplete and is added to the CanAddPhoto view.
 * Submitting sends the view's image URLs with the text, category and contact, then opens the
 * feedback success page and closes this one.
 */
package com.draromex.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.PhotoActivity;
import com.draromex.help.OnHandlerCompletePhotoListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.CanAddPhoto;

/**
 * 意见反馈
 */
@ContentView(value = R.layout.activity_problem_feedback)
public class ProblemFeedbackActivity extends PhotoActivity implements OnHandlerCompletePhotoListener {

    RadioGroup feedbackCategory;
    EditText feedbackContent;
    EditText contact;
    CanAddPhoto feedbackImage;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("意见反馈");
        showBackButton();
        feedbackCategory = (RadioGroup) findViewById(R.id.feedback_category);
        feedbackContent = (EditText) findViewById(R.id.feedback_content);
        contact = (EditText) findViewById(R.id.contact);
        feedbackImage = (CanAddPhoto) findViewById(R.id.feedback_image);
        feedbackImage.init(101, "feedback", this);
        feedbackImage.setMaxSize(3);
        feedbackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPhotoDialog();
            }
        });
        // Registers this activity so that picked photos come back through onPhotoComplete.
        setOnHandlerCompletePhotoListener(this);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
    }

    /**
     * 反馈类型: 1 产品建议, 2 功能异常, 3 其他
     */
    private int getCategory() {
        // Any other id maps to 1, including -1 when no button is checked. An untouched group
        // therefore submits category 1.
        switch (feedbackCategory.getCheckedRadioButtonId()) {
            case R.id.category_problem:
                return 2;
            case R.id.category_other:
                return 3;
            default:
                return 1;
        }
    }

    void submitFeedback() {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected.
        String content = feedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您的建议和意见");
            return;
        }
        // The contact is sent untrimmed and may be empty; only the content is required.
        HttpMethods.getHttpMethods().feedback(new SimpleProgressSubscriber<String>(this) {
            @Override
            public void onNext(String response) {
                SuccessActivity.launch(SuccessActivity.TYPE_FEEDBACK);
                finish();
            }
        }, feedbackImage.getUrls(), content, getCategory(), contact.getText().toString());
    }

    @Override
    public void onPhotoComplete(Bitmap photograph) {
        feedbackImage.addPhoto(photograph);
    }
}
