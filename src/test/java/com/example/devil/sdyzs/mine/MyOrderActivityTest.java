/*
 * Tests MyOrderActivity, whose four tabs each hold one fragment with a RecyclerView of member 1's
 * orders filtered by status, and the tail payment started from a card's 尾款 button. Tabs are
 * switched by clicking their labels; their fragments stay in the fragment manager and are hidden
 * or shown, so shownList picks the one not hidden. A tail payment runs from tapTailPay, which
 * captures the extData handed to PaymentMethodActivity, to weChatPaid, which wraps it in a
 * successful PayResp intent for WXPayEntryActivity; the tests then check the recorded payTailPay
 * calls and the reloaded lists.
 */
package com.example.devil.sdyzs.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.pay.PaymentMethodActivity;
import com.example.devil.sdyzs.s50.wxapi.WXPayEntryActivity;
import com.example.devil.sdyzs.traceability.TraceabilityDetailActivity;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The online orders with their four tabs, and the tail payment. */
public class MyOrderActivityTest extends AppTestCase {

    private MyOrderActivity open() {
        login(1);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Waits until the 全部 tab's seven orders are both in the adapter and laid out.
        waitFor("7 orders", () -> shows(orders, 7));
        return orders;
    }

    /** The RecyclerView of the tab shown now. */
    private static RecyclerView shownList(MyOrderActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                // The first fragment that is not hidden is the current tab; its view must already
                // exist.
                return (RecyclerView) f.getView().findViewById(R.id.orderItem);
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Whether the shown tab lists the number of orders, laid out. */
    private static boolean shows(MyOrderActivity orders, int count) {
        RecyclerView list = shownList(orders);
        // An adapter can report the new count before its rows are drawn; a child view and no
        // pending layout mean the rows on screen match the data.
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() > 0 && !list.isLayoutRequested();
    }

    private void tab(MyOrderActivity orders, int id, int count) {
        orders.findViewById(id).performClick();
        waitFor(count + " orders", () -> shows(orders, count));
    }

    /** The WeChat app's answer to a paid order, as it starts the app's wxapi activity. */
    private static Intent weChatPaid(String extData) {
        PayResp resp = new PayResp();
        // errCode 0 is the SDK's success code; extData carries the order data back exactly as the
        // payment screen set it.
        resp.errCode = 0;
        resp.extData = extData;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields as extras for the entry activity to read back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdkVersion = 0x27000D00;
        return new Intent(context(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    /** Taps 尾款 on the shown tab's card at the position and returns the payment screen's extData. */
    private static String tapTailPay(MyOrderActivity orders, int position) {
        RecyclerView list = shownList(orders);
        // findViewHolderForAdapterPosition returns null for a row not laid out, so callers first
        // wait with shows().
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.payend).performClick();
        Intent pay = started(orders);
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        return pay.getStringExtra("extData");
    }

    @Test
    public void tabsFilterTheMembersOrdersByStatus() {
        MyOrderActivity orders = open();
        // 全部: every order of member 1 but status 9 (1007).
        assertEquals(7, shownList(orders).getAdapter().getItemCount());
        assertTrue(texts(orders).contains("订单编号：1001"));
        // Of the seven orders, tv_yding lists two, tv_ing only 1003 and tv_finish only 1005.
        tab(orders, R.id.tv_yding, 2);
        assertEquals(2, shownList(orders).getAdapter().getItemCount());
        tab(orders, R.id.tv_ing, 1);
        assertTrue(texts(orders).contains("订单编号：1003"));
        assertEquals(1, shownList(orders).getAdapter().getItemCount());
        tab(orders, R.id.tv_finish, 1);
        assertTrue(texts(orders).contains("订单编号：1005"));
        assertFalse(texts(orders).contains("订单编号：1003"));
        // 全部 is redrawn when its reloaded list is shorter.
        StubServer.find(server.data("mine").getAsJsonArray("orders"), "OrderID", 1001).addProperty("Status", 9);
        tab(orders, R.id.tv_all, 6);
        assertFalse(texts(orders).contains("订单编号：1001"));
        // The trailing newline makes each number match a whole line, not the start of a longer
        // one.
        assertTrue(texts(orders).contains("订单编号：1002\n") && texts(orders).contains("订单编号：1003\n"));
    }

    /** A null reply to the order list leaves each tab empty. */
    @Test
    public void nullOrderListRepliesLeaveEveryTabEmpty() {
        answerNull("getOrderList");
        login(1);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        orders.findViewById(R.id.tv_yding).performClick();
        orders.findViewById(R.id.tv_ing).performClick();
        orders.findViewById(R.id.tv_finish).performClick();
        // Four calls, one per tab, each answered null.
        waitForCalls("getOrderList", 4);
        settle();
        // Each tab still made exactly one fragment with every reply null.
        assertEquals(4, orders.getSupportFragmentManager().getFragments().size());
        assertFalse(texts(orders).contains("订单编号"));
    }

    /** After a recreation each tab has one fragment again, and only the selected one shows. */
    @Test
    public void recreatedScreenKeepsOneFragmentPerTab() {
        login(1);
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        waitFor("7 orders", () -> shows(controller.get(), 7));
        tab(controller.get(), R.id.tv_yding, 2);
        // Only 全部 and tv_yding had been opened, so the recreated activity holds two fragments, not
        // four, and the shown list is back to seven orders.
        MyOrderActivity orders = controller.recreate().get();
        settle();
        assertEquals(2, orders.getSupportFragmentManager().getFragments().size());
        waitFor("7 orders", () -> shows(orders, 7));
    }

    /**
     * A card of status 12 rebound to another order keeps its 物流 button. 物流 of an
     * order without an end time sends 0.
     */
    @Test
    public void cardButtonsOpenTheirScreens() {
        // Order 1003 gets a JSON null EndTime so the endtime extra of its 物流 button can be checked
        // for 0.
        StubServer.find(server.data("mine").getAsJsonArray("orders"), "OrderID", 1003).add("EndTime", JsonNull.INSTANCE);
        MyOrderActivity orders = open();
        RecyclerView list = shownList(orders);
        // One holder is bound to position 0 (1001), where 物流 is hidden, then rebound to position 2
        // (1003), so each bind must set the visibility afresh.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.logiticsincard).getVisibility());
        list.getAdapter().bindViewHolder(holder, 2);
        View logistics = holder.itemView.findViewById(R.id.logiticsincard);
        assertEquals(View.VISIBLE, logistics.getVisibility());
        logistics.performClick();
        Intent next = started(orders);
        assertEquals(LogisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1003L, next.getLongExtra("orderID", 0));
        // With -1 as default, 0 shows the extra was written as 0 rather than left out.
        assertEquals(0L, next.getLongExtra("endtime", -1));
        holder.itemView.findViewById(R.id.traceability).performClick();
        next = started(orders);
        assertEquals(TraceabilityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("goodsID", 0));
        holder.itemView.performClick();
        next = started(orders);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1003L, next.getLongExtra("orderID", 0));
    }

    /** A later payment event does not pay the order tapped before again. */
    @Test
    public void tailPayFromAllTabPaysTheTappedOrderOnce() {
        MyOrderActivity orders = open();
        String extData = tapTailPay(orders, 0);
        JsonObject payBean = JsonParser.parseString(extData).getAsJsonObject();
        assertEquals(12, payBean.get("payType").getAsInt());
        // The first 全部 card is 1001; its extData carries payType 12 and an actualFee of 40.0.
        assertEquals(40.0, payBean.get("actualFee").getAsDouble(), 0.001);

        // Building WXPayEntryActivity with this intent delivers the successful response.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPaid(extData)).setup();
        waitForCalls("payTailPay", 1);
        waitFor("paid", () -> "尾款支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("尾款支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", server.calls("payTailPay").get(0).get("OrderID"));
        assertEquals("1", server.calls("payTailPay").get(0).get("MemberID"));
        // After the payment the list reloads, still with seven orders, but card 0 no longer offers
        // 尾款.
        waitFor("paid row without 尾款", () -> shows(orders, 7) && shownList(orders)
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.payend).getVisibility() == View.GONE);

        // The same response is delivered again: getOrderList reaches 3 calls (open, first payment,
        // second event), yet payTailPay stays at one.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPaid(extData)).setup();
        waitForCalls("getOrderList", 3);
        idleAwhile();
        assertEquals(1, server.calls("payTailPay").size());
    }

    /** A null reply to the tail payment is ignored. */
    @Test
    public void nullTailPayReplyIsIgnored() {
        // Every payTailPay reply is null, so the success toast must not appear.
        answerNull("payTailPay");
        MyOrderActivity orders = open();
        String extData = tapTailPay(orders, 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPaid(extData)).setup();
        waitForCalls("payTailPay", 1);
        settle();
        assertFalse("尾款支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The 预定 list is refilled and redrawn after the payment, without the paid order. */
    @Test
    public void tailPayFromReservationTabLeavesOnlyUnpaidOrders() {
        MyOrderActivity orders = open();
        tab(orders, R.id.tv_yding, 2);
        assertTrue(texts(orders).contains("订单编号：1001"));
        String extData = tapTailPay(orders, 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPaid(extData)).setup();
        // Paying 1001 from tv_yding leaves one order there, so the tab goes from 2 rows to 1.
        waitFor("reload after payment", () -> shows(orders, 1));
        RecyclerView list = shownList(orders);
        assertEquals(1, list.getAdapter().getItemCount());
        // childCount 1 shows the RecyclerView redrew, not only that its adapter shrank.
        assertEquals(1, list.getChildCount());
        assertFalse(texts(orders).contains("订单编号：1001"));
        assertTrue(texts(orders).contains("订单编号：1002"));
    }

    /** A 尾款 tapped in 全部 and left unpaid is not paid with another order's payment from 预定. */
    @Test
    public void tailPayPaysOnlyTheOrderWhosePaymentStarted() {
        // Order 1002 gets an EndTime in the stub data before the list loads; its 尾款 is then tapped
        // as the second tv_yding card.
        StubServer.find(server.data("mine").getAsJsonArray("orders"), "OrderID", 1002).addProperty("EndTime", "2024-01-20 10:00:00");
        MyOrderActivity orders = open();
        // 1001's 尾款 is tapped in 全部, but no payment event is ever delivered for it.
        tapTailPay(orders, 0);
        tab(orders, R.id.tv_yding, 2);
        String extData = tapTailPay(orders, 1);
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPaid(extData)).setup();
        waitForCalls("payTailPay", 1);
        waitFor("reload after payment", () -> shows(orders, 1));
        idleAwhile();
        // Only 1002, whose extData was delivered, is paid, and 1001 stays listed in tv_yding.
        assertEquals(1, server.calls("payTailPay").size());
        assertEquals("1002", server.calls("payTailPay").get(0).get("OrderID"));
        assertTrue(texts(orders).contains("订单编号：1001"));
    }
}
