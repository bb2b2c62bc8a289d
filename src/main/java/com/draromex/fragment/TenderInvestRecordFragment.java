/*
 * Shows a product's investment records as a scrolling list of all investments plus a header of up
 * to three top investors, each shown as a phone and an amount. The host should call setProductId,
 * setType and setDragView before the views are built, because initViews and the request read those
 * values once. initViews sets up the adapter and starts the request, then adds a NothingFragment
 * into the empty-state container. The response callback fills the adapter and the header rows, and
 * switches to the empty state when the top-three list is empty.
 */
package com.draromex.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.adapter.TenderInvestRecordRecyclerViewAdapter;
import com.draromex.base.BaseFragment;
import com.draromex.domain.Invest;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.LinearLayoutCanDragView;
import com.draromex.view.RecyclerCompatibleViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TenderInvestRecordFragment extends BaseFragment {

    /**
     * Supplied by the host through setDragView; it only takes effect if set before
     * initRecyclerView runs.
     */
    LinearLayoutCanDragView dragView;
    LinearLayoutManager layoutManager;
    TenderInvestRecordRecyclerViewAdapter adapter;
    @Bind(R.id.phone1)
    TextView phone1;
    @Bind(R.id.money1)
    TextView money1;
    @Bind(R.id.phone2)
    TextView phone2;
    @Bind(R.id.money2)
    TextView money2;
    @Bind(R.id.phone3)
    TextView phone3;
    @Bind(R.id.money3)
    TextView money3;
    @Bind(R.id.recyclerView)
    RecyclerCompatibleViewGroup recyclerView;
    @Bind(R.id.title)
    LinearLayout title;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.ll3)
    LinearLayout ll3;
    @Bind(R.id.ll_top)
    LinearLayout ll_top;
    @Bind(R.id.nothing_fragment)
    LinearLayout llNothingFragment;
    //type
    public static final int TYPE_DEFAULT = 0;
    /**
     * In compact mode the top-three block (ll_top) stays hidden, both at init and after every
     * response.
     */
    public static final int TYPE_COMPACT = 1;
    private int type = TYPE_DEFAULT;
    /**
     * Stays 0 if setProductId was not called before the request is sent.
     */
    private int productId ;
    /**
     * Starting list for the adapter; adapter.setInvests later replaces its content with the parsed
     * response.
     */
    List<Invest> invests = new ArrayList<Invest>();
    NothingFragment nothingFragment ;

    public void setType(int type) {
        this.type = type;
    }

    public void setDragView(LinearLayoutCanDragView dragView) {
        this.dragView = dragView;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invest_record;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        initRecyclerView();
        loadTenderInvestRecord();
        // Hiding here covers the time before the asynchronous response arrives; renderInvests
        // applies the same compact rule again.
        if (type == TYPE_COMPACT) {
            ll_top.setVisibility(View.GONE);
        }
        nothingFragment = NothingFragment.newInstance(false);
        // commitAllowingStateLoss lets the add go through even after the host's state has been
        // saved.
        getChildFragmentManager().beginTransaction().add(R.id.nothing_fragment, nothingFragment).commitAllowingStateLoss();
    }

    private void initRecyclerView() {
        //1.setAdapter
        adapter = new TenderInvestRecordRecyclerViewAdapter(invests);
        recyclerView.setAdapter(adapter);
        //2.setLayoutManager
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        //3.set compatible scrollChild
        if (dragView != null) {
            recyclerView.setCompatiblePtr(dragView);
        }

    }

    void loadTenderInvestRecord() {
        HttpMethods.getHttpMethods().getTenderInvestRecord(new SimpleProgressSubscriber(activity) {
            @Override
            public void onNext(Object jsonObject) {
                renderInvests((JSONObject) jsonObject);
            }

            public void renderInvests(JSONObject jsonObject) {
                // Both the top3_invests and invests arrays in the response are parsed into Invest
                // lists.
                List<Invest> top3 = JSONObject.parseArray(jsonObject.getJSONArray("top3_invests").toString(), Invest.class);
                // Rendering happens only while ll_top is still bound; otherwise the response is
                // dropped.
                if (ll_top != null) {
                    //渲染RecyclerView
                    adapter.setInvests(JSONObject.parseArray(jsonObject.getJSONArray("invests").toString(), Invest.class));
                    // Visibility is reset first, so a non-empty response restores the header and
                    // hides the empty state left by an earlier empty one.
                    ll_top.setVisibility(type == TYPE_COMPACT ? View.GONE : View.VISIBLE);
                    llNothingFragment.setVisibility(View.GONE);
                    //渲染标头list
                    if (top3.size() == 0) {
                        ll_top.setVisibility(View.GONE);
                        title.setVisibility(View.GONE);
                        llNothingFragment.setVisibility(View.VISIBLE);
                    } else {
                        // Row count follows the list size, for example two entries show rows 1 and
                        // 2 and hide row 3.
                        if (top3.size() == 1) {
                            ll_top.setVisibility(type == TYPE_COMPACT ? View.GONE : View.VISIBLE);
                            // A null entry leaves its row's previous text in place but still makes
                            // the row visible.
                            if (top3.get(0) != null) {
                                phone1.setText(top3.get(0).getPhone() + "");
                                money1.setText(top3.get(0).getInvsert_money() + "");
                            }
                            ll1.setVisibility(View.VISIBLE);
                            ll2.setVisibility(View.GONE);
                            ll3.setVisibility(View.GONE);
                        } else if (top3.size() == 2) {
                            if (top3.get(0) != null) {
                                phone1.setText(top3.get(0).getPhone() + "");
                                money1.setText(top3.get(0).getInvsert_money() + "");
                            }
                            if (top3.get(1) != null) {
                                phone2.setText(top3.get(1).getPhone() + "");
                                money2.setText(top3.get(1).getInvsert_money() + "");
                            }
                            ll1.setVisibility(View.VISIBLE);
                            ll2.setVisibility(View.VISIBLE);
                            ll3.setVisibility(View.GONE);
                        } else {
                            if (top3.get(0) != null) {
                                phone1.setText(top3.get(0).getPhone() + "");
                                money1.setText(top3.get(0).getInvsert_money() + "");
                            }
                            if (top3.get(1) != null) {
                                phone2.setText(top3.get(1).getPhone() + "");
                                money2.setText(top3.get(1).getInvsert_money() + "");
                            }
                            if (top3.get(2) != null) {
                                phone3.setText(top3.get(2).getPhone() + "");
                                money3.setText(top3.get(2).getInvsert_money() + "");
                            }
                            ll1.setVisibility(View.VISIBLE);
                            ll2.setVisibility(View.VISIBLE);
                            ll3.setVisibility(View.VISIBLE);
                        }

                    }
                }

            }

        }, productId);
    }

    /**
     * Must be set before initViews, because loadTenderInvestRecord reads it once when it sends the
     * request.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }


}
