/*
 * Shows one group-buying order. onCreate reads the order ID from the intent extra "orderID", looks
 * up the views, and sends one JSON request whose reply reaches getMessage through the BaseActivity
 * handler. getMessage takes the first order in the reply and the first entry of its detail list,
 * then fills in the consignee, order number, time, status label, goods fields and thumbnail.
 * Several layout rows (category, confirm receipt, refund, card label and unit) are hidden once in
 * initView and are never shown on this screen.
 */
package com.example.devil.sdyzs.groupbuying.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.devil.sdyzs.InfoConfig;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.GroupOrderBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 订单详情
 */
public class GroupOrderDetailActivity extends BaseActivity {

    /**
     * 收货人信息
     */
    long orderID = 0; // 订单ID
    TextView consigneeName_TV = null; // 收货人姓名
    TextView consigneePhoneNum_TV = null; // 收货人电话

    TextView consigneeAddress_TV = null; // 收货人收货地址

    /**
     * 订单信息
     */
    TextView status_TV = null; // 订单状态
    TextView addTime_TV = null; // 下单时间
    TextView orderID_TV = null; // 订单编号

    TextView classifyName_TV = null; // 分类名称

    /**
     * 商品信息
     */
    TextView goodsName_TV = null; // 商品名称
    TextView price_TV = null; // 商品价格
    TextView goodsCount_TV = null; // 商品数量
    TextView actualFee_TV = null; // 实际支付
    ImageView thumbnailPicFileID_IV = null; // 商品缩略图

    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);

        // 获取传过来的订单ID
        orderID = getIntent().getLongExtra("orderID", 0);

        // 初始化控件
        initView();

        // Sent after initView, so every view that getMessage writes to has already been looked up.
        // A missing extra leaves orderID at 0, and that value is still sent.
        update();
    }

    /**
     * 请求订单信息
     */
    private void update() {
        // 请求参数
        HttpUtil httpUtil = new HttpUtil();
        // The tag 1 is the value getMessage tests in msg.what. The TypeToken makes the reply parse
        // as Result<GroupOrderBean>, which is why getData can be cast to GroupOrderBean there. The
        // arguments after the type come in name/value pairs.
        httpUtil.callJson(handler, 1, this,
                globalConfig.getOrderListByType,
                new TypeToken<Result<GroupOrderBean>>() {
                }.getType(),
                "MemberID", memberID,
                "AppType", GlobalConfig.AppType,
                "OrderID", orderID + "",
                "OrderType", "3",
                "OrderStatus", "0");
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // Lets BaseActivity do its own view setup before this screen's lookups.
        super.initView();

        consigneeName_TV = (TextView) findViewById(R.id.consigneeName);
        consigneePhoneNum_TV = (TextView) findViewById(R.id.consigneePhoneNum);
        consigneeAddress_TV = (TextView) findViewById(R.id.consigneeAddress);
        orderID_TV = (TextView) findViewById(R.id.orderID);
        addTime_TV = (TextView) findViewById(R.id.addTime);
        status_TV = (TextView) findViewById(R.id.status);
        classifyName_TV = (TextView) findViewById(R.id.classifyName);
        View classifyName_line = findViewById(R.id.classifyName_line);

        thumbnailPicFileID_IV = (ImageView) findViewById(R.id.thumbnailPicFileID);
        goodsName_TV = (TextView) findViewById(R.id.goodsName);
        price_TV = (TextView) findViewById(R.id.price);
        goodsCount_TV = (TextView) findViewById(R.id.goodsCount);
        actualFee_TV = (TextView) findViewById(R.id.actualFee);
        TextView confirmReceipt_tv = (TextView) findViewById(R.id.confirmReceipt);

        TextView refund_tv = (TextView) findViewById(R.id.refund);
        TextView card_num = (TextView) findViewById(R.id.card_num);
        TextView card_tv = (TextView) findViewById(R.id.card_tv);
        TextView card_unit = (TextView) findViewById(R.id.card_unit);
        TextView pay_money = (TextView) findViewById(R.id.pay_money);
        // These rows stay hidden on this screen: the category row with its divider, the
        // confirm-receipt and refund buttons, and the card label and unit. pay_money only gets its
        // label text.
        classifyName_TV.setVisibility(View.GONE);
        classifyName_line.setVisibility(View.GONE);
        confirmReceipt_tv.setVisibility(View.GONE);
        refund_tv.setVisibility(View.GONE);
        card_tv.setVisibility(View.GONE);
        card_unit.setVisibility(View.GONE);
        pay_money.setText("实际付款:");
    }

    /**
     * 重写父类的handler
     *
     * @param msg
     */
    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);

        // Only the reply tagged 1 in update is handled here; super.getMessage sees every message
        // first.
        if (msg.what == 1){
            Result result = (Result) msg.obj;

            if (result != null && result.isResult()){
                GroupOrderBean orderBean = (GroupOrderBean) result.getData();
                if (orderBean != null){
                    List<GroupOrderBean.OrderListBean> orderList = orderBean.getOrderList();
                    // An empty or missing order list leaves the views blank. Only the first order
                    // is shown, even if the reply holds more.
                    if (orderList != null && orderList.size() > 0){
                        GroupOrderBean.OrderListBean orderListBean = orderList.get(0);
                        consigneeName_TV.setText(orderListBean.getName());
                        consigneePhoneNum_TV.setText(orderListBean.getConsigneePhoneNum());
                        consigneeAddress_TV.setText(orderListBean.getAddress());

                        // The number is joined with an empty string so that setText receives text,
                        // because TextView's int overload would read the value as a string
                        // resource ID.
                        orderID_TV.setText(orderListBean.getOrderID()+"");

                        List<GroupOrderBean.OrderListBean.OrderDetailListBean> orderDetailList = orderListBean.getOrderDetailList();
                        if (orderDetailList != null && orderDetailList.size()>0){
                            GroupOrderBean.OrderListBean.OrderDetailListBean orderDetailListBean = orderDetailList.get(0);
                            addTime_TV.setText(orderDetailListBean.getAddTime());
                        }
                        // The status code indexes this table directly, so it must lie in 0..10.
                        // For example, 9 shows 待取货, both 1 and 8 show 备货中, and 0 shows no text.
                        String[] statuses = {"", "备货中", "待支付", "已退款", "系统删除", "申请退款", "退款驳回", "用户删除", "备货中", "待取货", "已完成"};
                        int s = orderListBean.getStatus();
                        String status = statuses[s];
                        status_TV.setText(status);

                        List<GroupOrderBean.OrderListBean.OrderDetailListBean> orderDetailList1 = orderListBean.getOrderDetailList();
                        // Goods name, price, count and total come from the first detail entry, but
                        // the thumbnail ID is read from the order itself.
                        if (orderDetailList1 != null && orderDetailList1.size()>0){
                            GroupOrderBean.OrderListBean.OrderDetailListBean orderDetailListBean = orderDetailList1.get(0);

                            goodsName_TV.setText(orderDetailListBean.getGoodsName());
                            // Price and total get a ￥ prefix and a space; for example, a price of
                            // 12.5 shows as "￥ 12.5".
                            price_TV.setText("￥ "+orderDetailListBean.getPrice());
                            goodsCount_TV.setText(orderDetailListBean.getGoodsCount()+"");

                            actualFee_TV.setText("￥ "+orderDetailListBean.getTotalFee());

                            String imgNetworkPath = InfoConfig.getImgNetworkPath(orderListBean.getThumbnailPicFileID());
                            // When the resolved image path is empty, the default icon is loaded
                            // directly. Otherwise the network path is loaded, with the same icon
                            // as the error fallback.
                            if (imgNetworkPath.equals("")) {
                                Picasso.with(this).load(R.drawable.default_icon).error(R.drawable.default_icon).into(thumbnailPicFileID_IV);
                            } else {
                                Picasso.with(this).load(InfoConfig.getImgNetworkPath(orderListBean.getThumbnailPicFileID())).error(R.drawable.default_icon).into(thumbnailPicFileID_IV);
                            }
                        }
                    }
                }
            }
        }
    }


}
