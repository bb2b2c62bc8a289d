/*
 * Recharge screen: the user types an amount, picks one of their bound bank cards and submits the
 * recharge to the server. onResume fetches the card list each time and keeps the earlier choice by
 * card_id. selectBankCard is the one place that moves the choose flag and refreshes the card
 * header. The request also sends the static payType and the per-launch type from the intent, and
 * type decides which success screen follows.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.adapter.RechargeBankListRecyclerAdapter;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.BankCardSimple;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.JsonResultData;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.ImageUtils;
import com.draromex.util.ShowAnimationDialogUtil;
import com.draromex.view.DividerItemDecoration;
import com.draromex.view.FullyLinearLayoutManager;
import com.draromex.view.SelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值(1 投资端账户, 2 借款端账户)
 */
@ContentView(value = R.layout.activity_recharge)
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    /** 充值方式(rechargeSource): 0 银行卡, 1 微信 */
    private static int payType = 0;

    ImageView bankIcon;
    TextView bankName;
    TextView bankCardInfo;
    EditText rechargeMoney;
    /**
     * The card shown in the header; it stays null until a fetch returns at least one card, and
     * confirm checks it before recharging.
     */
    BankCardSimple selectedCard;
    /**
     * Replaced whole by each fetch; selectBankCard and the chooser dialog both index into this
     * list.
     */
    List<BankCardSimple> bankCards = new ArrayList<>();

    /**
     * Read from the intent with a default of 1; any value other than 1 leads to the success screen
     * that repeats the amount.
     */
    private int type;

    /**
     * Starts from the application context, hence FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(int type) {
        Intent intent = new Intent(App.getInstance(), RechargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        App.getInstance().startActivity(intent);
    }

    /**
     * payType is static, so a value set here applies to every later recharge in the process until
     * it is set again.
     */
    public static void setPayType(int type) {
        payType = type;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("充值");
        showBackButton();
        type = getIntent().getIntExtra("type", 1);
        bankIcon = (ImageView) findViewById(R.id.bank_icon);
        bankName = (TextView) findViewById(R.id.bank_name);
        bankCardInfo = (TextView) findViewById(R.id.bank_card_info);
        rechargeMoney = (EditText) findViewById(R.id.et_recharge_money);
        findViewById(R.id.switch_bank_card).setOnClickListener(this);
        findViewById(R.id.bank_limit_desc).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBankCards();
    }

    public void loadBankCards() {
        HttpMethods.getHttpMethods().getUserBankList(new SimpleProgressSubscriber<List<BankCardSimple>>(this) {
            @Override
            public void onNext(List<BankCardSimple> cardSimpleList) {
                bankCards = cardSimpleList;
                // A null or empty list leaves the earlier selectedCard and header as they were.
                if (bankCards != null && bankCards.size() > 0) {
                    int index = 0;  //保留之前选中的银行卡
                    // The search runs only when a card was already chosen; if that card_id is no
                    // longer in the list, index stays 0 and the first card is chosen. Example:
                    // previous card_id 7, new ids [3, 7, 9] gives index 1.
                    for (int i = 0; selectedCard != null && i < bankCards.size(); i++) {
                        if (bankCards.get(i).getCard_id() == selectedCard.getCard_id()) {
                            index = i;
                        }
                    }
                    selectBankCard(index);
                }
            }
        });
    }

    private void selectBankCard(int index) {
        // Every flag is cleared first so only the newly chosen card carries it.
        for (BankCardSimple cardSimple : bankCards) {
            cardSimple.setChoose(false);
        }
        selectedCard = bankCards.get(index);
        selectedCard.setChoose(true);
        ImageUtils.loadImage(bankIcon, selectedCard.getIcon());
        bankName.setText(selectedCard.getBank_name());
        // Shows the card type and the last four digits, e.g. a card_no ending in 1234 shows as
        // type(1234); card_no needs at least four characters here.
        bankCardInfo.setText(selectedCard.getCard_type() + "(" + selectedCard.getCard_no().substring(selectedCard.getCard_no().length() - 4) + ")");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switch_bank_card:
                showBankChooser();
                break;
            case R.id.bank_limit_desc:
                openActivity(BankLimitMoneyActivity.class, false);
                break;
            case R.id.confirm:
                String money = rechargeMoney.getText().toString();
                // An empty amount is reported before a missing card, so a user with no card is
                // sent to binding only after typing an amount.
                if (TextUtils.isEmpty(money)) {
                    showToast("请输入充值金额");
                } else if (selectedCard == null) {
                    showToast("请先绑定银行卡");
                    openBindBankCard();
                } else {
                    recharge(money);
                }
                break;
        }
    }

    private void showBankChooser() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_bank_card, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The adapter gets the same bankCards list, so a row position is also an index into
        // bankCards.
        RechargeBankListRecyclerAdapter adapter = new RechargeBankListRecyclerAdapter(bankCards);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        ((TextView) view.findViewById(R.id.title)).setText("请选择充值银行");
        final SelectDialog dialog = ShowAnimationDialogUtil.showCustomDialog(this, view);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        view.findViewById(R.id.bind_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the binding screen opens; onResume reloads the cards
                // on return.
                dialog.cancel();
                openBindBankCard();
            }
        });
        adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Updates the header and the choose flags for the picked row, then closes the
                // dialog.
                selectBankCard(position);
                dialog.cancel();
            }
        });
    }

    /**
     * Sends card_id, the amount as typed, payType and type, all as strings; selectedCard is
     * non-null here because onClick checked it.
     */
    void recharge(final String money) {
        HttpMethods.getHttpMethods().recharge(new SimpleProgressSubscriber<JsonResultData<JSONObject>>(this) {
            @Override
            public void onNext(JsonResultData<JSONObject> result) {
                if (result.isSuccess()) {
                    // Example: with type 2 and money "100", the done screen shows 成功充值100元. Only
                    // success finishes this screen; on failure the server message is shown, the
                    // failed screen opens, and this screen stays for a retry.
                    if (type == 1) {
                        SuccessActivity.launch(SuccessActivity.TYPE_RECHARGE_SUCCESS);
                    } else {
                        SuccessActivity.launchWithMessage(SuccessActivity.TYPE_RECHARGE_DONE, "成功充值" + money + "元");
                    }
                    finish();
                } else {
                    showToast(result.getMsg());
                    SuccessActivity.launch(SuccessActivity.TYPE_RECHARGE_FAILED);
                }
            }
        }, selectedCard.getCard_id() + "", money, payType + "", type + "");
    }
}
