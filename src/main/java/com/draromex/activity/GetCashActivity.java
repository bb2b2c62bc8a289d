/*
 * Withdrawal screen: it loads the user's bank cards, preselects the card index saved from the last
 * visit, and shows that card's details and withdraw limit. As the amount is typed, a formatted
 * preview updates. On confirm, the amount and card are checked, then the user enters a pay
 * password (or is asked to set one). The password is checked on the server before the withdrawal
 * is sent. selectedCard, bankCards, type and dialog are shared across these async callbacks, and a
 * submission runs only after the password check succeeds.
 */
package com.draromex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draromex.R;
import com.draromex.adapter.RechargeBankListRecyclerAdapter;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.BankCardSimple;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.ImageUtils;
import com.draromex.util.InterestCalculator;
import com.draromex.util.PreferenceUtils;
import com.draromex.util.ShowAnimationDialogUtil;
import com.draromex.view.CanChangeBackgroundButton;
import com.draromex.view.CircleImageView;
import com.draromex.view.DividerItemDecoration;
import com.draromex.view.FullyLinearLayoutManager;
import com.draromex.view.PasswordInputView;
import com.draromex.view.SelectDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.activity_get_cash)
public class GetCashActivity extends BaseActivity implements TextWatcher, PasswordInputView.OnPasswordInputCompleteListener {

    /**
     * With TYPE_DEFAULT, tvDesc stays visible and confirm enforces the card's withdraw limit.
     * TYPE_NO_LIMIT hides tvDesc and skips that limit check. The value is also sent to the server
     * as text.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_NO_LIMIT = 2;
    @Bind(R.id.head_image)
    CircleImageView headImage;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.tv_get_cash_money)
    TextView tvGetCashMoney;
    @Bind(R.id.bank_icon)
    ImageView bankIcon;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.bank_card_info)
    TextView bankCardInfo;
    @Bind(R.id.switch_bank_card)
    TextView switchBankCard;
    @Bind(R.id.et_get_cash_money)
    EditText getCashMoney;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.confirm)
    CanChangeBackgroundButton confirm;
    /**
     * Stays null until loadBankCards delivers a non-empty list, and confirm refuses to continue
     * while it is null.
     */
    BankCardSimple selectedCard;
    /**
     * Replaced by whatever list each load delivers. Its order defines the indexes used by
     * selectBankCard, the saved preference and the chooser adapter.
     */
    List<BankCardSimple> bankCards = new ArrayList<>();
    /**
     * Index saved by a previous selection. It is ignored in favour of 0 when the loaded list is
     * too short to contain it.
     */
    int defaultBankIndex = 0;

    private int type;

