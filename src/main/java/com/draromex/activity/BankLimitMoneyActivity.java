/*
 * Lists banks fetched from the server in a vertical RecyclerView with dividers. initViews sets the
 * title and back button, builds the adapter over the banks list, and then starts the request. The
 * response replaces that list's contents in place and notifies the adapter, so the adapter keeps
 * the same list object for its whole life.
 */
package com.draromex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.draromex.R;
import com.draromex.adapter.BankLimitRecyclerAdapter;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.domain.Bank;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 银行限额
 */
@ContentView(value = R.layout.activity_bank_limit_money)
public class BankLimitMoneyActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    BankLimitRecyclerAdapter adapter;
    List<Bank> banks = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("银行限额");
        showBackButton();
        // setupRecyclerView must come before loadBankList, because the response callback calls
        // adapter.notifyDataSetChanged and would otherwise meet a null adapter.
        setupRecyclerView();
        loadBankList();
    }

    void loadBankList() {
        HttpMethods.getHttpMethods().getBankList(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object result) {
                updateBanks((List<Bank>) result);
            }

            public void updateBanks(List<Bank> result) {
                // Clearing first makes each load replace the list rather than append to it, so a
                // second load shows no duplicates.
                banks.clear();
                banks.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new BankLimitRecyclerAdapter(banks);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
    }
}
