/*
 * Opens the bank-card screen in one of two modes, chosen by the cardID extra. A value of -1 shows
 * a two-tab layout with the person and company binding fragments. Any other id shows just one
 * fragment for editing that card: the company one if isCompany is set, otherwise the person one.
 * The static launchers put these extras into an intent started from the application context.
 * onActivityResult sends each result to the fragment on screen.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.fragment.BindingBankCardCompanyFragment;
import com.draromex.fragment.BindingBankCardPersonFragment;
import com.draromex.fragment.GeneralTabsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 绑定银行卡
 */
@ContentView(value = R.layout.activity_general_tab)
public class BindingBankCardActivity extends BaseActivity {
    /**
     * Sent as the type extra and handed to the person fragment's setMode and the company
     * fragment's setSource.
     */
    public static final int TYPE_PERSON = 0;//个人绑定
    public static final int TYPE_COMPANY = 1;//企业绑定

    /** 修改银行卡信息的ID */
    int cardId;
    public static void start(final int type) {
        // A card id of -1 selects the tab layout for binding a new card.
        launch(type, false, false, -1);
    }
    /**
     * Opens edit mode for the given id, always with the person fragment, because isCompany is
     * passed as false.
     */
    public static void startWithCard(int type, int id){
        launch(type, false, false, id);
    }
    public static void launch(final int type, boolean isCompany, boolean isModifyBranch, int cardId) {
        Intent intent = new Intent(App.getInstance(), BindingBankCardActivity.class);
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("isCompany", isCompany);
        intent.putExtra("isModifyBranch", isModifyBranch);
        intent.putExtra("cardID",cardId);
        App.getInstance().startActivity(intent);
    }

    private GeneralTabsFragment  tabsFragment;//tabs 页面
    BindingBankCardPersonFragment personFragment;
    BindingBankCardCompanyFragment companyFragment;
    /**
     * Filled in the same order as fragments, person first and company second, so their indexes
     * line up.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        showBackButton();
        cardId = getIntent().getIntExtra("cardID",-1);
        if(cardId==-1){
            setTitleText("绑定银行卡");
            titles.add("个人绑定");
            titles.add("企业绑定");
            tabsFragment = new GeneralTabsFragment();
            setupFragments();
            tabsFragment.setTabData(titles, fragments);
            // commitAllowingStateLoss lets the transaction run even after the activity's state has
            // been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.general_tab_fragment, tabsFragment).commitAllowingStateLoss();
        }else {//重新编辑银行卡信息
            setTitleText("修改银行卡");
            boolean isCompany = getIntent().getBooleanExtra("isCompany",false);
            boolean isModifyBranch = getIntent().getBooleanExtra("isModifyBranch",false);
            if(isCompany) {
                companyFragment = new BindingBankCardCompanyFragment();
                companyFragment.setCardId(cardId);
                companyFragment.setBankBranchEditable(isModifyBranch);
                getSupportFragmentManager().beginTransaction().replace(R.id.general_tab_fragment, companyFragment).commitAllowingStateLoss();
            }else {
                personFragment = new BindingBankCardPersonFragment();
                personFragment.setBankCardId(cardId);
                personFragment.setBranchFixed(isModifyBranch);
                getSupportFragmentManager().beginTransaction().replace(R.id.general_tab_fragment, personFragment).commitAllowingStateLoss();
            }
        }
    }

    private void setupFragments() {
        // Defaults to -1 when no type extra is present. This runs only in tab mode, so cardId is
        // -1 here too.
        int type = getIntent().getIntExtra("type",-1);
        personFragment = new BindingBankCardPersonFragment();
        personFragment.setMode(type);
        personFragment.setBankCardId(cardId);
        companyFragment = new BindingBankCardCompanyFragment();
        companyFragment.setSource(type);
        companyFragment.setCardId(cardId);
        fragments.add(personFragment);
        fragments.add(companyFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same split as in initViews: in edit mode only one fragment exists, and it is chosen
        // again from the isCompany extra.
        if(cardId!=-1){
            boolean isCompany = getIntent().getBooleanExtra("isCompany",false);
            if(isCompany){
                companyFragment.onActivityResult(requestCode, resultCode, data);
            }else {
                personFragment.onActivityResult(requestCode, resultCode, data);
            }
        }else if (tabsFragment != null) {
            // Sends the result to the fragment at the current tab's index, which relies on
            // fragments being ordered like the tabs.
            fragments.get(tabsFragment.getCurrentPage()).onActivityResult(requestCode, resultCode, data);
        }
    }
}