    /**
     * The application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK to
     * start from it.
     */
    public static void start(int type) {
        Intent intent = new Intent(App.getInstance(), GetCashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        App.getInstance().startActivity(intent);
    }

    /**
     * Clears the choose flag on every card so that only the picked one is marked, then saves the
     * index so the next visit preselects it. The index must be valid for bankCards.
     */
    private void selectBankCard(int index) {
        for (BankCardSimple cardSimple : bankCards
                ) {
            cardSimple.setChoose(false);
        }
        selectedCard = bankCards.get(index);
        selectedCard.setChoose(true);
        PreferenceUtils.saveBankNo(index);

        updateCardInfo();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        setTitleText("提现");
        showBackButton();
        // Read before loadBankCards starts, so the response callback can use it.
        defaultBankIndex = PreferenceUtils.getBankNo();
        // A missing extra means TYPE_DEFAULT, so the limit applies.
        type = getIntent().getIntExtra("type", TYPE_DEFAULT);
        if (type == TYPE_NO_LIMIT) {
            tvDesc.setVisibility(View.GONE);
        }
        // Asynchronous, so the card views stay empty until onNext selects a card.
        loadBankCards();
        // Makes this activity the watcher that drives the amount preview and whether confirm can
        // be clicked.
        getCashMoney.addTextChangedListener(this);
        getCashMoney.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setText(App.getInstance().getUserInfo().getHideLoginPhoneNumber());
        headImage.setBorderWidth(0);
        ImageUtils.loadImage(headImage, App.getInstance().getUserInfo().getAvatars(), R.mipmap.icon_head);

    }

    public void loadBankCards() {
        HttpMethods.getHttpMethods().getUserBankList(new SimpleProgressSubscriber<List<BankCardSimple>>(this) {
            @Override
            public void onNext(List<BankCardSimple> cardSimpleList) {
                bankCards = cardSimpleList;
                // A null or empty list leaves selectedCard as it was. Example: with 3 cards, a
                // saved index of 2 selects the third card, and a saved index of 5 falls back to
                // card 0.
                if (bankCards != null && bankCards.size() > 0) {
                    if (bankCards.size() > defaultBankIndex) {
                        selectBankCard(defaultBankIndex);
                    } else if (bankCards.size() <= defaultBankIndex) {
                        selectBankCard(0);
                    }
                }
            }
        });
    }

    /**
     * Does nothing until a card is selected. The card line is the card type followed by the last
     * four characters of the number; for example "6222000011112222" shows "(2222)".
     */
    private void updateCardInfo() {
        if (selectedCard != null) {
            ImageUtils.loadImage(bankIcon, selectedCard.getIcon());
            bankName.setText(selectedCard.getBank_name());
            bankCardInfo.setText(selectedCard.getCard_type() + "("+selectedCard.getCard_no().substring(selectedCard.getCard_no().length()-4) + ")");
            tvDesc.setText("根据同卡进出的规则,可提至此卡余额为" + InterestCalculator.formatTwoDecimals(selectedCard.getWithdraw_limit()) + "元");
        }
    }

    /**
     * Holds the password dialog. onPasswordInputComplete submits only while this is non-null.
     * showBankChooser declares its own local dialog, so choosing a card never replaces this one.
     */
    SelectDialog dialog;

    /**
     * Confirm checks run in this order: minimum 100, then a card is selected, then the card limit
     * (TYPE_DEFAULT only). Example: "50" is rejected. With TYPE_DEFAULT, "500" against a limit of
     * 300 is rejected. With TYPE_NO_LIMIT, "500" goes straight to the password step.
     */
    @OnClick({R.id.confirm, R.id.switch_bank_card, R.id.bank_limit_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Logged before any check, so every tap on confirm is counted, including rejected
                // ones.
                MobclickAgent.onEvent(this,"click37");
                if (Double.parseDouble(getCashMoney.getText().toString()) < 100.0) {
                    showToast("提现金额不能小于100");
                    return;
                }
                if (selectedCard == null) {
                    showToast("请选择提现银行");
                    return;
                }
                if (type == TYPE_NO_LIMIT) {
                    verifyPayPassword();
                } else {
                    if (Double.parseDouble(getCashMoney.getText().toString()) > selectedCard.getWithdraw_limit()) {
                        showToast("此卡最大提现金额为" + InterestCalculator.formatTwoDecimals(selectedCard.getWithdraw_limit()));
                        return;
                    } else {
                        verifyPayPassword();
                    }
                }
                break;
            case R.id.switch_bank_card:
                showBankChooser();
                break;
            case R.id.bank_limit_desc:
                openActivity(BankLimitMoneyActivity.class, false);
                break;
        }
    }

    /**
     * A user with a pay password gets the input dialog, and this activity receives the completed
     * password. Otherwise the user is prompted to set one first.
     */
    private void verifyPayPassword() {
        if (App.getInstance().getUserInfo().isPay_password()) {
            dialog = ShowAnimationDialogUtil.showPasswordInputDialog(this, this);
        } else {
            showSetPayPasswordDialog(false);
        }
    }


    /**
     * Rebuilds the chooser from the current bankCards every time it opens, so it reflects the
     * latest load.
     */
    private void showBankChooser() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_bank_card, null);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        final RechargeBankListRecyclerAdapter adapter = new RechargeBankListRecyclerAdapter(bankCards);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        TextView bindCard = (TextView) view.findViewById(R.id.bind_bank_card);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("请选择提现银行");
        // Hides the bind-card entry so this dialog only picks among cards already loaded.
        bindCard.setVisibility(View.GONE);
        final SelectDialog dialog = ShowAnimationDialogUtil.showCustomDialog(this, view);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter was built on bankCards, so the list position is also the index into
                // bankCards.
                selectBankCard(position);
                dialog.cancel();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Updates the amount preview as the user types. Example: "250" shows "250.00", "250.5" is
     * shown as typed because it contains a dot, and empty text shows "0.00" and makes confirm
     * unclickable.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            confirm.setCanClick(true);
            if (s.toString().indexOf(".") != -1) {
                tvGetCashMoney.setText(s.toString());
            } else {
                tvGetCashMoney.setText(s.toString() + ".00");
            }
        } else {
            confirm.setCanClick(false);
            tvGetCashMoney.setText("0.00");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the field and its text to InterestCalculator for amount-format validation after
        // each edit.
        InterestCalculator.validateAmountInput(getCashMoney, s);
    }

    /**
     * The server checks the typed password. On success, the password dialog is closed and the
     * withdrawal is sent. On an API error, the base handling runs first, then the soft keyboard is
     * hidden using the phone view.
     */
    @Override
    public void onPasswordInputComplete(String password) {
        HttpMethods.getHttpMethods().validPayPwd(new SimpleProgressSubscriber<String>(this) {
            @Override
            public void onNext(String s) {
                if (dialog != null) {
                    dialog.cancel();
                    submitCash();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                PasswordInputView.hideSoftInput(phone);
            }
        }, password);
    }

    /**
     * Sends the card id, the amount text exactly as typed, and type, all as strings. On success,
     * the server's message is shown on the success screen and this screen finishes. Error code 2
     * opens a dialog that can send the user to BindingBankCardActivity for the selected card.
     */
    void submitCash() {
        HttpMethods.getHttpMethods().getCash(new SimpleProgressSubscriber<String>(this) {
            @Override
            public void onNext(String s) {
                SuccessActivity.launchWithMessage(SuccessActivity.TYPE_WITHDRAW_SUCCESS, s);
                finish();
            }

            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                if (e.getCode() == 2) {
                    showConfirmDialog(e.getMessage(), "前往填写", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BindingBankCardActivity.launch(BindingBankCardActivity.TYPE_PERSON, selectedCard.isIsCompany(),
                                    true, selectedCard.getCard_id());
                        }
                    }, "取消");
                }
            }
        }, selectedCard.getCard_id()+"", getCashMoney.getText().toString(),type+"");
    }
}
