/*
 * Feeds PayResp responses to the app's two WXPayEntryActivity classes through fromWeChat. The
 * order to submit is serialised into extData with Gson. On success the activity reads the PayBean
 * back and, depending on its fields, submits the order (submitOrderInfo, plus submitPinDan for a
 * spell list). It then opens OrderDetailActivity, a tab of MainActivity, or GroupOrderActivity.
 * Cancel and error only show a toast, and the stub server's recorded parameters show that they
 * submit nothing.
 */
package com.example.devil.sdyzs.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.groupbuying.ui.GroupOrderActivity;
import com.example.devil.sdyzs.home.MainActivity;
import com.example.devil.sdyzs.main.wxapi.WXPayEntryActivity;
import com.example.devil.sdyzs.mine.OrderDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The WeChat pay callback (played as the WeChat app would) and the order it submits. */
public class WXPayEntryTest extends WeChatTestCase {

    private static Activity paid(Class<? extends Activity> entry, int errCode, PayBean bean) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // extData is the only channel carrying the order to the activity, so the bean must survive
        // a Gson round trip.
        resp.extData = new Gson().toJson(bean);
        return Robolectric.buildActivity(entry, fromWeChat(entry, resp)).setup().get();
    }

    /** What PayUtil puts into the PayReq after payMoney, for a delivery order from GoodsBuyActivity. */
    private static PayBean delivery(int flagOrder, int ticketCount) {
        // insertOrder(flagOrder, ticketCount) feeds FlagOrder and TicketCount; delivery(2, 2)
        // later shows up as "2" and "2" in submitOrderInfo.
        PayBean bean = new PayBean("1", 1, 1, 1, 0, 39.8, 37.8, "烟台苹果", 2).insertOrder(flagOrder, ticketCount);
        bean.setUseTicketID("502");
        bean.setDiscountAmount("10.0");
        bean.setConsigneeName("张三");
        bean.setConsigneePhoneNum("13800001234");
        bean.setConsigneeAddress("大街 1 号");
        // The order ID is sent as OutTradeNo; W5001 is checked in the first test.
        bean.setOrderID("W5001");
        bean.setPayFlag(2);
        return bean;
    }

    @Test
    public void paidDeliveryOrderIsSubmittedAndShown() {
        login(1);
        Activity entry = paid(WXPayEntryActivity.class, BaseResp.ErrCode.ERR_OK, delivery(1, 0));
        waitForCalls("submitOrderInfo", 1);
        Map<String, String> params = server.calls("submitOrderInfo").get(0);
        assertEquals("W5001", params.get("OutTradeNo"));
        assertEquals("502", params.get("UseTicketID"));
        // Submission is asynchronous, so the next activity is only started after the server
        // replies.
        Intent next = waitForStarted(entry);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("isOK", 0));
        JsonArray orders = server.data("mine").getAsJsonArray("orders");
        // The newest order in the server's "mine" data is the one just created; its OrderID must
        // equal the orderID extra, so the detail screen opens the new order.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(next.getLongExtra("orderID", 0), order.get("OrderID").getAsLong());
        // One of goods 2 is bought, with coupon 502 worth 10.
        assertEquals("2", params.get("GoodsID"));
        assertEquals("1", params.get("GoodsCount"));
        assertEquals("10.0", params.get("DiscountAmount"));
    }

    @Test
    public void paidSpellListPickupOrderJoinsAndOpensCardTab() {
        login(1);
        // The phone number stored under "userInfo" is what submitPinDan sends as PhoneNum.
        context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("phoneNum", "13800001234").commit();
        PayBean bean = delivery(2, 2);
        // A PinDan value makes the order a spell list: submitPinDan is called and MainActivity
        // opens with id 1 instead of the order detail.
        bean.setPinDan(4);
        Activity entry = paid(WXPayEntryActivity.class, BaseResp.ErrCode.ERR_OK, bean);
        waitForCalls("submitPinDan", 1);
        assertEquals("13800001234", server.calls("submitPinDan").get(0).get("PhoneNum"));
        Intent next = waitForStarted(entry);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
        // The order asks for two pickup tickets of the goods.
        Map<String, String> order = server.calls("submitOrderInfo").get(0);
        assertEquals("2", order.get("FlagOrder"));
        assertEquals("2", order.get("TicketCount"));
    }

    @Test
    public void paidGroupOrderOpensGroupOrders() {
        PayBean bean = new PayBean();
        bean.setIsGroup(true);
        Activity entry = paid(WXPayEntryActivity.class, BaseResp.ErrCode.ERR_OK, bean);
        // No login and no wait: the switch to GroupOrderActivity with tip 2 is already done when
        // setup returns.
        Intent next = started(entry);
        assertEquals(GroupOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("tip", 0));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelAndErrorShowTheirToasts() {
        Activity cancelled = paid(WXPayEntryActivity.class, BaseResp.ErrCode.ERR_USER_CANCEL, delivery(1, 0));
        assertEquals("取消支付!", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        // ERR_COMM on the s50 class gives the failure toast, just as cancel does on the main
        // class.
        paid(com.example.devil.sdyzs.s50.wxapi.WXPayEntryActivity.class, BaseResp.ErrCode.ERR_COMM, delivery(1, 0));
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        // After letting pending work run, no submitOrderInfo call means that neither the cancelled
        // nor the failed payment submitted its order.
        idleAwhile();
        assertEquals(0, server.calls("submitOrderInfo").size());
    }

    @Test
    public void s50PaidReservationOpensOrderDetail() {
        login(1);
        // Built field by field; Flag 3 and OrderID W5002 reach submitOrderInfo as Flag and
        // OutTradeNo.
        PayBean bean = new PayBean();
        bean.setMemberID("1");
        bean.setBizType(2);
        bean.setFlag(3);
        bean.setGoodsID(2);
        bean.setGoodsCount(1);
        bean.setActualFee(18.0);
        bean.setOrderID("W5002");
        Activity entry = paid(com.example.devil.sdyzs.s50.wxapi.WXPayEntryActivity.class, BaseResp.ErrCode.ERR_OK, bean);
        Intent next = waitForStarted(entry);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // Sent as a reservation (Flag 3) under the pay's trade number.
        Map<String, String> order = server.calls("submitOrderInfo").get(0);
        assertEquals("3", order.get("Flag"));
        assertEquals("W5002", order.get("OutTradeNo"));
    }
}
