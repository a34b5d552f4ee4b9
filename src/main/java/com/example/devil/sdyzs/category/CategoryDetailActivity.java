/*
 * Shows one goods classification and the tickets that go with it. onCreate reads the
 * classification ID from the launching Intent, sets a horizontal list for coupon cards and a
 * two-column staggered grid for goods, then posts one request through HttpUtil with the handler.
 * getMessage treats msg.obj as the Result parsed with the given TypeToken and picks the
 * classification whose ID matches. It fills the title and goods grid from that entry, and merges
 * its tickets with the reply's top-level ticket list into the coupon strip. A failed reply only
 * shows its notice as a toast; a null reply changes nothing.
 */
package com.example.devil.sdyzs.category;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.CategoryBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.TicketsBean;
import com.example.devil.sdyzs.category.sonpage.CategoryGoodsAdapter;
import com.example.devil.sdyzs.category.sonpage.SelectedCommodityAreasAdapter;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CategoryDetailActivity extends BaseActivity {
    SelectedCommodityAreasAdapter selectedCommodityAreasAdapter;
    CategoryGoodsAdapter categoryGoodsAdapter;
    TextView title_TextView;
    RecyclerView re_card;
    RecyclerView SelectedArea_RV;
    LinearLayout Coupon_LinearLayout;
    /**
     * This defaults to 0 when the Intent carries no goodsClassifyID extra; getMessage compares
     * every classification in the reply against it.
     */
    int goodsClassifyID;
    GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);


        goodsClassifyID = getIntent().getIntExtra("goodsClassifyID", 0);
        // initView must run before the layout managers are set, because it is what assigns re_card
        // and SelectedArea_RV.
        initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为一个线性布局方向
        re_card.setLayoutManager(linearLayoutManager);

        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        SelectedArea_RV.setLayoutManager(mLayoutManager);


        // The same classification ID is sent to the server here and later used to filter the reply
        // locally.
        new HttpUtil().callJson(handler, -1, this, globalConfig.getClassifyList, new TypeToken<Result<CategoryBean>>() {
        }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "GoodsClassifyID", goodsClassifyID + "");

    }

    @Override
    protected void initView() {
        super.initView();
        title_TextView = (TextView) findViewById(R.id.title);
        re_card = (RecyclerView) findViewById(R.id.re_card);
        SelectedArea_RV = (RecyclerView) findViewById(R.id.SelectedArea);
        Coupon_LinearLayout = (LinearLayout) findViewById(R.id.Coupon);
        textView = (TextView) findViewById(R.id.textview);
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        Result result = (Result) msg.obj;
        if (result != null && result.isResult()) {
            CategoryBean categoryBean = (CategoryBean) result.getData();
            if (categoryBean == null)
                return;
            // Tickets from the reply level and from the matching classification are collected into
            // this one list before the coupon strip is built.
            ArrayList<TicketsBean> ticketsList = new ArrayList<>();
            if (categoryBean.getBTicketList() != null) {
                for (CategoryBean.BTicketList cc : categoryBean.getBTicketList()) {
                    // The pattern is a literal label followed by the date in yyyy-MM-dd form, and
                    // a new formatter is created for each ticket.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("有效期至: yyyy-MM-dd");
                    TicketsBean ticketsBean = new TicketsBean(cc.getBTicketName(), cc.getRTicketType(), cc.getBTicketPrice(), simpleDateFormat.format(cc.getBValidTime()));
                    ticketsList.add(ticketsBean);
                }
            }

            // This loop assumes getClassifyList is non-null. Example: with goodsClassifyID 5 and
            // entries 3, 5 and 7, only entry 5 sets the title, the grid and its tickets. If no
            // entry matches, the title and grid stay as laid out, but top-level tickets are still
            // shown.
            for (CategoryBean.ClassifyList classifyList : categoryBean.getClassifyList()) {
                if (classifyList.getGoodsClassifyID() != goodsClassifyID) {
                    continue;
                } else {
                    title_TextView.setText(classifyList.getClassifyName());
                }
                List<CategoryBean.ClassifyList.GoodsList> list = classifyList.getGoodsList();

                if (classifyList.getTicketList() != null) {
                    for (CategoryBean.ClassifyList.TicketList ticketList : classifyList.getTicketList()) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("有效期至: yyyy-MM-dd");
                        TicketsBean ticketsBean = new TicketsBean(ticketList.getName(), ticketList.getTickteType(), ticketList.getTicketPrice(), simpleDateFormat.format(ticketList.getValidTime()));
                        ticketsList.add(ticketsBean);
                    }
                }
                // This assumes the matching entry's goods list is non-null. An empty list shows
                // the placeholder text instead of replacing the grid adapter.
                if (list.size() > 0) {
                    textView.setVisibility(View.GONE);
                    selectedCommodityAreasAdapter = new SelectedCommodityAreasAdapter(this, list);
                    SelectedArea_RV.setAdapter(selectedCommodityAreasAdapter);
                    selectedCommodityAreasAdapter.notifyDataSetChanged();
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
            }
            // The whole coupon strip is hidden when neither ticket source produced a ticket.
            if (ticketsList.size() > 0) {
                Coupon_LinearLayout.setVisibility(View.VISIBLE);
                categoryGoodsAdapter = new CategoryGoodsAdapter(this, ticketsList);
                re_card.setAdapter(categoryGoodsAdapter);
                // RecyclerView throws IllegalStateException if it is notified while computing a
                // layout during a scroll. In that state the explicit notify is skipped, and only
                // setAdapter supplies the new data.
                if (re_card.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    if (re_card.isComputingLayout()){
                        return;
                    }
                }
                categoryGoodsAdapter.notifyDataSetChanged();
            } else {
                Coupon_LinearLayout.setVisibility(View.GONE);
            }
        } else if (result != null)

        {
            // Only a reply that arrived but failed reaches here; a null reply falls through
            // silently.
            Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
        }
    }
}
