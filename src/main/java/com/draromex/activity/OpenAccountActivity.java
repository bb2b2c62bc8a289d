/*
 * Runs a three-step account opening: a real-name check, bank card binding (personal or company),
 * and setting a first transaction password. The "step" extra chooses the starting step. showStep
 * colours the three step labels and adds that step's fragment into info_fragment. The real-name
 * and card-binding fragments report completion through stepListener, which advances currentStep
 * and either shows the next step or finishes. currentFragment is what the next step hides, what
 * the binding toggle swaps, and where activity results are forwarded.
 */
package com.draromex.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.fragment.BindingBankCardCompanyFragment;
import com.draromex.fragment.BindingBankCardPersonFragment;
import com.draromex.fragment.CheckRealNameFragment;
import com.draromex.fragment.TransactionPasswordFragment;

@ContentView(R.layout.activity_open_account)
public class OpenAccountActivity extends BaseActivity {

    @Bind(R.id.one_step)
    TextView oneStep;

    @Bind(R.id.three_step)
    TextView threeStep;

    @Bind(R.id.two_step)
    TextView twoStep;

    @Bind(R.id.info_fragment)
    LinearLayout infoFragment;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Index of the step on screen: 0 is the real-name check, 1 is card binding and 2 is the
     * transaction password; stepListener finishes the activity once it passes 2.
     */
    int currentStep;
    /**
     * Null until a step fragment is added in this activity, so the first step shown adds without
     * hiding anything.
     */
    Fragment currentFragment;
    CheckRealNameFragment checkRealNameFragment;
    BindingBankCardPersonFragment bindingPersonFragment;
    BindingBankCardCompanyFragment bindingCompanyFragment;
    TransactionPasswordFragment transactionPasswordFragment;

    /**
     * Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is needed; e.g.
     * start(1) skips the real-name check and opens on card binding.
     */
    public static void start(int step) {
        Intent intent = new Intent(App.getInstance(), OpenAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("step", step);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("开户");
        showBackButton();

        // Defaults to 0, so a launch without the extra begins at the real-name check.
        currentStep = getIntent().getIntExtra("step", 0);

        showStep();
    }

    private void showStep() {
        // Jumps back to the top so the new step's form is seen from its beginning.
        scrollView.scrollTo(0, 0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (currentStep == 0) {
            setStepActive(oneStep);
            setStepInactive(twoStep);
            setStepInactive(threeStep);

            checkRealNameFragment = new CheckRealNameFragment();
            checkRealNameFragment.setOnCompleteStepListener(stepListener);
            transaction.add(R.id.info_fragment, checkRealNameFragment);

            currentFragment = checkRealNameFragment;
        } else if (currentStep == 1) {
            setStepActive(oneStep);
            setStepActive(twoStep);
            setStepInactive(threeStep);

            setTitleText("个人绑定");
            setRightButton("企业绑定", null);

            bindingPersonFragment = new BindingBankCardPersonFragment();
            bindingCompanyFragment = new BindingBankCardCompanyFragment();

            bindingPersonFragment.setMode(BindingBankCardPersonFragment.MODE_HIDE_IDENTITY);
            bindingPersonFragment.setCompleteStepListener(stepListener);
            bindingCompanyFragment.setCompleteStepListener(stepListener);

            // The right button toggles between personal and company binding, and its current label
            // decides the direction. The company fragment is added on first use and only shown or
            // hidden after that, so its input survives switching back and forth. The personal
            // fragment was already added by this step's transaction, so showing it is enough.
            setRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(currentFragment);

                    if ("企业绑定".equals(getRightText())) {
                        setTitleText("企业绑定");
                        setRightButton("个人绑定", null);

                        if (bindingCompanyFragment.isAdded()) {
                            transaction.show(bindingCompanyFragment);
                        } else {
                            transaction.add(R.id.info_fragment, bindingCompanyFragment);
                        }
                        currentFragment = bindingCompanyFragment;
                    } else {
                        setTitleText("个人绑定");
                        setRightButton("企业绑定", null);

                        transaction.show(bindingPersonFragment);
                        currentFragment = bindingPersonFragment;
                    }
                    transaction.commitAllowingStateLoss();
                }
            });

            // When step 1 is the launch step nothing is on screen yet; otherwise the real-name
            // fragment is hidden, not removed.
            if (currentFragment == null) {
                transaction.add(R.id.info_fragment, bindingPersonFragment);
            } else {
                transaction.hide(currentFragment).add(R.id.info_fragment, bindingPersonFragment);
            }

            currentFragment = bindingPersonFragment;
        } else if (currentStep == 2) {
            setStepActive(oneStep);
            setStepActive(twoStep);
            setStepActive(threeStep);

            setTitleText("设置交易密码");
            // Empties the right button text, so the step 1 toggle label no longer shows and no
            // longer matches "企业绑定".
            setRightButton("", null);

            transactionPasswordFragment = new TransactionPasswordFragment();
            transactionPasswordFragment.setType(TransactionPasswordFragment.TYPE_SET_FIRST);

            if (currentFragment == null) {
                transaction.add(R.id.info_fragment, transactionPasswordFragment);
            } else {
                transaction.hide(currentFragment).add(R.id.info_fragment, transactionPasswordFragment);
            }
        }

        // commitAllowingStateLoss lets a step change go through even after the activity has saved
        // its state, at the cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Restyles the label's own GradientDrawable in place: normal text colour, background fill and
     * a 1px grey outline. The cast requires the step label's background to be a GradientDrawable.
     */
    private void setStepInactive(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.text_color));
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        drawable.setColor(getResources().getColor(R.color.background));
        drawable.setStroke(1, getResources().getColor(R.color.little_gray_text_color));
    }

    /**
     * Active look: white text on the primary colour with a zero-width stroke, so no outline shows.
     */
    private void setStepActive(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.white));
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        drawable.setColor(getResources().getColor(R.color.primary));
        drawable.setStroke(0, getResources().getColor(R.color.background));
    }

    /**
     * Only RESULT_OK results are forwarded, and only to the fragment held in currentFragment;
     * other result codes reach the base class alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Callback a step fragment uses to tell the activity its step is done.
     */
    public interface OnCompleteStepListener {
        void onStepComplete();
    }

    /**
     * Advances one step per call; e.g. a call during step 1 shows step 2, and a call during step 2
     * makes currentStep 3 and finishes the activity.
     */
    public OnCompleteStepListener stepListener = new OnCompleteStepListener() {
        @Override
        public void onStepComplete() {
            currentStep++;
            if (currentStep > 2) {
                finish();
            } else {
                showStep();
            }
        }
    };
}
