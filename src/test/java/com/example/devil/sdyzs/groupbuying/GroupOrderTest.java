/*
 * Exercises GroupOrderActivity and GroupOrderDetailActivity against the server's group data, in
 * which member 1 owns four orders and member 2 one. open builds the screen and returns once at
 * least one order card is shown; card finds a laid-out card by its order number. Each status tab
 * sends its own OrderStatus with getOrderListByType: 0 for all, 2 for 待支付, 1 for 备货中. The tests
 * cover the card actions, an empty reply, recreation, a failing request and the detail screen,
 * which loads its order through the same call by OrderID.
 */
package com.example.devil.sdyzs.groupbuying;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.groupbuying.ui.GroupOrderActivity;
import com.example.devil.sdyzs.groupbuying.ui.GroupOrderDetailActivity;
import com.example.devil.sdyzs.home.MainActivity;
import com.example.devil.sdyzs.pay.PaymentMethodActivity;
import com.example.devil.sdyzs.traceability.TraceabilityDetailActivity;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group orders (GroupOrderActivity's tabs of GroupOrderFragment) and the order detail. */
public class GroupOrderTest extends AppTestCase {

    /**
     * Waits for a card's number line, so the list has been filled before any test reads it.
     */
    private static GroupOrderActivity open(Intent intent) {
        GroupOrderActivity activity = Robolectric.buildActivity(GroupOrderActivity.class, intent).setup().get();
        waitFor("order cards", () -> texts(activity).contains("订单编号："));
        return activity;
    }

    /** The card of the order in the visible list. */
    private static View card(GroupOrderActivity activity, long orderID) {
        // Only the children the RecyclerView has laid out are searched, so the order must be on
        // screen.
        RecyclerView list = activity.findViewById(R.id.orderItem);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The trailing newline keeps 3001 from also matching a longer number that starts with
            // it, such as 30012.
            if (texts(list.getChildAt(i)).contains("订单编号：" + orderID + "\n")) {
                return list.getChildAt(i);
            }
        }
        // The failure lists the texts of the whole list, to show which cards were there.
        throw new AssertionError("no card of order " + orderID + " in\n" + texts(list));
    }

    @Test
    public void allOrdersWithTheirActions() {
        login(1);
        GroupOrderActivity activity = open(new Intent());
        // The first request is the all tab's, with status "0".
        assertEquals("0", server.calls("getOrderListByType").get(0).get("OrderStatus"));
        // Member 1's four orders (member 2's is not among them).
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.orderItem)).getAdapter().getItemCount());
        View unpaid = card(activity, 3001);
        // The card shows the goods name, the quantity 2 and the production area, each on its own
        // line.
        assertTrue(texts(unpaid).contains("赣南脐橙\n") && texts(unpaid).contains("2\n") && texts(unpaid).contains("生产区域: 赣南果园\n"));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.pay_money).getVisibility());
        // Order 3002 is not awaiting payment, so it has no pay button.
        assertEquals(View.GONE, card(activity, 3002).findViewById(R.id.pay_money).getVisibility());

        unpaid.findViewById(R.id.pay_money).performClick();
        Intent pay = started(activity);
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        // Payment gets isGroupBuy 2, the order ID, the trade number "G" + 3001 and extData, whose
        // actualFee 59.8 is 2 × 29.9.
        assertEquals(2, pay.getIntExtra("isGroupBuy", 0));
        assertEquals(3001, pay.getIntExtra("orderID", 0));
        assertEquals("G3001", pay.getStringExtra("outTradeNo"));
        assertTrue(pay.getStringExtra("extData"), pay.getStringExtra("extData").contains("\"goodsID\":5")
                && pay.getStringExtra("extData").contains("\"actualFee\":59.8"));
        // A tap on the card itself opens the detail, with the order ID as a long.
        unpaid.performClick();
        Intent detail = started(activity);
        assertEquals(GroupOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3001L, detail.getLongExtra("orderID", 0));
        unpaid.findViewById(R.id.traceability).performClick();
        Intent trace = started(activity);
        assertEquals(TraceabilityDetailActivity.class.getName(), trace.getComponent().getClassName());
        assertEquals(5, trace.getIntExtra("goodsID", 0));
        assertEquals(3001L, trace.getLongExtra("orderID", 0));

        // 待支付 asks for status 2 and lists that order only.
        activity.findViewById(R.id.tv_wait_payment).performClick();
        // The tab's request is the second one recorded, at index 1.
        waitForCalls("getOrderListByType", 2);
        assertEquals("2", server.calls("getOrderListByType").get(1).get("OrderStatus"));
        // Waits until the old cards have gone, not only until the new one is there.
        waitFor("unpaid orders", () -> texts(activity).contains("订单编号：3001\n") && !texts(activity).contains("订单编号：3002"));
        assertTrue(texts(activity).contains("订单编号：3001\n") && !texts(activity).contains("订单编号：3002"));

        // The back button returns to MainActivity with id 5 and finishes the order screen.
        activity.findViewById(R.id.img_re).performClick();
        Intent back = started(activity);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(5, back.getIntExtra("id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipSelectsTheFirstTab() {
        login(1);
        // As after a paid group order: tab 2, 备货中 (status 1).
        GroupOrderActivity activity = open(new Intent().putExtra("tip", 2));
        assertEquals(Color.parseColor("#f1393a"), ((TextView) activity.findViewById(R.id.tv_ready)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.tv_all)).getCurrentTextColor());
        assertEquals("1", server.calls("getOrderListByType").get(0).get("OrderStatus"));
        assertTrue(texts(activity).contains("订单编号：3002\n") && !texts(activity).contains("订单编号：3001"));
    }

    @Test
    public void emptyReplyClearsTheCards() {
        login(1);
        GroupOrderActivity activity = open(new Intent());
        // Moving every order to member 2 makes member 1's next reply empty; autoRefresh then
        // reloads the list.
        for (JsonElement order : server.data("group").getAsJsonArray("orders")) {
            order.getAsJsonObject().addProperty("MemberID", 2);
        }
        ((SmartRefreshLayout) activity.findViewById(R.id.smartrefresh)).autoRefresh();
        RecyclerView list = activity.findViewById(R.id.orderItem);
        // Both conditions are needed: the notice alone could show while stale cards remain.
        waitFor("the empty notice", () -> activity.findViewById(R.id.linear).getVisibility() == View.VISIBLE && list.getChildCount() == 0);
        // An empty reply: the notice, and no card left.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void recreatedScreenShowsOneList() {
        login(1);
        // The controller is kept so the same screen can be recreated below.
        ActivityController<GroupOrderActivity> controller = Robolectric.buildActivity(GroupOrderActivity.class, new Intent()).setup();
        waitFor("order cards", () -> texts(controller.get()).contains("订单编号："));
        controller.get().findViewById(R.id.tv_wait_payment).performClick();
        waitForCalls("getOrderListByType", 2);
        // As after a rotation: the tabs' fragments come back and the first tab is shown again.
        controller.recreate();
        GroupOrderActivity activity = controller.get();
        waitFor("order cards", () -> texts(activity).contains("订单编号："));
        ViewGroup content = activity.findViewById(R.id.content);
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            shown += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(2, content.getChildCount());
        assertEquals(1, shown);
    }

    @Test
    public void failedLoadLeavesNoLoadingDialog() {
        login(1);
        // Every list request fails with an exception instead of a reply.
        server.register("getOrderListByType", params -> {
            throw new IllegalStateException("server down");
        });
        Robolectric.buildActivity(GroupOrderActivity.class, new Intent()).setup();
        waitForCalls("getOrderListByType", 1);
        // HttpUtil shows its dialog 2 s into a call that has not ended: wait for that delay too.
        waitFor("the dialog delay", () -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith("com.example.devil.sdyzs.utils.HttpUtil$"))));
        // Once no HttpUtil inner-class frame is left on any thread, idling the main looper runs
        // anything they posted, so a dialog shown late would be caught here.
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog at all passes as well as one that was closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void detailShowsTheOrder() {
        login(1);
        // The detail screen loads its order by OrderID through getOrderListByType.
        GroupOrderDetailActivity activity = Robolectric.buildActivity(GroupOrderDetailActivity.class,
                new Intent().putExtra("orderID", 3001L)).setup().get();
        waitFor("the order", () -> texts(activity).contains("3001"));
        assertEquals("3001", server.calls("getOrderListByType").get(0).get("OrderID"));
        String shown = texts(activity);
        // Each field of order 3001 sits on its own line; the paid sum ￥ 59.8 is 2 × ￥ 29.9.
        for (String part : new String[]{"张三\n", "13800001234\n", "王府井自提点 北京市东城区王府井大街 88 号\n", "2026-03-01 09:15:00\n",
                "待支付\n", "赣南脐橙\n", "￥ 29.9\n", "2\n", "实际付款:\n", "￥ 59.8\n"}) {
            assertTrue(part + " in\n" + shown, shown.contains(part));
        }
    }
}
