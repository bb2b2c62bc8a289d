/*
 * Lets the user attach a company bank account, either as a new binding or as an edit of a card
 * already on file. The host sets the card id, source, step listener and branch editability before
 * the views are built. initViews then picks the mode from cardId, and in edit mode it loads the
 * stored card over HTTP. Field changes and the city picker decide when confirm is clickable, and
 * the bank is chosen through BankListActivity and returned through onActivityResult. Confirm
 * either validates and posts a new binding, or posts only phone, province, city and branch for the
 * existing card, with the button disabled while the request runs.
 */
package com.draromex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.draromex.R;
import com.draromex.activity.BankListActivity;
import com.draromex.activity.OpenAccountActivity;
import com.draromex.activity.SuccessActivity;
import com.draromex.app.App;
import com.draromex.base.BaseFragment;
import com.draromex.domain.Bank;
import com.draromex.domain.BankCard;
import com.draromex.domain.BankCardSimple;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.LogUtils;
import com.draromex.util.PreferenceUtils;
import com.draromex.util.ToastUtil;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.CityPickerDialog;
import com.draromex.view.LinearLayoutEditTextView;

/**
 * 企业绑定银行卡
 */
public class BindingBankCardCompanyFragment extends BaseFragment implements View.OnClickListener, CityPickerDialog.OnCityInfoListener {
    private LinearLayoutEditTextView accountNameInput;
    private LinearLayoutEditTextView bankCardInput;
    private LinearLayoutEditTextView phoneInput;
    private LinearLayoutEditTextView cityInput;
    private LinearLayoutEditTextView branchInput;
    @Bind(R.id.confirm)
    CanChangeBackgroundButton confirm;
    private LinearLayoutEditTextView bankInput;
    /**
     * Bank chosen in BankListActivity. It stays null until a result arrives, and validateForm
     * refuses to bind while it is null. In edit mode no bank listener is set, so it stays null
     * there, and editBankCard does not read it.
     */
    private Bank selectedBank;
    private CityPickerDialog cityPicker;
    /**
     * Province and city as sent to the server. They are set by the picker or copied from the
     * loaded card, so an edit can resend them unchanged when the user does not pick again.
     */
    private String province;
    private String city;
    /**
     * When set, a successful bind reports completion to it instead of returning a result or
     * finishing the activity.
     */
    private OpenAccountActivity.OnCompleteStepListener completeStepListener;
    /**
     * Edit-mode flag, derived from cardId in initViews. It selects editBankCard or bindBankCard on
     * confirm and decides which inputs are wired.
     */
    private boolean hasExistingCard = false;
    /**
     * -1 means no stored card, so this is a new binding. Any other value is the id to load and
     * edit, so it must be set before initViews runs.
     */
    private int cardId = -1;
    /**
     * When true, fillCardInfo leaves the branch input empty instead of prefilling the stored
     * branch.
     */
    boolean bankBranchEditable;

    public void setBankBranchEditable(boolean bankBranchEditable) {
        this.bankBranchEditable = bankBranchEditable;
    }

    public void setCompleteStepListener(OpenAccountActivity.OnCompleteStepListener completeStepListener) {
        this.completeStepListener = completeStepListener;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    /**
     * Only 0 is tested. With 0, a successful bind hands the new card back as an activity result.
     * Any other value finishes the activity, after a success screen when the card is new.
     */
    private int source;

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_binding_bank_card_company;
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        bindViews(v);
        // The bank card number also uses the phone input type to get a digit keypad; validateForm
        // checks separately that it is digits only.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        bankCardInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // City and bank show as text views because the picker and the bank list fill them, not
        // typing.
        cityInput.showTextView();
        bankInput.showTextView();
        if (cardId == -1) {
            hasExistingCard = false;
        } else {
            // The load is asynchronous, so the flag below and the listeners are set from cardId
            // alone, before the card data arrives.
            loadUserBank();
            hasExistingCard = true;
        }
        initListeners();
    }


