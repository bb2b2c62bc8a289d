/*
 * Binds a new bank card or edits an existing one, and which of the two it does depends on whether
 * a card id was set before initViews runs. For a new binding it loads the user's name and ID
 * number, lets the user pick a bank through BankListActivity and a province/city through
 * CityPickerDialog, and submitBinding then posts the card. For an edit it loads the saved card,
 * fills the form, and submitEdit posts only phone, region and branch. Province, city and
 * selectedBank are kept in fields because the pickers report them by callback and both submit
 * paths read them. The setters must be called before the view is initialised, since initViews
 * reads mode and bankCardId only once.
 */
package com.draromex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.activity.BankListActivity;
import com.draromex.activity.OpenAccountActivity;
import com.draromex.activity.SuccessActivity;
import com.draromex.app.App;
import com.draromex.base.BaseFragment;
import com.draromex.domain.Bank;
import com.draromex.domain.BankCard;
import com.draromex.domain.BankCardSimple;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.PreferenceUtils;
import com.draromex.util.ToastUtil;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.CityPickerDialog;
import com.draromex.view.LinearLayoutEditTextView;

public class BindingBankCardPersonFragment extends BaseFragment implements View.OnClickListener, CityPickerDialog.OnCityInfoListener {
    /**
     * When mode equals this value, the name and ID-card rows are hidden. After a successful bind,
     * any mode other than 0 finishes the activity instead of returning the card as a result.
     */
    public static final int MODE_HIDE_IDENTITY = 1111;
    /**
     * Checked first after a successful bind; when it is set, the step callback replaces every
     * other finishing behaviour.
     */
    private OpenAccountActivity.OnCompleteStepListener completeStepListener;
    @Bind(R.id.confirm)
    CanChangeBackgroundButton confirm;
    private LinearLayoutEditTextView nameInput;
    private LinearLayoutEditTextView nameInfoView;
    private LinearLayoutEditTextView idCardInput;
    private LinearLayoutEditTextView phoneInput;
    private LinearLayoutEditTextView bankCardInput;
    private LinearLayoutEditTextView cityInput;
    private LinearLayoutEditTextView openBankInput;
    private LinearLayoutEditTextView branchInput;
    private Bank selectedBank;
    private String province;
    private String city;

    /**
     * When true, fillBankCard leaves the branch row untouched instead of filling it from the
     * loaded card.
     */
    boolean branchFixed;

    public void setBranchFixed(boolean branchFixed) {
        this.branchFixed = branchFixed;
    }

    /**
     * True while an existing card is being edited. It decides the submit path, the fields bound to
     * confirm, and whether the success screen is launched.
     */
    private boolean editing = false;

    public void setCompleteStepListener(OpenAccountActivity.OnCompleteStepListener completeStepListener) {
        this.completeStepListener = completeStepListener;
    }

    public void setBankCardId(int bankCardId) {
        this.bankCardId = bankCardId;
    }

