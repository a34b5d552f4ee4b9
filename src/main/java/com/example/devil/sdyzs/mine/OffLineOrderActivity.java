/*
 * Lists every offline delivery order for the member on one screen, with no status filtering.
 * onCreate binds the views, wires the back image to finish the screen and then calls refreshData.
 * refreshData hands the inherited handler to HttpUtil.callJson, and getMessage reads the resulting
 * Result from the message object. getMessage builds an adapter for the full list and toggles the
 * empty-state view. Tapping a row opens OffLineDetailsActivity with the order's detail list, time
 * and total amount.
 */
package com.example.devil.sdyzs.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.OffLineOrderBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.mine.sonpage.OfflineAdapter;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OffLineOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offline_order);
        initView();
        initEvent();
        // The request is sent last because getMessage writes to orderItem_rv and linear, which
        // initView has to bind first.
        refreshData();
    }

    /**
     * These fields are assigned in initView and stay null until onCreate has run it.
     */
    private RecyclerView orderItem_rv;
    private ImageView img_re;
    /**
     * Empty-state view: listIsNull makes it visible when the order list has no entries.
     */
    private LinearLayout linear;

    @Override
    public void initView() {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefresh);
        linear = (LinearLayout) findViewById(R.id.linear);
        // Pull-to-refresh is disabled, so the list loads only once, when the activity is created.
        smartRefreshLayout.setEnableRefresh(false);

        img_re = (ImageView) findViewById(R.id.img_re);
        orderItem_rv = (RecyclerView) findViewById(R.id.orderItem);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderItem_rv.setLayoutManager(linearLayoutManager);
    }

    public void initEvent() {
        img_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back image closes this screen and returns to the previous activity.
                finish();
            }
        });
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        Result result = (Result) msg.obj;
        // A null result returns silently, while a failed result shows the server's notice as a
        // toast.
        if (result == null || !result.isResult()) {
            if (result != null) {
                Toast.makeText(OffLineOrderActivity.this, result.getNotice(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        OffLineOrderBean offLineOrderBean = (OffLineOrderBean) result.getData();
        // The payload carries its own result flag, so a successful outer Result can still hold a
        // rejected bean.
        if (offLineOrderBean == null || !offLineOrderBean.isResult()) {
            return;
        }
        // If the list fails this check, the RecyclerView keeps whatever adapter it had before, and
        // on first load that means it stays empty.
        if (Gadget.isNotNull(offLineOrderBean.getDeliveryList())) {
            List<OffLineOrderBean.DeliveryList> deliveryList = offLineOrderBean.getDeliveryList();
            listIsNull(deliveryList);
            // A new adapter is built per response and shows every order regardless of status.
            OfflineAdapter offlineAdapter = new OfflineAdapter(OffLineOrderActivity.this, deliveryList);
            orderItem_rv.setAdapter(offlineAdapter);
            offlineAdapter.setOnClickListener(new OfflineAdapter.OnClickListener() {
                @Override
                public void setOnClick(OffLineOrderBean.DeliveryList deliveryList) {
                    Intent intent = new Intent(OffLineOrderActivity.this, OffLineDetailsActivity.class);
                    // The ArrayList cast makes the detail list Serializable for the Intent, so the
                    // bean's list must actually be an ArrayList.
                    intent.putExtra("list", (ArrayList) deliveryList.getBIZOrderdetailBOs());
                    intent.putExtra("time",deliveryList.getOrderTime());
                    intent.putExtra("price",deliveryList.getTotalAmount());
                    startActivity(intent);

                }
            });
        }
    }
    /**
     * The caller must pass a non-null list, because size() is called without a check.
     */
    private void listIsNull(List<OffLineOrderBean.DeliveryList> deliveryLists){
        if(deliveryLists .size()!= 0) {
            linear.setVisibility(View.GONE);
        } else {
            linear.setVisibility(View.VISIBLE);
        }
    }

    private void refreshData() {
        // The call uses what code -1, with name and value pairs for the member id and app type;
        // memberID comes from BaseActivity.
        new HttpUtil().callJson(handler, -1, OffLineOrderActivity.this,
                GlobalConfig.getGlobalConfig().getOffLineOrderInfo, new TypeToken<Result<OffLineOrderBean>>() {}.getType(),
                "MemberID",memberID,"AppType",GlobalConfig.AppType);
    }
}