    private void initListeners() {
        cityPicker = new CityPickerDialog(activity);
        cityPicker.setOnCityInfoListener(this);
        confirm.setOnClickListener(this);
        cityInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityPicker.show(activity);
            }
        });
        // New binding: every field must be filled before confirm is enabled, and the bank input
        // opens the bank list. Edit mode: only city, branch and phone count, and the bank cannot
        // be changed, so its edit icon is hidden.
        if (!hasExistingCard) {
            confirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{accountNameInput, phoneInput, bankCardInput, cityInput, bankInput, branchInput});
            bankInput.setOnClickListener(this);
        } else {
            confirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{cityInput, branchInput, phoneInput});//限定改变后可点击的输入框
            bankInput.editImage.setVisibility(View.GONE);
        }
    }

    public void bindViews(View v) {
        phoneInput = (LinearLayoutEditTextView) v.findViewById(R.id.phone);
        bankCardInput = (LinearLayoutEditTextView) v.findViewById(R.id.bank_card);
        cityInput = (LinearLayoutEditTextView) v.findViewById(R.id.choose_city);
        bankInput = (LinearLayoutEditTextView) v.findViewById(R.id.choose_open_account_bank);
        branchInput = (LinearLayoutEditTextView) v.findViewById(R.id.open_account_branch_bank);
        accountNameInput = (LinearLayoutEditTextView) v.findViewById(R.id.open_account_name);
    }

    private void fillCardInfo(BankCard card) {
        accountNameInput.setInputText(card.getUser_name());
        bankCardInput.setInputText(card.getCard_no());
        phoneInput.applyInputText(card.getPhone(), true, "(点击修改)");
        // Shown as "province-city", the same form onCityInfoSelected writes.
        cityInput.applyInputText(card.getProvice() + "-" + card.getCity(), true, null);
        bankInput.setInputText(card.getBank_name());
        if (!bankBranchEditable) {
            branchInput.applyInputText(card.getBank_branch(), true, "(点击修改)");
        }
        // Kept apart from the displayed text so editBankCard sends the raw values, not the joined
        // label.
        city = card.getCity();
        province = card.getProvice();
    }

    @Override
    public void onCityInfoSelected(String province, String city) {
        cityInput.setInputText(province + "-" + city);
        this.province = province;
        this.city = city;
        // In edit mode the city is not typed, so the button is enabled here when branch and phone
        // are already non-empty.
        if (hasExistingCard) {
            if (!TextUtils.isEmpty(branchInput.getText()) && !TextUtils.isEmpty(phoneInput.getText())) {
                confirm.setCanClick(true);
            }
        }
    }

    public void bindBankCard() {
        // validateForm returns true when a check fails, so the request runs only when it returns
        // false.
        if (!validateForm()) {
            // Disabled for the length of the request to block a second submit; onError turns it
            // back on.
            confirm.setCanClick(false);
            HttpMethods.getHttpMethods().bindBankCard(new SimpleProgressSubscriber(activity) {
                                                          @Override
                                                          public void onNext(Object o) {
                                                              onBindSuccess((BankCardSimple) o);
                                                          }

                                                          public void onBindSuccess(BankCardSimple bank) {
                                                              confirm.setCanClick(true);
                                                              // Marks the cached user as having a card and
                                                              // persists it before any navigation, so later
                                                              // screens see the binding.
                                                              App.getInstance().getUserInfo().setBankcard(true);
                                                              PreferenceUtils.saveCurrentUserInfo();
                                                              if (completeStepListener != null)
                                                                  completeStepListener.onStepComplete();
                                                              else {
                                                                  // With source 0, the BankCardSimple goes back to the
                                                                  // caller under "bank" with RESULT_OK.
                                                                  if (source == 0) {
                                                                      Intent intent = new Intent();
                                                                      intent.putExtra("bank", bank);
                                                                      activity.setResult(activity.RESULT_OK, intent);
                                                                      activity.finish();
                                                                  } else {
                                                                      if (!hasExistingCard) {
                                                                          SuccessActivity.launch(SuccessActivity.TYPE_BIND_SUCCESS);
                                                                      }
                                                                      activity.finish();
                                                                  }
                                                              }
                                                          }

                                                          @Override
                                                          public void onError(Throwable e) {
                                                              super.onError(e);
                                                              confirm.setCanClick(true);
                                                          }
                                                      }, "" + selectedBank.getBank_id(), bankCardInput.getText(),
                    phoneInput.getText(), province, city, branchInput.getText(), true, accountNameInput.getText());
        }
    }

    /**
     * Sends only card id, phone, province, city and branch; name, card number and bank are not
     * sent from here.
     */
    public void editBankCard() {
        confirm.setCanClick(false);
        HttpMethods.getHttpMethods().editBankCard(new SimpleProgressSubscriber(activity) {
                                                      @Override
                                                      public void onNext(Object o) {
                                                          onEditSuccess((String) o);
                                                      }

                                                      // On success the button stays disabled while the
                                                      // activity finishes.
                                                      public void onEditSuccess(String s) {
                                                          confirm.setCanClick(false);
                                                          ToastUtil.showLongToast("修改成功");
                                                          activity.finish();
                                                      }

                                                      @Override
                                                      public void onError(Throwable e) {
                                                          super.onError(e);
                                                          confirm.setCanClick(true);
                                                      }
                                                  }, "" + cardId, phoneInput.getText(),
                province, city, branchInput.getText());
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted. For example, phone
     * "1381234567" (10 digits) stops at the phone format check before the card number is examined.
     * Returns true on any failure and false when everything passes.
     */
    private boolean validateForm() {
        String name = accountNameInput.getText();
        String bankCard = bankCardInput.getText();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLongToast("开户名不能为空");
            return true;
        } else if (TextUtils.isEmpty(bankCard)) {
            ToastUtil.showLongToast("银行卡号不能为空");
            return true;
        } else {
            String phone = phoneInput.getText();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showLongToast("手机号不能为空");
                return true;
            } else if (!(phone.length() == 11 && phone.matches("\\d+"))) {
                ToastUtil.showLongToast("手机号格式错误");
                return true;
            } else if ((bankCard.length() < 12 || !bankCard.matches("\\d+"))) {
                ToastUtil.showLongToast("银行卡格式错误");
                return true;
            } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                ToastUtil.showLongToast("请选择省市");
                return true;
            } else if (TextUtils.isEmpty(branchInput.getText())) {
                ToastUtil.showLongToast("开户支行不能为空");
                return true;
            } else if (selectedBank == null) {
                ToastUtil.showLongToast("请选择开户银行");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                if (hasExistingCard) {
                    editBankCard();
                } else {
                    bindBankCard();
                }
                break;
            case R.id.choose_open_account_bank:
                // Launched from the host activity with request code 0, which onActivityResult
                // matches below.
                getActivity().startActivityForResult(new Intent(getActivity(), BankListActivity.class), 0);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logDebug("requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 0 is read as a Bank under "bank". Anything else,
        // including a cancelled pick, keeps the previous selection.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            selectedBank = (Bank) data.getSerializableExtra("bank");
            bankInput.setInputText(selectedBank.getName());
            bankInput.setInputLeftIcon(selectedBank.getIcon());
        }
    }

    /**
     * Fetches the stored card by cardId and fills the form when it arrives. There is no onError
     * override here, so errors take SimpleProgressSubscriber's default handling.
     */
    public void loadUserBank() {
        HttpMethods.getHttpMethods().getUserBank(new SimpleProgressSubscriber(activity) {
                                                     @Override
                                                     public void onNext(Object o) {
                                                         onUserBankLoaded((BankCard) o);
                                                     }

                                                     public void onUserBankLoaded(BankCard bankCard) {
                                                         fillCardInfo(bankCard);
                                                     }
                                                 },
                cardId
        );
    }
}
