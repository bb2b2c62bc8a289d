/*
 * Lets the user pick a bank and hands the choice back to the caller. The screen loads banks from
 * the server into a shared list, which a RecyclerView shows. Tapping a row puts that Bank in the
 * result intent under the key "bank", sets RESULT_OK and closes the screen.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.draromex.R;
import com.draromex.adapter.BankListRecyclerAdapter;
import com.draromex.annotation.ContentView;
import com.draromex.base.BaseActivity;
import com.draromex.domain.Bank;
import com.draromex.help.OnRecyclerItemClickListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.activity_bank_list)
public class BankListActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    BankListRecyclerAdapter adapter;
    List<Bank> banks = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("选择银行");
        showBackButton();
        setupRecyclerView();
        loadBankList();
    }

    private void setupRecyclerView() {
        adapter = new BankListRecyclerAdapter(banks);
        adapter.setItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes banks directly because the adapter was built over this same
                // list; putExtra compiles only because Bank is Serializable or Parcelable.
                Intent intent=new Intent();
                intent.putExtra("bank",banks.get(position));
                setResult(RESULT_OK,intent);
                // finish returns to the caller at once; leaving by back instead gives the caller
                // no result intent.
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
    }

    void loadBankList() {
        HttpMethods.getHttpMethods().getBankList(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object result) {
                updateBanks((List<Bank>) result);
            }

            public void updateBanks(List<Bank> result) {
                // clear followed by addAll replaces the list rather than appending to it, which
                // keeps click positions in step with the rows the adapter shows after
                // notifyDataSetChanged.
                banks.clear();
                banks.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
