/*
 * Shows a placeholder screen whose content depends on a single flag set at creation. newInstance
 * stores the flag in the arguments Bundle. initViews reads it back and either puts an
 * InviteTenderFragment into the invest_tender_fragment container or hides the second message and
 * the confirm button. The confirm button, when visible, opens MainActivity.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.activity.MainActivity;
import com.draromex.base.BaseFragment;

public class NothingFragment extends BaseFragment {

    public static final String showTenderKey = "showTender";

    /**
     * These fields are package-visible so the generated view binder can assign them.
     */
    @Bind(R.id.invest_tender_fragment)
    LinearLayout llInvestTenderFragment;
    @Bind(R.id.msg1)
    TextView msg1;
    @Bind(R.id.msg2)
    TextView msg2;
    @Bind(R.id.confirm)
    Button confirm;


    private InviteTenderFragment inviteTenderFragment;

    /**
     *
     * @param showTender 是否显示推标
     */
    public static NothingFragment newInstance(boolean showTender) {
        Bundle args = new Bundle();
        args.putBoolean(showTenderKey, showTender);
        NothingFragment fragment = new NothingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_nothing;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The arguments come from newInstance. When the key is absent the flag is false, so msg2
        // and confirm are hidden.
        boolean showTender = getArguments().getBoolean(showTenderKey, false);
        if (showTender) {
            inviteTenderFragment = new InviteTenderFragment();
            // commitAllowingStateLoss lets the transaction go ahead even after the host has saved
            // its state, where a plain commit would throw.
            getChildFragmentManager().beginTransaction().replace(R.id.invest_tender_fragment, inviteTenderFragment).commitAllowingStateLoss();
        } else {
            msg2.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.confirm)
    public void goToMain() {
        activity.openActivity(MainActivity.class,false, "FLAG_SKIP_MAIN",1);
    }

}
