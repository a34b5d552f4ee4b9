/*
 * Opens the payment chooser with an order serialised into its start intent, ticks a payment box,
 * confirms, and checks which server calls follow. A plain order asks for payMoney unless the
 * server reports short stock. A group buy first submits the order, then asks for the WeChat pay
 * config of the order the server saved. A group order reopened for payment asks for the Alipay
 * config with its given trade number and submits nothing. The last test checks CustomPayUtil's
 * JSON form of a PayBean.
 */
package com.example.devil.sdyzs.pay;

import android.content.Intent;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.PayBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing the payment method; payments stay unpaid here (no WeChat, Alipay cancels). */
public class PaymentMethodTest extends AppTestCase {

    /**
     * Logs in member 1 and passes the PayBean as JSON under "extData", plus one int extra that
     * picks the mode: "type" for a plain order, "isGroupBuy" for a group buy.
     */
    private PaymentMethodActivity open(PayBean bean, String extraKey, int extraValue) {
        login(1);
        Intent start = new Intent(context(), PaymentMethodActivity.class).putExtra("extData", new Gson().toJson(bean)).putExtra(extraKey, extraValue);
        return Robolectric.buildActivity(PaymentMethodActivity.class, start).setup().get();
    }

    /**
     * Builds a plain order for the given goods, count and fee; the fee fills two constructor
     * slots.
     */
    private static PayBean order(int goodsID, int count, double fee) {
        return new PayBean("1", 1, count, 1, 0, fee, fee, "五常大米", goodsID).insertOrder(1, 0);
    }

    private void pay(PaymentMethodActivity activity, int box) {
        activity.findViewById(box).performClick();
        activity.findViewById(R.id.confirmPayment).performClick();
    }

    @Test
    public void weChatAsksForPayParameters() {
        PaymentMethodActivity activity = open(order(1, 2, 119.8), "type", 1);
        // The fee 119.8 is shown with two decimals after a ￥ sign.
        assertEquals("￥119.80", ((TextView) activity.findViewById(R.id.moneyCount)).getText().toString());
        pay(activity, R.id.isWechatPay);
        waitForCalls("payMoney", 1);
        Map<String, String> params = server.calls("payMoney").get(0);
        assertEquals("119.8", params.get("PayMoney"));
        assertEquals("1", params.get("GoodsID"));
        // One confirm gives exactly one payMoney request.
        assertEquals(1, server.calls("payMoney").size());
    }

    @Test
    public void shortStockStopsThePayment() {
        // Goods 4 in a count of 3 makes the server report short stock, so the payment stops before
        // any payMoney call.
        PaymentMethodActivity activity = open(order(4, 3, 75), "type", 1);
        pay(activity, R.id.isWechatPay);
        waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("payMoney").size());
    }

    @Test
    public void alipayBuildsAnUnsignedOrderAndStaysUnpaid() {
        PaymentMethodActivity activity = open(order(1, 1, 59.9), "type", 1);
        pay(activity, R.id.isAliPay);
        // Alipay cancels in this environment, so the activity reports failure and never sends
        // submitOrderInfo.
        waitFor("Alipay answer", () -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.calls("submitOrderInfo").size());
    }

    @Test
    public void groupBuySubmitsTheOrderThenAsksForPayConfig() {
        PayBean bean = new PayBean();
        bean.setGoodsID(5);
        bean.setGoodsCount(2);
        bean.setActualFee(59.8);
        bean.setGoodsName("赣南脐橙");
        bean.setConsigneeId(31);
        bean.setConsigneeName("王团长");
        PaymentMethodActivity activity = open(bean, "isGroupBuy", 1);
        pay(activity, R.id.isWechatPay);
        waitForCalls("getWXPayConfig", 1);
        Map<String, String> order = server.calls("submitOrder").get(0);
        // The consignee ID 31 set on the bean is sent as CommanderID, and OrderDetail is a JSON
        // string with the count quoted as "2".
        assertEquals("31", order.get("CommanderID"));
        assertTrue(order.get("OrderDetail").contains("\"GoodsCount\":\"2\""));
        // The pay config is asked for the order the server saved.
        JsonArray orders = server.data("group").getAsJsonArray("orders");
        // The last stored group order is the one this test just submitted.
        JsonObject saved = orders.get(orders.size() - 1).getAsJsonObject();
        Map<String, String> config = server.calls("getWXPayConfig").get(0);
        assertEquals(saved.get("OrderID").getAsString(), config.get("OrderID"));
        assertEquals(saved.get("OutTradeNo").getAsString(), config.get("OutTradeNo"));
    }

    /** From 我的团购订单's 立即支付 (GroupOrderAdapter): an unpaid order paid with Alipay. */
    @Test
    public void unpaidGroupOrderAsksForTheAlipayOrderString() {
        PayBean bean = new PayBean();
        bean.setGoodsID(5);
        bean.setGoodsCount(2);
        bean.setActualFee(59.8);
        login(1);
        // isGroupBuy 2 with an orderID and an outTradeNo pays an order that already exists, so no
        // submitOrder is sent and "G3001" goes straight to getAliPayConfig.
        Intent start = new Intent(context(), PaymentMethodActivity.class).putExtra("extData", new Gson().toJson(bean))
                .putExtra("isGroupBuy", 2).putExtra("orderID", 3001).putExtra("outTradeNo", "G3001");
        PaymentMethodActivity activity = Robolectric.buildActivity(PaymentMethodActivity.class, start).setup().get();
        pay(activity, R.id.isAliPay);
        waitForCalls("getAliPayConfig", 1);
        assertEquals("G3001", server.calls("getAliPayConfig").get(0).get("OutTradeNo"));
        assertEquals(0, server.calls("submitOrder").size());
    }

    /** toJson gives the payment data. */
    @Test
    public void customPayUtilJsonCarriesThePayment() {
        // toJson wraps the PayBean under "payBean"; reading it back gives the same count and fee.
        JsonObject json = new Gson().fromJson(new CustomPayUtil(context(), order(1, 2, 119.8)).toJson(), JsonObject.class);
        PayBean bean = new Gson().fromJson(json.get("payBean"), PayBean.class);
        assertEquals(2, bean.getGoodsCount());
        assertEquals(119.8, bean.getActualFee(), 0);
    }
}
