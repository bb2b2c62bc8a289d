/*
 * Hosts the app's four bottom tabs in one activity and swaps their fragments in a single
 * container. On start it checks the server version, and the four tab fragments are created and tab
 * 0 shown only once that check answers with no new version, any non-forced result, or an API
 * error. A forced update therefore leaves the tabs empty and unusable. The tab index doubles as
 * the position in fragmentList, whose last slot holds either the account page or, in loan mode,
 * the loan page. switchFragment, enterLoanMode and exitLoanMode share that list and the
 * isLoanAccount flag, while onNewIntent and outside callers can jump to a tab or the loan page
 * once the list exists.
 */
package com.draromex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.base.PhotoActivity;
import com.draromex.domain.Version;
import com.draromex.fragment.AccountFragment;
import com.draromex.fragment.AdviserFragment;
import com.draromex.fragment.DoHttpFragment;
import com.draromex.fragment.IncomeFragment;
import com.draromex.fragment.MyLoanFragment;
import com.draromex.fragment.NewMainFragment;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.receiver.ScreenOnReceiver;
import com.draromex.service.DownLoadService;
import com.draromex.util.Config;
import com.draromex.util.GestureLockUtils;
import com.draromex.util.LogUtils;
import com.draromex.util.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_main)
public class MainActivity extends PhotoActivity {