    /**
     * The value -1 means there is no card to edit, so initViews starts a new binding. Any other
     * value is sent to getUserBank and editBankCard.
     */
    private int bankCardId = -1;
    /**
     * With 0, a successful bind returns the card to the caller with RESULT_OK. MODE_HIDE_IDENTITY
     * also hides the identity rows.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // Views must be found before anything below touches them. setupListeners runs last because
        // it uses confirm, cityInput and the other rows.
        findViews(rootView);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        bankCardInput.setInputType(InputType.TYPE_CLASS_PHONE);

        cityInput.showTextView();
        openBankInput.showTextView();
        nameInput.showTextView();
        idCardInput.showTextView();

        if (mode == MODE_HIDE_IDENTITY) {
            nameInput.setVisibility(View.GONE);
            idCardInput.setVisibility(View.GONE);
        }

        // The choice is made once here, so calling setBankCardId after this point does not change
        // the mode.
        if (bankCardId == -1) {
            editing = false;
            loadIdCardInfo();
        } else {
            editing = true;
            loadUserBank();
        }
        setupListeners();
    }

    private void setupListeners() {
        // Created here because it needs the host activity; its result arrives in
        // onCityInfoSelected.
        cityPicker = new CityPickerDialog(activity);
        cityPicker.setOnCityInfoListener(this);

        confirm.setOnClickListener(this);

        cityInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityPicker.show(activity);
            }
        });

        if (!editing) {
            // The fields bound to confirm differ by mode: a new binding lists every row, while
            // editing lists only city, branch, phone and bank.
            confirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{nameInput, phoneInput, bankCardInput, cityInput, openBankInput,branchInput, idCardInput});
            // Only a new binding can choose a bank. In editing, the bank row has no click listener
            // and its edit icon is hidden, and editBankCard sends no bank id.
            openBankInput.setOnClickListener(this);
            nameInput.editImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showMessageDialog("为了您的账户资金安全,只能绑定持卡人本人的银行卡。" +
                            "\n如有疑问,欢迎致电" + getResources().getString(R.string.app_name) + "客服电话" + getResources().getString(R.string.client_number), "确认", null);
                }
            });
        } else {
            confirm.bindEditTexts(null, 0, new LinearLayoutEditTextView[]{cityInput, branchInput, phoneInput, openBankInput});
            nameInput.editImage.setVisibility(View.GONE);
            openBankInput.editImage.setVisibility(View.GONE);
        }
    }

    private CityPickerDialog cityPicker;

    public void findViews(View rootView) {
        nameInput = ((LinearLayoutEditTextView) rootView.findViewById(R.id.name));
        phoneInput = ((LinearLayoutEditTextView) rootView.findViewById(R.id.phone));
        bankCardInput = ((LinearLayoutEditTextView) rootView.findViewById(R.id.bank_card));
        cityInput = ((LinearLayoutEditTextView) rootView.findViewById(R.id.choose_city));
        openBankInput = ((LinearLayoutEditTextView) rootView.findViewById(R.id.choose_open_account_bank));
        branchInput = ((LinearLayoutEditTextView) rootView.findViewById(R.id.open_account_branch_bank));
        idCardInput = ((LinearLayoutEditTextView) rootView.findViewById(R.id.id_card));
        nameInfoView = (LinearLayoutEditTextView) rootView.findViewById(R.id.name_info);
    }

    /**
     * Replaces the separate name and ID-card rows with one info row. It also copies province and
     * city into the fields, so submitEdit sends them even if the user never reopens the city
     * picker.
     */
    private void fillBankCard(BankCard bankCard) {
        nameInfoView.setInputText(bankCard.getIdcard_msg());
        nameInfoView.setVisibility(View.VISIBLE);
        nameInput.setVisibility(View.GONE);
        idCardInput.setVisibility(View.GONE);
        bankCardInput.setInputText(bankCard.getCard_no());
        phoneInput.applyInputText(bankCard.getPhone(), true, "(点击修改)");
        // Shown as the province, a hyphen, then the city, which is the same form
        // onCityInfoSelected writes.
        cityInput.applyInputText(bankCard.getProvice() + "-" + bankCard.getCity(), true, null);
        openBankInput.applyInputText(bankCard.getBank_name(), true, null);
        if(!branchFixed){
            branchInput.applyInputText(bankCard.getBank_branch(), true, "(点击修改)");
        }
        city = bankCard.getCity();
        province = bankCard.getProvice();
    }


    @Override
    public void onCityInfoSelected(String province, String city) {
        cityInput.setInputText(province + "-" + city);
        this.province = province;
        this.city = city;
        // In edit mode only: once a region is chosen and both branch and phone have text, the
        // confirm button is enabled directly here.
        if (editing && (!TextUtils.isEmpty(branchInput.getText())) && !TextUtils.isEmpty(phoneInput.getText())) {
            confirm.setCanClick(true);
        }
    }

