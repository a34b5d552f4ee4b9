/*
 * Shows a live order for a device session, where the "DeviceID" extra is sent to the server as
 * FreezerID, and polls the server until the session ends. httpRes starts a thread that waits a
 * second and then calls HttpUtil.callJson with request code 1. The reply is handled in getMessage
 * as message 1. Statuses 1 and 2 and failed replies post message 2 after a second, which calls
 * httpRes again. Status 3 stops polling and shows a dialog. orderDetailLists is shared with
 * ShoppingCartAdapter and is cleared and refilled in place before each notify.
 */
package com.example.devil.sdyzs.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.DeviceListBean;
import com.example.devil.sdyzs.bean.OrderDetailListBean;
import com.example.devil.sdyzs.bean.OrderListBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.home.allcards.ShoppingCartAdapter;
import com.example.devil.sdyzs.mine.OffLineOrderActivity;
import com.example.devil.sdyzs.utils.AlertDialog;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity {


    private String deviceID;

    private ImageView img_re;

    private TextView offline_time;

    private ListView listview;

    /**
     * Shared with the adapter, so it is only cleared and refilled, never replaced.
     */
    private List<OrderDetailListBean> orderDetailLists;

    private ShoppingCartAdapter shoppingCartAdapter;

    private TextView offline_price,discount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offline_details_order);

        deviceID = getIntent().getStringExtra("DeviceID");

        img_re = findViewById(R.id.img_re);
        offline_time = findViewById(R.id.offline_time);
        listview = findViewById(R.id.listview);
        offline_price = findViewById(R.id.offline_price);
        discount = findViewById(R.id.discount);

        orderDetailLists = new ArrayList<>();
        shoppingCartAdapter = new ShoppingCartAdapter(ShoppingCartActivity.this,orderDetailLists);
        listview.setAdapter(shoppingCartAdapter);

        // First poll. Later polls come from message 2.
        httpRes();

        img_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Each call starts a new thread. The 1 s sleep here adds to the 1 s handler delay, so replies
     * are about 2 s apart plus network time.
     */
    private void httpRes() {

        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1000);
                    // Gives the worker thread a Looper before callJson runs on it.
                    Looper.prepare();
                    // Request parameters are name/value pairs (MemberID, AppType, FreezerID). The
                    // reply is parsed as Result<DeviceListBean> and comes back with what = 1.
                    new HttpUtil().callJson(handler,1, ShoppingCartActivity.this, GlobalConfig.getGlobalConfig().getDeviceOrderList,
                            new TypeToken<Result<DeviceListBean>>(){}.getType(), "MemberID",memberID, "AppType",GlobalConfig.AppType,"FreezerID",deviceID);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }

    @Override
    protected void getMessage(android.os.Message message) {
        super.getMessage(message);
        // Returning here posts no message 2, which ends the polling loop once the screen is
        // closing.
        if (isFinishing()) {
            return;
        }

        if (message.what == 1) {  //我的线下订单

            Result result = (Result) message.obj;

            if (result != null && result.isResult()) {
                DeviceListBean deviceListBean = (DeviceListBean) result.getData();

                // The first order supplies the discount settings in statuses 2 and 3.
                final List<OrderListBean> orderList = deviceListBean.getOrderList();


                // Status 1 only updates the text and schedules the next poll.
                if (deviceListBean.getStatus().equals("1")) {  //已开门
                    offline_time.setText("已开门");
                    Message msg = Message.obtain();
                    msg.what = 2;
                    handler.sendMessageDelayed(msg, 1000);
                } else if (deviceListBean.getStatus().equals("2")) {  //进行中

                    offline_time.setText("正在购物");

                    orderDetailLists.clear();
                    orderDetailLists.addAll(deviceListBean.getOrderDetailLists());


                    // Total of the detail rows, each TotalFee string parsed as a double.
                    double totalfree = 0;
                    for (int i = 0; i<orderDetailLists.size(); i++){
                        totalfree += Double.parseDouble(orderDetailLists.get(i).getTotalFee());
                    }

                    if (orderList.get(0).getDiscountEnable()==0){   //享受状态 0未享受 1已享受
                        discount.setVisibility(View.GONE);
                    }else if (orderList.get(0).getDiscountEnable()==1){
                        discount.setVisibility(View.VISIBLE);
                        discount.setText("享受优惠:"+   orderList.get(0).getDiscountRate() + "折");
                    }


                    String discountRate = orderList.get(0).getDiscountRate();  //折扣 为0或10时为原价
                    if (!discountRate.equals("0") && !discountRate.equals("10")){
                        // The rate is in tenths. For example, a total of 20.0 at rate "8.5" gives
                        // 20 / 10 * 8.5 = 17.0. Adding 0.005 and then cutting to two decimals
                        // rounds half up to cents, giving "17.00".
                        double total = totalfree / 10 * Double.parseDouble(discountRate) + 0.005;
                        String totalMoney = total +"";

                        if (totalMoney.contains(".")){
                            String returnfee = totalMoney.substring(0, totalMoney.indexOf(".") + 3);

                            offline_price.setText("￥"+returnfee);
                        }else{
                            offline_price.setText("￥"+ totalfree);
                        }
                    }else {
                        discount.setVisibility(View.GONE);
                        offline_price.setText("￥"+ totalfree);
                    }


                    shoppingCartAdapter.notifyDataSetChanged();

                    // The order is still in progress, so polling continues.
                    Message msg = Message.obtain();
                    msg.what = 2;
                    handler.sendMessageDelayed(msg, 1000);
                }else  if (deviceListBean.getStatus().equals("3")) {  //结束

                    // Status 3 ends the session, and no further poll is posted.
                    orderDetailLists.clear();
                    orderDetailLists.addAll(deviceListBean.getOrderDetailLists());

                    shoppingCartAdapter.notifyDataSetChanged();

                    double totalfree = 0;
                    for (int i = 0; i<orderDetailLists.size(); i++){
                        totalfree += Double.parseDouble(orderDetailLists.get(i).getTotalFee());
                    }

                    // As in status 2, a rate of "0" or "10" means full price.
                    String discountRate = orderList.get(0).getDiscountRate();
                    // Computed for every rate but shown only when the rate is neither "0" nor
                    // "10", as checked below.
                    double total = totalfree / 10 * Double.parseDouble(discountRate) + 0.005;
                    String totalMoney = total +"";

                    if (totalMoney.contains(".") && !discountRate.equals("0") && !discountRate.equals("10")){
                        String returnfee = totalMoney.substring(0, totalMoney.indexOf(".") + 3);

                        offline_price.setText("￥"+returnfee);
                    }else{
                        offline_price.setText("￥"+ totalfree);
                    }


                    offline_time.setText("购物结束");

                    // Uses the project's AlertDialog, where builder() returns the dialog to
                    // configure.
                    AlertDialog dialog = new AlertDialog(this).builder();

                    // A zero total shows only a message. A non-zero total also adds buttons to
                    // view orders or to go back.
                    if (totalfree == 0){
                        dialog.setMsg("消费0元，暂未购物");
                    }else{
                        dialog.setMsg("购物成功，正在支付");

                    dialog.setPositiveButton("查看订单",  new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Opens the offline order list and leaves this screen open beneath it.
                            Intent intent = new Intent(ShoppingCartActivity.this, OffLineOrderActivity.class);
                            startActivity(intent);
                        }
                    });

                        dialog.setNegativeButton("返回", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    finish();
                            }
                        });
                    }

                    dialog.show();
                }
            } else {
                // A refused or empty reply is polled again, as status 1 and 2 are.
                Message msg = Message.obtain();
                msg.what = 2;
                handler.sendMessageDelayed(msg, 1000);
            }

        }else if (message.what == 2) {  //轮询刷新订单状态

            // Message 2 restarts the request cycle with a fresh thread.
            httpRes();
        }
    }

}
