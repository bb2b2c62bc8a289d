/*
 * Lists the user's bound bank cards and opens the binding screen, either empty to add a card or
 * for the card that was tapped. initViews wires the title bar and the list once. onResume then
 * fetches the card list again each time the screen is shown, so a card added or changed on the
 * binding screen appears on return. The cards field and the adapter have to hold the same list,
 * because the item click looks up the tapped card in cards by position.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draromex.R;
import com.draromex.adapter.MyBankCardListRecyclerAdapter;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.domain.BankCardSimple;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */
@ContentView(value = R.layout.activity_my_bank_card)
public class MyBankCardActivity extends BaseActivity {

    RecyclerView recyclerView;
    MyBankCardListRecyclerAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first fetch; loadBankCards replaces it
     * rather than filling it.
     */
    List<BankCardSimple> cards = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("我的银行卡");
        showBackButton();
        setRightButton("添加", null);
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(BindingBankCardActivity.class, false);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MyBankCardListRecyclerAdapter(cards);
        adapter.setItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //修改银行卡信息
                BankCardSimple card = cards.get(position);
                // Passes the tapped card's card_id and company flag to the binding screen;
                // TYPE_PERSON is passed whatever the flag says.
                BindingBankCardActivity.launch(BindingBankCardActivity.TYPE_PERSON, card.isIsCompany(), false, card.getCard_id());
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than only in initViews picks up changes made on the binding
        // screen.
        loadBankCards();
    }

    void loadBankCards() {
        HttpMethods.getHttpMethods().getUserBankList(new SimpleProgressSubscriber<List<BankCardSimple>>(this) {
            @Override
            public void onNext(List<BankCardSimple> list) {
                // Both the field and the adapter take the new list, so the position given to
                // onItemClick indexes the list that is on screen.
                cards = list;
                adapter.setCards(list);
            }
        });
    }
}