    public void loadIdCardInfo() {
        HttpMethods.getHttpMethods().getIdCardInfo(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object response) {
                fillPersonalInfo((JSONObject) response);
            }

            public void fillPersonalInfo(JSONObject response) {
                // Records status 3 on the cached user info, then fills name and ID number from the
                // realname and idcard keys.
                App.getInstance().getUserInfo().setIdcard_status(3);
                nameInput.setInputText(response.getString("realname"));
                idCardInput.setInputText(response.getString("idcard"));
            }

            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                // API error code 2 shows a dialog whose only button finishes the activity. Code 1
                // hands off to the activity's handleIdentityUnverified. Other codes get only the
                // base class handling.
                if (e.getCode() == 2) {
                    activity.showMessageDialog("您的证件信息正在审核中...", "退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    }, null);
                } else if (e.getCode() == 1) {
                    activity.handleIdentityUnverified();
                }
            }
        });
    }

    public void submitBinding() {
        if (!validateInput()) {
            // Disabled for the duration of the request; the success and error callbacks both
            // enable it again.
            confirm.setCanClick(false);
            HttpMethods.getHttpMethods().bindBankCard(new SimpleProgressSubscriber(activity) {

                @Override
                public void onNext(Object response) {
                    onBindSuccess((BankCardSimple) response);
                }

                public void onBindSuccess(BankCardSimple response) {
                    confirm.setCanClick(true);
                    App.getInstance().getUserInfo().setBankcard(true);
                    // Persists the user info right after marking that a bank card is bound.
                    PreferenceUtils.saveCurrentUserInfo();
                    if (completeStepListener != null) {
                        completeStepListener.onStepComplete();
                    } else {
                        // With no step listener and mode 0, the returned BankCardSimple goes back
                        // under the "bank" extra. With any other mode, a new binding opens
                        // SuccessActivity. Both branches then finish the activity.
                        if (mode == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("bank", response);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else {
                            if (!editing) {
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
            }, selectedBank.getBank_id()+"", bankCardInput.getText(), phoneInput.getText(), province, city, branchInput.getText(), false, "");
        }
    }


    /**
     * Sends the card id as a string together with phone, province, city and branch; name, card
     * number and bank cannot be changed on this path.
     */
    public void submitEdit() {
        confirm.setCanClick(false);
        HttpMethods.getHttpMethods().editBankCard(new SimpleProgressSubscriber(activity) {

            @Override
            public void onNext(Object response) {
                onEditSuccess((String) response);
            }

            public void onEditSuccess(String response) {
                // Left disabled on success because the activity finishes right after the toast.
                confirm.setCanClick(false);
                ToastUtil.showLongToast("修改成功");
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                confirm.setCanClick(true);
            }
        }, bankCardId+"", phoneInput.getText(), province, city, branchInput.getText());
    }


    // Returns true when any input is invalid; a toast names the first problem.
    private boolean validateInput() {
        // Starts as true, so every branch except the final else reports an error. Checks run in
        // order and only the first failure shows a toast. For example, a 10-digit phone shows the
        // phone-format toast even if the card number is also too short.
        boolean errorOccurred = true;
        String bankCard = this.bankCardInput.getText();
        if (TextUtils.isEmpty(bankCard)) {
            ToastUtil.showLongToast("银行卡号不能为空");
        } else {
            String phoneNumber = this.phoneInput.getText();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showLongToast("手机号不能为空");
            } else if (phoneNumber.length() != 11 || !phoneNumber.matches("\\d+")) {
                ToastUtil.showLongToast("手机号格式错误");
            } else if (bankCard.length() < 12 || !bankCard.matches("\\d+")) {
                ToastUtil.showLongToast("银行卡格式错误");
            } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                ToastUtil.showLongToast("请选择省市");
            } else if (TextUtils.isEmpty(branchInput.getText())) {
                ToastUtil.showLongToast("开户支行不能为空");
            } else if (selectedBank == null) {
                ToastUtil.showLongToast("请选择开户银行");
            } else {
                errorOccurred = false;
            }
        }
        return errorOccurred;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only confirm and the bank row register this fragment as their
        // listener.
        switch (v.getId()) {
            case R.id.confirm:
                if (editing) {
                    submitEdit();
                } else {
                    submitBinding();
                }
                break;
            case R.id.choose_open_account_bank:
                // Started on the host activity with request code 0, which onActivityResult below
                // matches.
                getActivity().startActivityForResult(new Intent(getActivity(), BankListActivity.class), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. The returned Bank is stored for
        // submitBinding, and its name and icon are shown in the bank row.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 0) {
                selectedBank =(Bank) data.getSerializableExtra("bank");
                openBankInput.setInputText(selectedBank.getName());
                openBankInput.setInputLeftIcon(selectedBank.getIcon());
            }
        }
    }

    /**
     * Fetches the card identified by bankCardId and fills the form through fillBankCard.
     */
    public void loadUserBank() {
        HttpMethods.getHttpMethods().getUserBank(new SimpleProgressSubscriber(activity) {

            @Override
            public void onNext(Object response) {
                onBankCardLoaded((BankCard) response);
            }

            public void onBankCardLoaded(BankCard response) {
                fillBankCard(response);
            }
        }, bankCardId);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_binding_bank_card_person;
    }

}
