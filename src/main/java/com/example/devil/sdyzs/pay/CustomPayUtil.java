/*
 * Submits an order built from a PayBean and sends the user to a result screen when the server
 * accepts it. generateOrderRequest either posts a "TailPay" event for pay type 12, or sends an
 * optional group-order request followed by the order submission. HttpUtil replies through the
 * shared handler with code 1 or -1. getMessage turns a successful -1 reply into success(), which
 * picks the next activity from the bean's flag and flagOrder.
 */
package com.example.devil.sdyzs.pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.example.devil.sdyzs.bean.MessageBean;
import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.goods.GoodsSuccessActivity;
import com.example.devil.sdyzs.home.MainActivity;
import com.example.devil.sdyzs.mine.OrderDetailActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomPayUtil {
    private static final String TAG = "CustomPayUtil";
    PayBean payBean;
    /**
     * Marked transient, like the handler, so Gson's toJson skips it.
     */
    transient Context context;


    public CustomPayUtil(Context context, PayBean payBean) {
        this.payBean = payBean;
        this.context = context;
    }
    /**
    * @function 重写handler方法，初始化操作
    * */
    protected transient Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler uses the Looper of the thread that builds this object, so
            // that thread needs a Looper; replies are dispatched here by their what code.
            getMessage(msg);
        }
    };
    /**
     * Code 1 is the group-order reply and is only logged. Code -1 is the order reply: on success
     * its MessageBean supplies the new order ID for success(), on failure the server notice is
     * toasted, and a null result is ignored.
     */
    protected void getMessage(Message msg) {
        switch (msg.what) {
            //拼单成功
            case 1:
                Log.e("getMessage: ", "拼单成功");
                break;
            //提交订单结果
            case -1:
                Result result = (Result) msg.obj;
                if (result != null && result.isResult()) {
                    MessageBean messages = (MessageBean) result.getData();
                    success(messages.getOrderID());
                } else if (result != null) {
                    Toast.makeText(context, result.getNotice(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private GlobalConfig globalConfig = GlobalConfig.getGlobalConfig();

    public void generateOrderRequest() {
        //首先获取一下memberid
        SharedPreferences sp = context.getSharedPreferences("userInfo", 0);
        // A missing MemberID reads as 0 and is sent as "0". It is used only by the group-order
        // request; the order submission takes the member ID from the PayBean.
        String memberId=String.valueOf(sp.getLong("MemberID",0));

        // A tail payment never reaches the server from here: it only posts the event and returns.
        if (payBean.getPayType() == 12) {
            //发布一个尾款支付event事件
            EventBus.getDefault().post(MessageWrap.getInstance("TailPay"));
            return;
        }
        //如果点击拼单支付
        if (payBean.getPinDan() == 4) {
            // pinDan 4 sends the group request and still falls through to setData, so both
            // requests are issued without one waiting for the other.
            String phoneNum = sp.getString("phoneNum", "");
            new HttpUtil().callJson(handler, 1, context, globalConfig.submitPinDan, new TypeToken<Result>() {
            }.getType(), "MemberID", "" + memberId, "AppType", GlobalConfig.AppType,
                    "PhoneNum", phoneNum
            );
        }
        setData();
    }
    private void setData() {
        // Parameters form a flat list of alternating name and value entries, passed to callJson as
        // varargs and answered with code -1.
        List<String> list = new ArrayList<String>() {{
            add("MemberID");
            add(payBean.getMemberID());
            add("AppType");
            add(payBean.getAppType());
            add("BizType");
            add(payBean.getBizType() + "");
            add("GoodsCount");
            add(payBean.getGoodsCount() + "");
            add("TotalFee");
            add(payBean.getTotalFee() + "");
            add("ActualFee");
            add(payBean.getActualFee() + "");
            add("Flag");
            add(payBean.getFlag() + "");
            add("RConsigneeName");
            add(payBean.getConsigneeName());
            add("RConsigneePhoneNum");
            add(payBean.getConsigneePhoneNum());
            add("RConsigneeAddress");
            add(payBean.getConsigneeAddress());
            add("GoodsID");
            add(payBean.getGoodsID() + "");
            add("FlagOrder");
            add(payBean.getFlagOrder() + "");
            add("TicketCount");
            add(payBean.getTicketCount() + "");
            add("TicketID");
            add(payBean.getTicketID() + "");
            add("OutTradeNo");
            add(payBean.getOrderID());
            add("PayMethod");
            add(payBean.getPayMethod() + "");
            add("PayType");
            add(payBean.getPayType() + "");
            //使用优惠券时才传给后台
            if (payBean.getUseTicketID() != null && payBean.getDiscountAmount() != null) {
                // The coupon pair is added only when both the ticket ID and the discount are
                // non-null, so a half-filled coupon sends neither.
                add("UseTicketID");
                add(payBean.getUseTicketID());
                add("DiscountAmount");
                add(payBean.getDiscountAmount());
            }
        }};
        Log.e("thisispaybeanlist", payBean.toString());
        new HttpUtil().callJson(handler, -1, context, globalConfig.submitOrderInfo, new TypeToken<Result<MessageBean>>() {
        }.getType(), list.toArray(new String[list.size()]));
    }

    //对返回结果的处理方法
    public void success(long ID) {
        // Flag 3 opens order detail with isOK 1, and flag 2 opens the goods success screen. Flag 1
        // uses flagOrder: 1 opens order detail with isOK 1, 2 restarts MainActivity with id 1. Any
        // other combination starts nothing.
        int flag = payBean.getFlag();
        int flagOrder = (int) payBean.getFlagOrder();
        Log.e("thisisflag", flag + "");
        //创建块级订单，并且支付完成后
        if (flag == 3) {
            //成功后跳转至块级订单详情页
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderID", ID);
            intent.putExtra("isOK", 1);
            context.startActivity(intent);
        }
        //订单创建完成并且支付完成
        if (flag == 2) {
            Intent intent = new Intent(context, GoodsSuccessActivity.class);
            intent.putExtra("orderID", ID);
            context.startActivity(intent);
        }
        //定制订单
        if (flag == 1) {
            if (flagOrder == 1) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderID", ID);
                intent.putExtra("isOK", 1);
                context.startActivity(intent);
            } else if (flagOrder == 2) {
                // NEW_TASK with CLEAR_TASK drops the existing back stack, leaving MainActivity as
                // the only activity in its task.
                Intent intent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("id", 1);
                context.startActivity(intent);
            }
        }
    }


    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this).toString();
        return json;
    }
}
