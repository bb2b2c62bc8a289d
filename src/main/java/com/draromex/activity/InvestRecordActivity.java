/*
 * Builds a screen with three investment-record tabs, each an InvestRecordFragment given its own
 * type code. The parallel title and fragment lists go to a GeneralTabsFragment, which is placed in
 * the layout's tab container.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.fragment.GeneralTabsFragment;
import com.draromex.fragment.InvestRecordFragment;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_general_tab)
public class InvestRecordActivity extends BaseActivity {

    private GeneralTabsFragment tabsFragment;
    private InvestRecordFragment accruingFragment;
    private InvestRecordFragment settledFragment;
    private InvestRecordFragment raisingFragment;

    /**
     * Titles and fragments are matched by index, so the title at position i labels the fragment at
     * position i; adding to only one list misaligns the tabs.
     */
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> tabFragments = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("投资记录");
        showBackButton();

        accruingFragment = new InvestRecordFragment();
        // Each fragment keeps its own type code, so the tab order (1, 2, 0) does not follow the
        // numbers.
        accruingFragment.setInvestType(1);

        raisingFragment = new InvestRecordFragment();
        raisingFragment.setInvestType(2);

        settledFragment = new InvestRecordFragment();
        settledFragment.setInvestType(0);

        tabTitles.add("计息中");
        tabTitles.add("募集中");
        tabTitles.add("已结清");

        tabFragments.add(accruingFragment);
        tabFragments.add(raisingFragment);
        tabFragments.add(settledFragment);

        tabsFragment = new GeneralTabsFragment();
        tabsFragment.setTabData(tabTitles, tabFragments);

       // Replace swaps out any fragment already in the container. Allowing state loss lets the
       // commit run even after the activity's state is saved, though that change may then be lost
       // on restore.
       this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.general_tab_fragment, tabsFragment)
                .commitAllowingStateLoss();

    }


}
