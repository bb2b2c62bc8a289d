/*
 * Hosts an HtmlFragment that displays the HtmlInfo passed in the intent. Loading runs only once
 * write permission is available, either right away or from onWritePermissionGranted. Back first
 * steps through the fragment's page history and only then leaves the activity.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.WritePermissionActivity;
import com.draromex.domain.HtmlInfo;
import com.draromex.fragment.HtmlFragment;

import java.io.Serializable;

@ContentView(value = R.layout.html_activity)
public class HtmlActivity extends WritePermissionActivity {
    public HtmlFragment htmlFragment;

    /**
     * The HtmlInfo travels as a Serializable extra. FLAG_ACTIVITY_NEW_TASK is needed because the
     * start comes from the application context.
     */
    public static void start(HtmlInfo htmlInfo) {

        Intent intent = new Intent(App.getInstance(), HtmlActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("htmlInfo", htmlInfo);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // When checkWritePermission returns false, loading waits for the onWritePermissionGranted
        // callback.
        if(checkWritePermission()){
            loadHtml();
        }
    }

    private void loadHtml(){
        Serializable serializable = getIntent().getSerializableExtra("htmlInfo");
        // instanceof is false for a missing extra, so no fragment is added but the back button
        // still appears.
        if (serializable instanceof HtmlInfo) {
            HtmlInfo htmlInfo = (HtmlInfo) serializable;
            // An empty title keeps the default title text.
            if (!TextUtils.isEmpty(htmlInfo.getTitle())) {
                setTitleText(htmlInfo.getTitle());
            }
            htmlFragment = new HtmlFragment();
            htmlFragment.setHtmlInfo(htmlInfo);
            getSupportFragmentManager().beginTransaction().replace(R.id.html_fragment, htmlFragment).commitAllowingStateLoss();
        }
        showBackButton();
    }

    @Override
    public void onBackPressed() {
        // htmlFragment is null until loadHtml runs, so back then falls straight through to the
        // default behaviour.
        if (htmlFragment != null && htmlFragment.hasHistory()) {
            htmlFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWritePermissionGranted() {
        loadHtml();
    }
}