    /**
     * Int extra that onNewIntent reads as a tab index 0-3 to jump to; an intent without it reads
     * as -1 and is handled as a login-state change instead.
     */
    public static final String SKIP_MAIN_EXTRA = "FLAG_SKIP_MAIN";
    @Bind(R.id.tv_main)
    TextView tv_main;
    @Bind(R.id.tv_income)
    TextView tv_income;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.tv_help)
    TextView tv_help;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_income)
    LinearLayout ll_income;
    @Bind(R.id.ll_account)
    LinearLayout ll_account;
    @Bind(R.id.ll_help)
    LinearLayout ll_help;
    public AccountFragment accountFragment;
    public MyLoanFragment myLoanFragment;
    /**
     * Fragment currently visible in the container; switchFragment hides it before showing the next
     * one, and it is null until the first switch.
     */
    public DoHttpFragment currentFragment;
    private NewMainFragment mainFragment;
    private IncomeFragment incomeFragment;
    private AdviserFragment adviserFragment;
    /**
     * Index equals tab number: 0 main, 1 income, 2 adviser, 3 account or loan. It stays empty
     * until setupFragments runs, and onNewIntent and onTabClick treat an empty list as a sign that
     * the tabs are not built yet.
     */
    private List<DoHttpFragment> fragmentList = new ArrayList<DoHttpFragment>();
    /**
     * Tab last shown, 0-3; updateToolbar picks the title from it.
     */
    private int currentTab = 0;
    private ScreenOnReceiver screenOnReceiver;
    AlertDialog alertDialog;
    /**
     * True while slot 3 of fragmentList holds the loan page; switchFragment then asks for
     * confirmation before leaving for tabs 0-2.
     */
    private boolean isLoanAccount = false;
    /**
     * Set to false once a forced-update download has started, after which onTabClick refuses every
     * tab.
     */
    private boolean versionAvailable = true;
    /**
     * Time in ms of the back press that showed the exit hint; 0 means none yet.
     */
    private long lastBackPressTime = 0L;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The guide is opened without returning from this method, so the title setup and version
        // check below still run.
        if (Config.isFirstLaunchForVersion()) {
            openActivity(AppStartGuidePageActivity.class);
        }
        //顾问、账户页标题栏右侧: 新手奖励
        ((TextView) getTitleRightView()).setText("新手奖励");
        // updateToolbar shows the right title view only on tabs 2 and 3, and showLoanPage hides it
        // again, so this listener is reachable only there.
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(NewHandGuideActivity.class, false);
            }
        });
        refreshLoginState();
        // The tabs are built inside this check's callbacks, not here, so fragmentList is empty
        // until the response arrives.
        checkVersion();

    }

    public void checkVersion() {
        // onNext and onApiError are the two paths that build the tabs; a failed request still
        // builds them after the base class has handled the error.
        HttpMethods.getHttpMethods().getVersionInfo(new SimpleProgressSubscriber<Version>(MainActivity.this) {
            @Override
            public void onNext(Version version) {
                handleVersion(version);
            }

            public void handleVersion(Version version) {
                if (version == null) {
                    // 无新版
                    setupFragments();
                } else if (version != null) {
                    // Stored on the activity so onWritePermissionGranted can pass it to the
                    // download service.
                    MainActivity.this.appVersion = version;
                    // Type 1 is an optional update: the dialog appears and the tabs are still
                    // built below, so the user can dismiss it and carry on.
                    if (version.getType() == 1) {
                        //升级但不强制
                        MainActivity.this.showAlertDialog(version.getContent(), "发现新版本", "下载升级", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // When write permission is not held, this click leaves the dialog
                                // open and starts no download.
                                if (MainActivity.this.checkWritePermission()) {
                                    onWritePermissionGranted();
                                    dialog.cancel();
                                }
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }, null);
                    } else if (version.getType() == 2) {
                        //强制升级
                        MainActivity.this.showAlertDialog(version.getContent(), "提示", "下载升级", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Forced update: starting the download also sets versionAvailable
                                // to false, which locks every tab, and the tabs are never built
                                // for this type.
                                if (MainActivity.this.checkWritePermission()) {
                                    onWritePermissionGranted();
                                    versionAvailable = false;
                                    dialog.cancel();
                                }
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Declining a forced update closes the activity.
                                finish();
                            }
                        }, null);
                    }
                    // Every type other than 2 builds the tabs now, including values that showed no
                    // dialog at all.
                    if (version.getType() != 2) {
                        setupFragments();
                    }
                }
            }

            @Override
            public void onApiError(ApiException apiException) {
                super.onApiError(apiException);
                // An error still builds the tabs, so the app stays usable when the version request
                // fails.
                setupFragments();
            }
        });

    }

    @Override
    public void onWritePermissionGranted() {
        Intent intent = new Intent(MainActivity.this, DownLoadService.class);
        intent.putExtra("version", appVersion);
        startService(intent);
    }


    /**
     * Creates each fragment only once and fills fragmentList only while it is empty, so a repeat
     * call keeps the existing instances and order. It also registers the screen on/off receiver,
     * which onDestroy unregisters, and then shows tab 0.
     */
    private void setupFragments() {
        if (accountFragment == null) {
            accountFragment = new AccountFragment();
        }
        if (incomeFragment == null) {
            incomeFragment = new IncomeFragment();
        }
        if (adviserFragment == null) {
            adviserFragment = new AdviserFragment();
        }
        if (mainFragment == null) {
            mainFragment = new NewMainFragment();
        }
        // The order of these adds fixes the tab indices used everywhere else.
        if (fragmentList.size() < 1) {
            fragmentList.add(mainFragment);
            fragmentList.add(incomeFragment);
            fragmentList.add(adviserFragment);
            fragmentList.add(accountFragment);
        }
        if(screenOnReceiver==null){
            screenOnReceiver=new ScreenOnReceiver();
        }
        IntentFilter filter=new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenOnReceiver,filter);

        switchFragment(0);
    }




    /**
     * Clears all four highlights first so only the chosen tab is marked. Index 2 lights tv_help
     * and index 3 lights tv_account, which matches the fragmentList order. Any other index leaves
     * every tab unmarked.
     */
    public void setSelectedTab(int tab) {
        resetTabIcons();
        switch (tab) {
            case 0:
                tv_main.setBackgroundResource(R.mipmap.btn_home_h);
                break;
            case 1:
                tv_income.setBackgroundResource(R.mipmap.btn_profit_h);
                break;
            case 2:
                tv_help.setBackgroundResource(R.mipmap.btn_adviser_h);
                break;
            case 3:
                tv_account.setBackgroundResource(R.mipmap.icon_my_h);
                break;
        }
    }

    private void resetTabIcons() {
        tv_main.setBackgroundResource(R.mipmap.btn_home_n);
        tv_help.setBackgroundResource(R.mipmap.btn_adviser_n);
        tv_income.setBackgroundResource(R.mipmap.btn_profit_n);
        tv_account.setBackgroundResource(R.mipmap.icon_my_n);
    }

    @Override
    public void onDestroy() {
        // The receiver is created only in setupFragments, right before it is registered, so a
        // non-null receiver was registered; when a forced update never built the tabs, this is
        // skipped.
        if(screenOnReceiver!=null){
            unregisterReceiver(screenOnReceiver);
        }
        super.onDestroy();
        LogUtils.logDebug("onDestroy");
    }

    /**
     * Tabs 2 and 3 show the right title view with its new-user reward text, while tabs 0 and 1
     * hide it.
     */
    public void updateToolbar() {
        switch (currentTab) {
            case 0:
                setTitleText("示例理财");
                getTitleRightView().setVisibility(View.GONE);
                break;
            case 1:
                setTitleText("收益");
                getTitleRightView().setVisibility(View.GONE);
                break;
            case 2:
                setTitleText("顾问");
                getTitleRightView().setVisibility(View.VISIBLE);
                break;
            case 3:
                setTitleText("账户");
                getTitleRightView().setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logDebug("onNewIntent");
        String loginState = intent.getStringExtra("LOGIN_STATE");
        // -1 means the extra is absent.
        int skipMain = intent.getIntExtra(SKIP_MAIN_EXTRA, -1);
        if (skipMain > -1) {
            // A jump needs the list, so nothing happens while the version check has not built the
            // tabs.
            if (fragmentList.isEmpty()) {
                // 版本检查未完成或须强制升级: 尚无可切换的页面
                return;
            }
            // Tab 3 from an intent opens the loan page. Any other index first leaves loan mode and
            // puts the account page back in slot 3, so switchFragment goes straight to the tab
            // without the confirm dialog. The index must be 0-3, because fragmentList.get is
            // called with it.
            if (skipMain == 3) {
                showLoanPage();
            } else {
                exitLoanMode();
                switchFragment(skipMain);
            }
            return;
        }
        // Without a skip extra, the intent's LOGIN_STATE string decides the outcome: when
        // checkLoginState rejects it the gesture-lock counter is reset, otherwise the login
        // display is refreshed.
        if (!checkLoginState(loginState)) {
            GestureLockUtils.resetCountFlag();
        } else {
            refreshLoginState();
        }
    }


    /**
     * In loan mode, tabs 0-2 only open a confirm dialog whose positive button leaves loan mode and
     * calls this method again, which then takes the normal path. Tab 3 switches directly to
     * whatever sits in slot 3. Example: in loan mode the user taps income (1), the dialog appears,
     * and choosing to view income makes exitLoanMode put accountFragment back in slot 3 and clear
     * isLoanAccount, so switchFragment(1) shows incomeFragment.
     */
    public void switchFragment(final int tabIndex) {
        // 是借款模式
        if (isLoanAccount && tabIndex != 3) {
            if (tabIndex == 0) {
                alertDialog = showConfirmDialog("目前账户为借款端账户\n查看投资首页请切换到投资端账户", "去首页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        exitLoanMode();
                        switchFragment(tabIndex);
                    }
                }, "返回");
            } else if (tabIndex == 1) {
                alertDialog = showConfirmDialog("目前账户为借款端账户\n查看收益请切换到投资端账户", "查看收益", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        exitLoanMode();
                        switchFragment(tabIndex);
                    }
                }, "返回");
            } else if (tabIndex == 2) {
                alertDialog = showConfirmDialog("目前账户为借款端账户\n进入顾问页面请切换到投资端账户", "进入顾问", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        exitLoanMode();
                        switchFragment(tabIndex);
                    }
                }, "返回");
            }
        } else {  // 不是借款模式
            // Fragments are hidden and shown rather than replaced, so each keeps its state across
            // tab switches.
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                tx.hide(currentFragment);
            }
            // The lookup by class-name tag comes first, so an instance the fragment manager
            // already holds, such as one restored with the activity, is reused instead of adding a
            // second fragment of the same class.
            DoHttpFragment temp = (DoHttpFragment) getSupportFragmentManager().findFragmentByTag(fragmentList.get(tabIndex).getClass().getName());
            LogUtils.logDebug("系统:" + temp);
            LogUtils.logDebug("自己:" + fragmentList.get(tabIndex));
            if (temp == null) {
                temp = fragmentList.get(tabIndex);
            }
            if (temp.isAdded()) {
                tx.show(temp);
            } else {
                tx.add(R.id.main_fragment, temp, fragmentList.get(tabIndex).getClass().getName());
            }
            // Commits even after the activity's state has been saved instead of throwing,
            // accepting that this change may be lost on restore.
            tx.commitAllowingStateLoss();
            currentTab = tabIndex;
            currentFragment = temp;
            updateToolbar();
            setSelectedTab(tabIndex);
            reportTabClick(tabIndex);
            // Only the income tab reloads on every visit, and only for a logged-in user.
            if (tabIndex == 1 && PreferenceUtils.isLoggedIn()) {
                temp.requestData();
            }
            invalidateOptionsMenu();
        }
    }

    /**
     * Tab 3 sends no analytics event.
     */
    private void reportTabClick(int tabIndex) {
        if (tabIndex == 0) {
            MobclickAgent.onEvent(this, "click1");
        } else if (tabIndex == 1) {
            MobclickAgent.onEvent(this, "click2");
        } else if (tabIndex == 2) {
            MobclickAgent.onEvent(this, "click3");
        }
    }

    /**
     * Puts accountFragment back in the last slot. The list must not be empty, because remove(size
     * - 1) on an empty list throws. Outside loan mode this swaps accountFragment for itself.
     */
    public void exitLoanMode() {
        isLoanAccount = false;
        fragmentList.remove(fragmentList.size() - 1);
        fragmentList.add(accountFragment);
    }

    /**
     * Creates the loan fragment once and puts it in slot 3 in place of whatever was there; the
     * list must not be empty here either.
     */
    public void enterLoanMode() {
        if (myLoanFragment == null) {
            myLoanFragment = new MyLoanFragment();
        }
        isLoanAccount = true;
        fragmentList.remove(fragmentList.size() - 1);
        fragmentList.add(myLoanFragment);
    }

    public void showLoanPage() {
        enterLoanMode();

        switchFragment(3);
        // Hidden after the switch, because updateToolbar has just made the right view visible for
        // tab 3.
        getTitleRightView().setVisibility(View.GONE);
    }

    /**
     * Leaves loan mode before switching, so tab 3 resolves to accountFragment.
     */
    public void showAccountPage() {
        exitLoanMode();
        switchFragment(3);
        getTitleRightView().setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_income, R.id.ll_main, R.id.ll_help, R.id.ll_account})
    void onTabClick(View v) {
        //判断版本否可用，若不可用则不允许点击tab
        if (!versionAvailable) {
            showToast("此版本不可用!");
            return;
        }
        // An empty list means the version check has not built the tabs yet, so the check is
        // retried instead of switching.
        if (fragmentList == null || fragmentList.size() == 0) {
            showToast("数据重新加载,请稍后...");
            checkVersion();
        } else {
            // Container ids map to tab indices in the same order as fragmentList.
            switch (v.getId()) {
                case R.id.ll_income:
                    switchFragment(1);
                    break;
                case R.id.ll_main:
                    switchFragment(0);

                    break;
                case R.id.ll_help:
                    switchFragment(2);
                    break;
                case R.id.ll_account:
                    switchFragment(3);
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Exiting needs two presses within 2 s. Example: a press at t=10000 shows the hint; a
        // press at 11500 (1500 ≤ 2000) exits, while a press at 12500 instead (2500 > 2000) shows
        // the hint again and restarts the window.
        if (lastBackPressTime == 0L || System.currentTimeMillis() - lastBackPressTime > 2000L) {
            showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
    }

}
