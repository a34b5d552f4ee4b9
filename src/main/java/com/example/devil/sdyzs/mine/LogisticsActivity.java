/*
 * Order detail screen with its delivery history. onCreate reads the order id, an end time and an
 * isOK flag from the intent, binds the views with an empty delivery list attached to a ListView,
 * then calls update to fetch the order. The reply on msg.what 1 refills that list, resizes the
 * ListView to fit every row, and fills the consignee, order number, status and goods fields from
 * the first goods entry. Replies on msg.what 2 and 3 call update again after success, and case 2
 * also shows a thank-you dialog.
 */
package com.example.devil.sdyzs.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.bean.OrderDetailBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.mine.sonpage.LogisticsAdapter;
import com.example.devil.sdyzs.utils.AlertDialog;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 物流信息
 */

public class LogisticsActivity extends BaseActivity {
    /**
     * Order being shown, from the "orderID" intent extra; it is 0 when missing and is sent with
     * every update call.
     */
    long orderID = 0;
    private String LoginKey = "9527";
    /**
     * Sent with the order request as the SystemID parameter.
     */
    private String SystemID = "1";
    TextView card_num;
    private ListView listView;
    private LogisticsAdapter logisticsAdapter;
    /**
     * Copy of the "isOK" intent extra; initView posts the "finish" event when it equals 1.
     */
    private int success;
    TextView consigneeName_TV = null, consigneePhoneNum_TV = null, consigneeAddress_TV = null,
                status_TV = null, addTime_TV = null, orderID_TV = null,
                classifyName_TV = null, goodsName_TV = null, price_TV = null,
                goodsCount_TV = null, actualFee_TV = null, refund_TV = null, confirmReceipt_TV = null;

    ImageView thumbnailPicFileID_IV = null;

    private long endTime;
    /**
     * 订单
     */
    private OrderDetailBean.GoodsList goodsList;

