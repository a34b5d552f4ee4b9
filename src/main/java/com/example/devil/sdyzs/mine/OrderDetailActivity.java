/*
 * Shows the details of one order, identified by the orderID intent extra, and offers refund and
 * confirm-receipt actions. onCreate reads the extras, binds the views through initView and then
 * calls update to fetch the details. Three requests share one handler and are told apart by their
 * what code: 1 fetches the detail, 2 confirms receipt and 3 applies for a refund, and getMessage
 * switches on that code. goodsList holds the first goods entry from the latest detail response,
 * and both click handlers do nothing until it is set. A successful confirm or refund calls update
 * again, so the screen redraws from the new status.
 */
package com.example.devil.sdyzs.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.bean.OrderDetailBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.utils.AlertDialog;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.Gadget;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity {
    /**
     * 手机端订单ID
     */
    long orderID = 0;
    /**
     * Read from the "isOK" extra; a value of 1 makes initView post a "finish" MessageWrap on the
     * default EventBus.
     */
    private int success;
    /**
     * Read from the "endtime" extra and compared with System.currentTimeMillis(); a value of 0
     * means no end time was supplied.
     */
    private long endTime;
    /**订单详情*/
    //收货人姓名
    TextView consigneeName_TV = null;
    //收货人电话
    TextView consigneePhoneNum_TV = null;
    //收货人地址
    TextView consigneeAddress_TV = null;

    TextView status_TV = null;
    /**加入订单的时间*/
    TextView addTime_TV = null;
    /**手机端订单号*/
    TextView orderID_TV = null;

    /**商品详情*/

    /**商品类别*/
    TextView classifyName_TV = null;
    /**商品缩略图的文件ID*/
    ImageView thumbnailPicFileID_IV = null;
    /**商品名称*/
    TextView goodsName_TV = null;
    /**单价*/
    TextView price_TV = null;
    /**商品数量*/
    TextView goodsCount_TV = null;
    /**实际支付，包括运费*/
    TextView actualFee_TV = null;

    /**
     * Shows "1" when the order has a ticket id and "0" when it has none.
     */
    TextView card_num;
    /**申请退款*/
    TextView refund_TV = null;
    /**确认收货*/
    TextView confirmReceipt_TV = null;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        //音频权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Asks for the record-audio permission with request code 1 whenever it has not yet
            // been granted.
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO },1);

        }
        // Missing extras default to 0, and an orderID of 0 is still sent in the detail request.
        orderID=getIntent().getLongExtra("orderID",0);
        endTime=getIntent().getLongExtra("endtime",0);
        success=getIntent().getIntExtra("isOK",0);
        initView();
        // update runs after initView, because the case 1 handler writes into the views bound
        // there.
        update();
    }

    private void update(){
        // Request what code 1, handled by case 1 of getMessage; orderID is concatenated into a
        // String because every parameter is passed as a string.
        new HttpUtil().callJson(handler,1,this, globalConfig.getOrderInfo,
                new TypeToken<Result<OrderDetailBean>>(){}.getType(),"MemberID",memberID,"OrderID",orderID+"","AppType", GlobalConfig.AppType);
    }
    @Override
    protected void initView(){
        super.initView();
        if (success==1){
            // This event is posted while the views are still being bound, before any order data
            // has loaded.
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
        card_num= (TextView) findViewById(R.id.card_num);
        refund_TV = (TextView) findViewById(R.id.refund);
        refund_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the detail response has stored goodsList.
                if (goodsList == null) return;

                // A ticket type of "1" blocks a refund whatever the order's status.
                if (goodsList.getTickteType()!=null&&goodsList.getTickteType().equals("1")){
                    AlertDialog alertDialog=new AlertDialog(OrderDetailActivity.this).builder();
                    alertDialog.setTitle("提示");
                    alertDialog.setMsg("卡券订单，不能退款");
                    alertDialog.show();
                }else{
                    // Statuses 16 and 18 only show an explanatory dialog, and every other status
                    // falls through to sending a refund request.
                    if (goodsList.getStatus() == 16||goodsList.getStatus() == 18) {

                        AlertDialog alertDialog=new AlertDialog(OrderDetailActivity.this).builder();
                        alertDialog.setTitle("提示");
                        if (goodsList.getStatus() == 16){
                            alertDialog.setMsg("正在申请退款中");

                        } else if (goodsList.getStatus() == 18) {

                            alertDialog.setMsg("退款中,预计7个工作日到账");
                        }

                        alertDialog.show();
                    } else {//可申请退款的状态
                        // Request what code 3; on success case 3 of getMessage calls update to
                        // reload the order.
                        new HttpUtil().callJson(handler, 3, OrderDetailActivity.this,
                                globalConfig.refund, new TypeToken<Result>() {}.getType(),
                                "AppType", GlobalConfig.AppType,"MemberID", memberID, "OrderID", orderID + "");
                    }


                }

            }
        });
        confirmReceipt_TV = (TextView) findViewById(R.id.confirmReceipt);
        // The button is grey when there is no end time or the end time is still ahead, and red
        // once it has passed. For example, endTime = now + 60000 gives grey, and endTime = now − 1
        // gives red.
        if (endTime== 0) {
            confirmReceipt_TV.setBackgroundResource(R.drawable.shape_corner_gray);
        } else {
            if (endTime - System.currentTimeMillis() > 0) {
                confirmReceipt_TV.setBackgroundResource(R.drawable.shape_corner_gray);
            } else {
                confirmReceipt_TV.setBackgroundResource(R.drawable.shape_corner_red);
            }
        }
        confirmReceipt_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsList == null) return;

                // For status 12 the message depends on the clock: before endTime the order is
                // reported as in production, and after it as having an unpaid balance.
                if (goodsList.getStatus() == 12) {
                    if (endTime - System.currentTimeMillis() >0){

                        AlertDialog alertDialog=new AlertDialog(OrderDetailActivity.this).builder();
                        alertDialog.setTitle("提示");
                        alertDialog.setMsg("该商品正在生产哦！");
                        alertDialog.show();
                    }else{
                        AlertDialog alertDialog=new AlertDialog(OrderDetailActivity.this).builder();
                        alertDialog.setTitle("提示");
                        alertDialog.setMsg("该商品尚未支付尾款!");
                        alertDialog.show();
                    }
                } else if (goodsList.getStatus() == 3||goodsList.getStatus() ==6||goodsList.getStatus()==11||goodsList.getStatus() ==15) {
                    //确认收货
                    String[] paramName = new String[]{"MemberID", memberID,"AppType",GlobalConfig.AppType, "OrderID", orderID + ""};
                    // Only statuses 3, 6, 11 and 15 send the confirm request, with what code 2.
                    // The same four statuses get the "确认收货" label in getMessage.
                    new HttpUtil().callJson(handler, 2, OrderDetailActivity.this,
                            GlobalConfig.getGlobalConfig().submitConfirmreceipt, new TypeToken<Result>(){}.getType(),
                            paramName);
                } else {
                    // Every other status, including 7 (already received), only shows a dialog.
                    AlertDialog alertDialog=new AlertDialog(OrderDetailActivity.this).builder();
                    alertDialog.setTitle("提示");
                    alertDialog.setMsg("该商品当前状态暂不能收货");
                    alertDialog.show();

                }
            }
        });
    }
    /**
     * Shared state between the click handlers and getMessage. It is reset to null at the start of
     * each case 1 response and filled from the first goods entry.
     */
    private OrderDetailBean.GoodsList goodsList;

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        Result result; OrderDetailBean orderDetailBean;
        // Dispatches on the what code passed to callJson: 1 for the detail, 2 for confirm receipt
        // and 3 for refund.
        switch (msg.what) {
            case 1:
                result = (Result) msg.obj;
                if (result == null || !result.isResult()) {
                    if (result != null) {
                        Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                orderDetailBean = (OrderDetailBean) result.getData();
                if (orderDetailBean == null) {
                    break;
                }
                // goodsList is cleared first, so if the new response has no goods the buttons fall
                // back to ignoring taps.
                goodsList = null;
                // The loop body runs exactly once, since i starts at 0 and the condition is i ==
                // 0; only element 0 of the goods list is used.
                for (int i = 0; i == 0; i++) {
                    if (Gadget.isNotNull(orderDetailBean.getGoodsList())) {
                        goodsList = orderDetailBean.getGoodsList().get(0);
                    }
                }
                if (goodsList == null) {
                    break;
                }
                consigneeName_TV.setText(goodsList.getRConsigneeName());
                consigneePhoneNum_TV.setText(goodsList.getRConsigneePhoneNum());
                consigneeAddress_TV.setText(goodsList.getRConsigneeAddress());
                String status = null;
                if ( goodsList != null) {
                    // Indexed by status minus one, so it covers statuses 1 to 18. For example,
                    // status 1 gives "待生产", status 7 gives "已完成" and status 18 gives "退款成功".
                    // Status 4 maps to an empty string.
                    String[] statusPrompt = { "待生产", "生产中", "待提取", "", "待配送", "配送中", "已完成", "异常完结", "用户删除", "未支付", "已支付", "预定中", "拼单中", "拼单失败", "拼单成功", "正在退款", "退款驳回" ,"退款成功"};
                    // A status of 0 or below leaves status null, so status_TV is set to null text
                    // further down.
                    if (goodsList.getStatus() > 0) {
                        status = statusPrompt[goodsList.getStatus() - 1];
                    }
                    String orderIdText = goodsList.getOrderid() + "";
                    // Ids of up to six digits are left-padded with zeros: order id 42 becomes
                    // "000042", an id of exactly six digits gets no zeros, and longer ids are
                    // shown unchanged.
                    if (orderIdText.length() <= 6) {
                        orderIdText = new String("000000").substring(0, 6 - orderIdText.length()) + orderIdText;

                    }
                    orderID_TV.setText(orderIdText);
                }
                if (goodsList.getTicketID()==null){
                    card_num.setText("0");
                }else {
                    card_num.setText("1");
                }
                // The refund label is always the same text; only the background changes: grey for
                // 16 and 18, red for 17. Other statuses keep the layout's default background.
                if (goodsList.getStatus() == 16) {//正在申请退款中
                    refund_TV.setText("申请退款");
                    refund_TV.setBackgroundResource(R.drawable.shape_corner_gray);
                }else {
                    if (goodsList.getStatus() == 17) {//退款驳回
                        refund_TV.setText("申请退款");
                        refund_TV.setBackgroundResource(R.drawable.shape_corner_red);
                    }else {
                        if (goodsList.getStatus() == 18) {
                            refund_TV.setText("申请退款");//退款成功
                            refund_TV.setBackgroundResource(R.drawable.shape_corner_gray);
                        }
                    }
                }
                // Status 7 shows "已收货" and disables clicks. Statuses 3, 6, 11 and 15 show "确认收货"
                // on a grey background, and any other status keeps the colour chosen in initView.
                if (goodsList.getStatus() == 7) {//已收货
                    confirmReceipt_TV.setText("已收货");
                    confirmReceipt_TV.setClickable(false);
                    confirmReceipt_TV.setBackgroundResource(R.drawable.shape_corner_gray);
                } else if (goodsList.getStatus() ==3||goodsList.getStatus() ==6||goodsList.getStatus()==11||goodsList.getStatus() ==15) {
                    confirmReceipt_TV.setText("确认收货");
                        confirmReceipt_TV.setBackgroundResource(R.drawable.shape_corner_gray);
                }
                addTime_TV.setText(goodsList.getOrdertime());
                status_TV.setText(status);

                classifyName_TV.setText("品类：" + goodsList.getClassifyName());
                // The thumbnail URL is built from the file id, and a failed load shows
                // default_icon instead.
                Picasso.with(this).load(InfoConfig.getImgNetworkPath(goodsList.getThumbnailPicFileID())).error(R.drawable.default_icon).into(thumbnailPicFileID_IV);
                goodsName_TV.setText(goodsList.getGoodsName());
                price_TV.setText("￥ " + goodsList.getPrice());
                goodsCount_TV.setText(goodsList.getGoodsCount() + "");
                // The parentheses make this a numeric sum before string concatenation, so the
                // label shows actual fee plus shipping fee rather than the two values side by
                // side.
                actualFee_TV.setText("￥ " + (goodsList.getActualFee() + goodsList.getShippingFee()));

                break;
            case 2:
                result = (Result) msg.obj;
                if (result == null || !result.isResult()) {
                    if (result != null) {
                        Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // After a successful confirmation a thank-you dialog is shown, and update then
                // reloads the order so the buttons reflect the new status.
                final AlertDialog alertDialog = new AlertDialog(this).builder();
                alertDialog.setTitle("提示");
                alertDialog.setMsg("感谢您的惠顾,祝您生活愉快!");
                alertDialog.show();

                update();
                break;
            case 3://申请退款
                result = (Result) msg.obj;
                if (result == null || !result.isResult()) {
                    if (result != null) {
                        Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // A successful refund request shows no dialog; it only reloads the order so the
                // new status drives the buttons.
                update();
                break;
        }

    }
}
