/*
 * Shows the coupons available for one goods item. onCreate reads the goods ID and price from the
 * Intent, finds the views, and lets initView attach an empty list to a DiscountAdapter. It then
 * requests the tickets with what 1 and TicketListBYGIDBean as the reply type. getMessage copies
 * the available tickets into that same list and notifies the adapter. Choosing a row is handled
 * inside DiscountAdapter, which sets the result and finishes this Activity; the back image only
 * finishes it, with no result set here.
 */
package com.example.devil.sdyzs.category;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.TicketListBYGIDBean;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscountListActivity extends BaseActivity {

    private DiscountAdapter discountAdapter;
    private RecyclerView discount_rv;
    private ImageView img_re;
    private ArrayList<TicketListBYGIDBean.DataBean.AvailableTicketListBean> discountBeans;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    private double price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        int GoodsId = getIntent().getIntExtra("GoodsID", 0);
        // The price must be read before initView, which hands it to the adapter; it defaults to
        // 0.0 when the extra is absent.
        price = getIntent().getDoubleExtra("price", 0.0);
        img_re = (ImageView) findViewById(R.id.img_re);
        // The views are looked up here, before initView, because initView uses discount_rv.
        discount_rv = (RecyclerView) findViewById(R.id.discount_rv);
        initView();
        setListener();
        new HttpUtil().callJson(handler, 1, this, globalConfig.getTicketListByGID, TicketListBYGIDBean.class, "MemberID",
                memberID, "AppType", GlobalConfig.AppType, "LoginKey", "9527", "GoodsID", GoodsId + "");
    }

    private void setListener() {
        img_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        discount_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        discountBeans = new ArrayList<>();
        discountAdapter = new DiscountAdapter(this, discountBeans, price);
        discount_rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // This adds 10dp of space under every item, converted to pixels for the device
                // density.
                outRect.bottom = Dp2Px(DiscountListActivity.this, 10);
            }
        });
        discount_rv.setAdapter(discountAdapter);
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        switch (msg.what) {
            case 1:
                TicketListBYGIDBean ticketListBYGIDBean = (TicketListBYGIDBean) msg.obj;
                if (ticketListBYGIDBean != null) {
                    TicketListBYGIDBean.DataBean data = ticketListBYGIDBean.getData();
                    if (data != null) {
                        List<TicketListBYGIDBean.DataBean.AvailableTicketListBean> availableTicketList = data.getAvailableTicketList();
                        if (availableTicketList != null) {
                            if (availableTicketList.size() > 0) {
                                // The list is replaced only when the reply has at least one
                                // ticket; an empty or missing list keeps the current rows.
                                discountBeans.clear();
                                discountBeans.addAll(availableTicketList);
                                discountAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else if (ticketListBYGIDBean != null) {
                    Toast.makeText(this, ticketListBYGIDBean.getMsg(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * The result is rounded to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0,
     * which is cast to 28.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
