/*
 * Lets the user pick WeChat or Alipay for an order passed in through the intent, then drives
 * payment through a chain of HTTP calls whose replies come back as handler messages to getMessage.
 * Confirming first asks for the goods' inventory (message -1). If enough stock remains, isGroupBuy
 * picks the path: 1 submits a new group order (message 3) and then requests pay config, 2 requests
 * pay config for an order already named by the orderID and outTradeNo extras, and any other value
 * hands the PayBean straight to PayUtil. Pay config replies (messages 1 and 2) are passed to
 * PayUtil to start the chosen payment. A "finish" event on EventBus closes the screen, so
 * registering in onCreate is matched by unregistering in onDestroy.
 */
package com.example.devil.sdyzs.pay;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.AliOrderBean;
import com.example.devil.sdyzs.bean.GoodsInventoryBean;
import com.example.devil.sdyzs.bean.GroupSubmitOrderBean;
import com.example.devil.sdyzs.bean.MessageBean;
import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.bean.OrderGoodsDetailBean;
import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.WXOrderBean;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.example.devil.sdyzs.utils.PayUtil;
import com.example.devil.sdyzs.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentMethodActivity extends BaseActivity {
    TextView moneyCount_TV = null;
    TextView cancelBut_TV = null;
    TextView confirmPayment_TV = null;
    CheckBox isWechatPay_TV = null;
    CheckBox isAliPay_TV = null;
    /**
     * Parsed from the extData JSON in onCreate; initView and every request read it, so it must be
     * set before initView runs.
     */
    PayBean payBean = null;
    /**
     * Chooses the payment path in getMessage: 1, 2 or any other value, with 0 when the extra is
     * absent.
     */
    private int isGroupBuy;
    private int type;
    private static final String TAG = "PaymentMethodActivity";
    /**
     * Used only on the isGroupBuy 2 path, where the order already exists; it is 0 when the extra
     * is absent, and outTradeNo below is then null.
     */
    private int orderID;
    private String outTradeNo;
    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        // Registered before anything else so a "finish" event can close this screen; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        requestPermission();
        String extDataJson = getIntent().getStringExtra("extData");
        isGroupBuy = getIntent().getIntExtra("isGroupBuy", 0);
        type = getIntent().getIntExtra("type", 0);
        orderID = getIntent().getIntExtra("orderID", 0);
        outTradeNo = getIntent().getStringExtra("outTradeNo");
        // extData must be present, since the type 4 branch and initView both dereference payBean.
        payBean = new Gson().fromJson(extDataJson, PayBean.class);
        // Type 4 is folded into type 1, but the bean keeps PinDan 4 so the original kind is still
        // carried with the order.
        if(type == 4){
            type = 1;
            payBean.setPinDan(4);
        }
        Log.i(TAG, "extData:	" + extDataJson);
        Log.i(TAG, "<============================");
        initView();
    }
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Both permissions are requested together whenever either one is missing; the request code
     * lets a result callback tell this request apart.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // 权限都已经有了
            Log.i(TAG, "[ALiPay]	" + getString(R.string.permission_already_granted));
        } else {
            // 请求权限, 请求码为PERMISSIONS_REQUEST_CODE
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        moneyCount_TV = (TextView) findViewById(R.id.moneyCount);
        // Shows ActualFee, formatted by StringUtil, after a yuan sign.
        moneyCount_TV.setText("￥" + StringUtil.douToStr("" + payBean.getActualFee()));
        cancelBut_TV = (TextView) findViewById(R.id.cancelBut);
        cancelBut_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        confirmPayment_TV = (TextView) findViewById(R.id.confirmPayment);
        confirmPayment_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming never pays directly: it asks the server for the goods' inventory, and
                // the reply comes back as message -1, where the payment path is chosen.
                new HttpUtil().callJson(handler, -1, PaymentMethodActivity.this, globalConfig.inventory, new TypeToken<Result<GoodsInventoryBean>>() {
                }.getType(), "AppType", GlobalConfig.AppType, "GoodsID", "" + payBean.getGoodsID());
            }
        });

        isWechatPay_TV = (CheckBox) findViewById(R.id.isWechatPay);
        isWechatPay_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two boxes act like radio buttons: payment(true) checks WeChat and unchecks
                // Alipay, payment(false) does the reverse.
                payment(true);
            }
        });
        isAliPay_TV = (CheckBox) findViewById(R.id.isAliPay);
        isAliPay_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payment(false);
            }
        });
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // A null or failed inventory reply stops here; the toast shows the server notice only when
        // a reply object exists.
        if (msg.what == -1) {
            Result<GoodsInventoryBean> result = (Result<GoodsInventoryBean>) msg.obj;
            if (result == null || !result.isResult()) {
                if (result != null) {
                    Toast.makeText(this, result.getNotice(), Toast.LENGTH_SHORT).show();
                }
            } else {
                GoodsInventoryBean goodsInventoryBean = result.getData();
                if (goodsInventoryBean != null) {
                    // Stock must cover the quantity: inventory 3 and count 5 gives -2 and shows
                    // the shortage toast, while inventory 3 and count 3 gives 0 and goes on to
                    // pay.
                    if (goodsInventoryBean.getInventoryCount() - payBean.getGoodsCount() < 0) {
                        Toast.makeText(PaymentMethodActivity.this, "商品库存不足", Toast.LENGTH_SHORT).show();
                    } else {
                        // Group buy: one order-detail entry is built from the bean and the order
                        // is submitted first; its reply, message 3, carries the new order's ID and
                        // trade number.
                        if (isGroupBuy == 1) {
                            List<OrderGoodsDetailBean> orderGoodsDetailBeanList = new ArrayList<>();
                            orderGoodsDetailBeanList.add(new OrderGoodsDetailBean("" + payBean.getActualFee(), "" + payBean.getGoodsCount(), "" + payBean.getGoodsID(), payBean.getGoodsName()));
                            String OrderDetail = new Gson().toJson(orderGoodsDetailBeanList);
                            new HttpUtil().callJson(handler, 3, PaymentMethodActivity.this, GlobalConfig.getGlobalConfig().submitOrder, new TypeToken<Result<GroupSubmitOrderBean>>() {

                            }.getType(), "MemberID", memberID, "AppType", GlobalConfig.AppType, "CommanderID", payBean.getConsigneeId() + "", "TotalAmount", payBean.getActualFee() + "", "ConsigneeName", payBean.getConsigneeName(), "ConsigneePhoneNum", payBean.getConsigneePhoneNum(), "ConsigneeAddress", payBean.getConsigneeAddress(), "OrderDetail", OrderDetail);
                        } else if (isGroupBuy == 2) {
                            // The order already exists, so pay config is requested at once with
                            // the orderID and outTradeNo from the intent.
                            String[] vou = initDate(orderID, outTradeNo);
                            if (payFun() == PayUtil.WeChat) {
                                new HttpUtil().callJson(handler, 1, PaymentMethodActivity.this, globalConfig.getWXPayConfig, new TypeToken<Result<WXOrderBean>>() {
                                }.getType(), vou);
                            } else if (payFun() == PayUtil.ALi) {
                                new HttpUtil().callJson(handler, 2, PaymentMethodActivity.this, globalConfig.getAliPayConfig, new TypeToken<Result<AliOrderBean>>() {
                                }.getType(), vou);
                            }
                        } else {
                            // Plain payment skips the server order step and lets PayUtil start
                            // payment from the bean and the current choice.
                            Log.e("thispaystyle", "普通支付");
                            PayUtil payUtil = new PayUtil(this, payBean, payFun(), 0);
                            payUtil.init();
                        }
                    }
                }
            }
        } else if (msg.what == 1) {
            // WeChat config reply: the config object is serialized back to JSON for PayUtil; a
            // failed reply or missing config does nothing.
            Result<WXOrderBean> result = (Result<WXOrderBean>) msg.obj;
            if (result == null || !result.isResult()) {
            } else {
                WXOrderBean Bean = result.getData();
                if (Bean != null) {
                    if (Bean.getWXPayConfig() != null) {
                        String jsonData = new Gson().toJson(Bean.getWXPayConfig());
                        PayUtil payUtil = new PayUtil();
                        payUtil.initWX(PaymentMethodActivity.this, jsonData);
                    }
                }
            }
        } else if (msg.what == 2) {
            Result<AliOrderBean> result = (Result<AliOrderBean>) msg.obj;
            if (result == null || !result.isResult()) {
            } else {
                AliOrderBean Bean = result.getData();
                if (Bean != null) {
                    // Both PayConfig and its value must be non-null; only the body string goes to
                    // PayUtil.
                    if (Bean.getPayConfig() != null && Bean.getPayConfig().getValue() != null) {
                        String jsonData = Bean.getPayConfig().getValue().getBody();
                        PayUtil payUtil = new PayUtil();
                        payUtil.initAli(PaymentMethodActivity.this, jsonData);
                    }
                }
            }
        } else if (msg.what == 3) {
            // Group order submitted: the same config request as the isGroupBuy 2 path, but with
            // the order ID and trade number the server just returned.
            Result<GroupSubmitOrderBean> result = (Result<GroupSubmitOrderBean>) msg.obj;
            if (result == null || !result.isResult()) {
            } else {
                GroupSubmitOrderBean Bean = result.getData();
                if (Bean != null) {
                    String[] vou = initDate(Bean.getOrderID(), Bean.getOutTradeNo());
                    if (payFun() == PayUtil.WeChat) {
                        new HttpUtil().callJson(handler, 1, PaymentMethodActivity.this, globalConfig.getWXPayConfig, new TypeToken<Result<WXOrderBean>>() {
                        }.getType(), vou);
                    } else if (payFun() == PayUtil.ALi) {
                        new HttpUtil().callJson(handler, 2, PaymentMethodActivity.this, globalConfig.getAliPayConfig, new TypeToken<Result<AliOrderBean>>() {
                        }.getType(), vou);
                    }
                }
            }
        }
    }

    private String[] initDate(int orderID, String outTradeNo) {
        // Parameters are alternating key and value strings, as callJson takes them; for order 12
        // the pair is "OrderID", "12", and TotalAmount is the bean's ActualFee.
        String[] vou = {"AppType", "2", "MemberID", memberID, "OrderID", "" + orderID, "OutTradeNo", outTradeNo, "OrderType", "3", "TotalAmount", "" + payBean.getActualFee()};
        return vou;
    }

    /**
     * Keeps the two boxes mutually exclusive by always setting both, whichever one was tapped.
     */
    public void payment(boolean payMethod) {
        isWechatPay_TV.setChecked(payMethod);
        isAliPay_TV.setChecked(!payMethod);
    }

    /**
     * WeChat wins if both boxes are somehow checked; with neither checked it returns 0, and
     * getMessage then sends no pay config request.
     */
    private int payFun() {
        int mark = 0;
        if (isWechatPay_TV.isChecked()) {
            mark = PayUtil.WeChat;
        } else if (isAliPay_TV.isChecked()) {
            mark = PayUtil.ALi;
        }
        return mark;
    }
    /**
     * POSTING runs the handler on whichever thread posts the event; any MessageWrap whose text is
     * "finish" closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGetMessage(MessageWrap messageWrap) {
        if (messageWrap.message.equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from holding a reference to the destroyed activity or
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the full order parameters from the bean and posts them to submitOrderInfo, with the
     * reply arriving as message 4.
     */
    private void setData() {
        // The list is filled in an initializer block of an anonymous ArrayList, with each key
        // added just before its value.
        List<String> postData = new ArrayList<String>() {{
            add("MemberID");
            add(payBean.getMemberID());
            add("AppType");
            add(payBean.getAppType());//	客户端类型
            add("BizType");
            add(payBean.getBizType() + "");//	业务类型
            add("GoodsCount");
            add(payBean.getGoodsCount() + "");// 购买数量
            add("TotalFee");
            add(payBean.getTotalFee() + "");// 支付总金额
            add("ActualFee");
            // Subtraction runs before string concatenation, so TotalFee 100 and FavorablePrice 20
            // send 80 rather than joined strings.
            add(payBean.getTotalFee() - payBean.getFavorablePrice() + "");//	实际金额
            add("Flag");
            add(payBean.getFlag() + "");
            add("RConsigneeName");
            add(payBean.getConsigneeName());//	接收方姓名
            add("RConsigneePhoneNum");
            add(payBean.getConsigneePhoneNum());//	接收方电话
            add("RConsigneeAddress");
            add(payBean.getConsigneeAddress());//	接收方地址
            add("GoodsID");
            add("" + payBean.getGoodsID());// 商品id
            add("FlagOrder");
            add(payBean.getFlagOrder() + "");//	订单标记
            add("TicketCount");
            add(payBean.getTicketCount() + "");
            add("TicketID");
            add(payBean.getTicketID() + "");
            add("OutTradeNo");
            // OutTradeNo is filled from the bean's order ID.
            add(payBean.getOrderID());
            add("PayMethod");
            add(payBean.getPayMethod() + "");
            add("PayType");
            add(payBean.getPayType() + "");
            if (payBean.getUseTicketID() != null && (payBean.getUseTicketID().equals("")) && payBean.getDiscountAmount() != null && payBean.getDiscountAmount().equals("")) {
                add("UseTicketID");
                add(payBean.getUseTicketID());
                add("DiscountAmount");
                add(payBean.getDiscountAmount());
            }
        }};
        // The request code lets getMessage tell this reply apart from messages -1 to 3.
        int messageWhat = 4;
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.callJson(handler, messageWhat, PaymentMethodActivity.this, globalConfig.submitOrderInfo, new TypeToken<Result<MessageBean>>() {
        }.getType(), postData.toArray(new String[postData.size()]));
    }
}
