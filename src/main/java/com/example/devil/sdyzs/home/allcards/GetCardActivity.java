/*
 * Lists the coupons a member can claim and lets them claim one. initView requests the list with
 * message code -1, and getMessage's case -1 either builds a TicketListAdapter or shows the
 * no-coupon text. A press on a row's state button is routed by the status code the adapter
 * reports: 1 opens MainActivity and 3 sends a claim request with code 0. A successful claim runs
 * initView again, so the list is fetched afresh.
 */
package com.example.devil.sdyzs.home.allcards;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.home.MainActivity;
import com.example.devil.sdyzs.mine.LoginBean;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GetCardActivity extends BaseActivity {
    List<TicketListBean.AllTicket> allTicketList;
    RecyclerView recyclerView;
    TextView textView;
    LoginBean loginBean;
    TicketListBean ticketListBean;
    private boolean run = false;
    private final Handler handler1 = new Handler();
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_card);
        initView();
    }

    /**
     * Runs on create and again after each successful claim. Each call finds the views, sets a new
     * vertical layout manager and fires a new list request.
     */
    @Override
    protected void initView() {
        super.initView();
        textView = (TextView) findViewById(R.id.nocard);
        recyclerView = (RecyclerView) findViewById(R.id.re_get_card);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The -1 passed here is the what code that getMessage's case -1 handles. GoodsClassifyID
        // is sent as the string "0".
        new HttpUtil().callJson(handler, -1, this, globalConfig.getCardList,
                new TypeToken<Result<TicketListBean>>() {
                }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsClassifyID", "" + 0);
    }

    @Override
    protected void getMessage(Message msg) {
        switch (msg.what) {

            // Reply to a claim request. A successful Result stores its data and reloads the list
            // through initView, a failed one shows the server's notice, and a null Result does
            // nothing.
            case 0:
                Result load = (Result) msg.obj;
                if (load != null && load.isResult()) {
                    ticketListBean = (TicketListBean) load.getData();
                    initView();
                } else if (load != null) {
                    Toast.makeText(GetCardActivity.this, load.getNotice(), Toast.LENGTH_SHORT).show();
                }

                break;
            case -1:
                Result result = (Result) msg.obj;
                if (result != null && result.isResult()) {
                    ticketListBean = (TicketListBean) result.getData();
                    // Cleared first, so a null bean or an empty ticket list leaves no list from an
                    // earlier reply in this field.
                    allTicketList = null;
                    if (ticketListBean != null) {
                        // Only a non-empty list hides the no-coupon text and gets a new adapter.
                        // An empty list shows that text but leaves the previous adapter in the
                        // RecyclerView, and a null bean changes neither.
                        if (ticketListBean.getAllTicket() != null && ticketListBean.getAllTicket().size() > 0) {
                            allTicketList = ticketListBean.getAllTicket();
                            textView.setVisibility(View.GONE);
                            final TicketListAdapter ticketListAdapter = new TicketListAdapter(GetCardActivity.this, allTicketList);
                            recyclerView.setAdapter(ticketListAdapter);
                            ticketListAdapter.setOnItemClickListener(new TicketListAdapter.OnItemClickListener() {

                                @Override
                                public void onItemButtonClick(int i, int status, TicketListBean.AllTicket allTicket) {
                                    // Status 1 opens MainActivity with extra id 1. Status 2 and
                                    // status 4 (none left, from getStatus) do nothing here.
                                    if (status == 1) {
                                        Intent intent = new Intent(GetCardActivity.this, MainActivity.class);
                                        intent.putExtra("id", 1);
                                        startActivity(intent);
                                    } else if (status == 2) {
                                    } else if (status == 3) {
                                        // 领券
                                        int ticketId = allTicket.getTicketID();
                                        int goodsclassifyid = allTicket.getGoodsclassifyid();
                                        int ticketType = allTicket.getTickteType();
                                        // Sends the ticket id, goods classify id and ticket type
                                        // as strings, with BizType "0"; the reply comes back under
                                        // what code 0.
                                        new HttpUtil().callJson(handler, 0, GetCardActivity.this, globalConfig.getTicket,
                                                new TypeToken<Result<TicketListBean>>() {
                                                }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "TicketID", ticketId + "", "GoodsClassifyID", goodsclassifyid + "", "TicketType", ticketType + "", "BizType", "0");

                                    }
                                }
                            });
                            ticketListAdapter.notifyDataSetChanged();
                        } else {
                            //展示没有数据
                            textView.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (result != null) {
                    Toast.makeText(GetCardActivity.this, result.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
    }
}
