/*
 * Shows the result of a failed investment. The launch intent carries an InvestTenderInfo under
 * "data", whose title and failure message fill the screen, and an invite fragment is added below.
 * The confirm button reopens the tender screen for the same item and closes this one.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.domain.InvestTenderInfo;
import com.draromex.fragment.InviteTenderFragment;

import java.io.Serializable;

@ContentView(value = R.layout.activity_pay_failed)
public class PayFailedActivity extends BaseActivity {

    @Bind(R.id.msg1)
    TextView msg1;

    private InviteTenderFragment inviteTenderFragment;

    InvestTenderInfo investTenderInfo;

    @Override
    public void initViews(Bundle savedInstanceState) {
        showBackButton();

        // When the "data" extra is absent, setup stops here, leaving the title, message and invite
        // fragment unset.
        Serializable serializableExtra = getIntent().getSerializableExtra("data");

        if (serializableExtra != null) {
            if (serializableExtra instanceof InvestTenderInfo) {
                investTenderInfo = (InvestTenderInfo) serializableExtra;
            }
        } else {
            return;
        }

        setTitleText(investTenderInfo.getTitle());

        msg1.setText("很遗憾的告诉您," + investTenderInfo.getInvest_fail_msg());

        inviteTenderFragment = new InviteTenderFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.ll_invite_tender, inviteTenderFragment).commitAllowingStateLoss();
    }

    @OnClick({R.id.confirm})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.confirm:
                // Uses the id of the info read in initViews. Calling finish removes this screen,
                // so pressing back from the tender screen does not return here.
                TenderActivity.start(investTenderInfo.getId());
                finish();
                break;
        }
    }
}