    /**
     * Rows shown by logisticsAdapter; each order reply clears and refills this list in place
     * instead of replacing it.
     */
    private List<OrderDetailBean.DeliveryList> deliveryLists;


    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logistics_detail);

        // Asks for the microphone permission with request code 1 when it has not yet been granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO },
                    1);
        }

        orderID = getIntent().getLongExtra("orderID", 0);
        endTime = getIntent().getLongExtra("endtime", 0);
        success = getIntent().getIntExtra("isOK",0);

        initView();
        // update must follow initView, because the reply handler writes into the views and the
        // list that initView creates.
        update();

    }

    private void update(){
        // Request code 1 routes the reply to the order-detail case of getMessage, and the 2 and 3
        // cases reuse this same call to reload the screen.
        new HttpUtil().callJson(handler, 1, this, globalConfig.getOrderInfo,new TypeToken<Result<OrderDetailBean>>(){}.getType(), "MemberID", memberID,
                "OrderID", orderID + "", "AppType", GlobalConfig.AppType, "SystemID", SystemID);
    }

    @Override
    protected void initView() {
        super.initView();

        // Runs before any view is bound; when the screen was opened with isOK 1, an EventBus
        // "finish" message goes to any registered subscribers.
        if (success==1){
            EventBus.getDefault().post(MessageWrap.getInstance("finish"));
        }
        consigneeName_TV = (TextView) findViewById(R.id.consigneeName);
        consigneePhoneNum_TV = (TextView) findViewById(R.id.consigneePhoneNum);
        consigneeAddress_TV = (TextView) findViewById(R.id.consigneeAddress);
        orderID_TV = (TextView) findViewById(R.id.orderID);
        addTime_TV = (TextView) findViewById(R.id.addTime);
        status_TV = (TextView) findViewById(R.id.status);
        classifyName_TV = (TextView) findViewById(R.id.classifyName);
        thumbnailPicFileID_IV = (ImageView) findViewById(R.id.thumbnailPicFileID);
        goodsName_TV = (TextView) findViewById(R.id.goodsName);
        price_TV = (TextView) findViewById(R.id.price);
        goodsCount_TV = (TextView) findViewById(R.id.goodsCount);
        actualFee_TV = (TextView) findViewById(R.id.actualFee);
        card_num = (TextView) findViewById(R.id.card_num);


        listView = (ListView) findViewById(R.id.logistics);
        deliveryLists = new ArrayList<>();

        // The adapter receives the same list object that getMessage later clears and refills.
        logisticsAdapter = new LogisticsAdapter(LogisticsActivity.this, deliveryLists);
        listView.setAdapter(logisticsAdapter);
        // The list is still empty at this point, and the call is repeated once a reply fills it.
        setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Sets the ListView's layout height to the sum of every row's measured height plus the
     * dividers between rows, so all rows are laid out at once. Example: 3 rows of 100 px with a 2
     * px divider give 300 + 2 × 2 = 304 px. A list without an adapter is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {

            return;

        }
        Log.e("listlength",listAdapter.getCount()+"");


        int totalHeight = 0;

        // Each row view is created fresh through getView with no recycled view and measured with
        // measure(0, 0), an unspecified size in both directions, so each height is the row's
        // natural height rather than one fitted to the list width.
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目

            View listItem = listAdapter.getView(i, null, listView);

            // 计算子项View 的宽高

            listItem.measure(0, 0);

            // 统计所有子项的总高度

            totalHeight += listItem.getMeasuredHeight();

        }

        // The existing LayoutParams object is modified and set back, so the list keeps its width
        // and other layout settings.
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // listView.getDividerHeight()获取子项间分隔符占用的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        // params.height最后得到整个ListView完整显示需要的高度

        listView.setLayoutParams(params);

    }


    @Override
    protected void getMessage(Message msg) {
        // The base class handles the message first, then the switch acts on the request code.
        super.getMessage(msg);
        Result<OrderDetailBean> orderDetailBeanResult;
        switch (msg.what){
            case 1:
                orderDetailBeanResult = (Result<OrderDetailBean>)msg.obj;
                if(orderDetailBeanResult != null && orderDetailBeanResult.isResult()) {
                    //订单信息
                    Log.e("msgdetail",msg.toString());
                    OrderDetailBean orderDetailBean = orderDetailBeanResult.getData();

                    Log.e("orderdetail-_-", String.valueOf(orderDetailBean));

                    if (orderDetailBean != null){

                        //物流信息
                        // The list already held is cleared first, so a reload after a confirm or
                        // refund shows each entry once.
                        deliveryLists.clear();
                        // Entries are copied one by one from the reply into the list the adapter
                        // holds.
                        for (int i=0;i<orderDetailBean.getDeliveryList().size();i++){
                            deliveryLists.add(orderDetailBean.getDeliveryList().get(i));
                        }
                        Log.e("deliverylists_-_", deliveryLists.toString());
                        // The height is recomputed after the refill and before
                        // notifyDataSetChanged, measuring rows through the adapter's getView.
                        setListViewHeightBasedOnChildren(listView);
                        logisticsAdapter.notifyDataSetChanged();
                        //商品信息

                        String statusStr = null;
                        // Reset so that a reply without goods leaves goodsList null instead of
                        // keeping the previous order's entry.
                        goodsList = null;
                        // The loop body runs exactly once, for i = 0.
                        for (int i = 0; i == 0; i++) {

                            if (Gadget.isNotNull(orderDetailBean.getGoodsList())) {
                                goodsList = orderDetailBean.getGoodsList().get(0);
                            }
                        }
                        // Without goods the order header is left empty.
                        if (goodsList == null) break;

                        consigneeName_TV.setText(goodsList.getRConsigneeName());
                        consigneePhoneNum_TV.setText(goodsList.getRConsigneePhoneNum());
                        consigneeAddress_TV.setText(goodsList.getRConsigneeAddress());

                        if (goodsList != null){
                            // Status codes start at 1, and the text is status[code - 1]; for
                            // example, code 5 gives index 4, "待配送". A code of 0 or below leaves
                            // statusStr null.
                            String[] status =
                                    {"待生产", "生产中", "待提取", "", "待配送", "配送中", "已完成", "异常完结", "用户删除", "未支付", "已支付", "预定中", "拼单中", "拼单失败", "拼单成功", "正在退款", "退款驳回", "退款成功"} ;


                            if(goodsList.getStatus() > 0) {
                                statusStr = status[goodsList.getStatus() - 1];
                            }

                            // Order numbers shorter than 6 digits are padded with leading zeros:
                            // 42 gives k = 4, then "0000" + "42" = "000042". Numbers with six or
                            // more digits are shown unchanged.
                            String orderid = goodsList.getOrderid() + "";
                            String id = null;
                            if(orderid.length() <= 6){
                                id = new String("000000");
                                int k = 6 - orderid.length();
                                id = id.substring(0, k);
                                id = id + orderid;
                                orderid =  id;
                            }
                            orderID_TV.setText(orderid);
                        }

                        // card_num shows "1" when the goods entry has a ticket id and "0" when it
                        // is null.
                        if (goodsList.getTicketID()==null){
                            card_num.setText("0");
                        }else {
                            card_num.setText("1");
                        }
                        addTime_TV.setText(goodsList.getOrdertime());
                        status_TV.setText(statusStr);

                        classifyName_TV.setText("品类：" + goodsList.getClassifyName());
                        Picasso.with(this).load(InfoConfig.getImgNetworkPath(goodsList.getThumbnailPicFileID()))
                                .error(R.drawable.default_icon).into(thumbnailPicFileID_IV);
                        goodsName_TV.setText(goodsList.getGoodsName());
                        // Price and count are shown as their raw values converted to text, with no
                        // decimal formatting.
                        price_TV.setText("￥ " + goodsList.getPrice());
                        goodsCount_TV.setText(goodsList.getGoodsCount() + "");
                        // The amount paid plus the shipping fee, as on the order detail screen.
                        actualFee_TV.setText("￥ " + (goodsList.getActualFee() + goodsList.getShippingFee()));
                    }
                }
                break;
            case 2:
                orderDetailBeanResult = (Result<OrderDetailBean>)msg.obj;
                if(orderDetailBeanResult != null && orderDetailBeanResult.isResult()) {
                    // On a successful reply the thank-you dialog is shown and the order is fetched
                    // again, so the screen reflects the new state.
                    AlertDialog dialog = new AlertDialog(this).builder();
                    dialog.setTitle("提示");
                    dialog.setMsg("感谢您的惠顾,祝您生活愉快!");
                    dialog.show();
                    update();
                } else if (orderDetailBeanResult != null) {

                    Toast.makeText(this, orderDetailBeanResult.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                orderDetailBeanResult = (Result<OrderDetailBean>)msg.obj;
                if(orderDetailBeanResult != null && orderDetailBeanResult.isResult()) {
                    // Success reloads the order silently, and failure shows the server's notice.
                    update();
                } else if (orderDetailBeanResult != null) {
                    Toast.makeText(this, orderDetailBeanResult.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

}
