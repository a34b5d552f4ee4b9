/*
 * Tests OrderDetailActivity's display, refund and receipt confirmation, LogisticsActivity's list
 * of delivery steps and LogisticalActivity's map, all for member 1 against stub order data. launch
 * starts a screen with the orderID and endtime extras; open also waits until the goods name is
 * filled, so tests expecting an empty screen use launch. status reads an order's Status back from
 * the stub data to show what a request changed, and dialogText reads the latest dialog, which is
 * where refusals appear.
 */
package com.example.devil.sdyzs.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Order detail with refund and receipt, the delivery steps, the delivery map. */
public class OrderDetailActivityTest extends AppTestCase {

    /**
     * Logs in as member 1 first; it does not wait for the order reply.
     */
    private <T extends Activity> T launch(Class<T> screen, long orderID, long endTime) {
        login(1);
        Intent intent = new Intent(context(), screen).putExtra("orderID", orderID).putExtra("endtime", endTime);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private <T extends Activity> T open(Class<T> screen, long orderID, long endTime) {
        T activity = launch(screen, orderID, endTime);
        waitFor("order " + orderID, () -> ((TextView) activity.findViewById(R.id.goodsName)).length() > 0);
        return activity;
    }

    private int status(long orderID) {
        for (JsonElement e : server.data("mine").getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("OrderID").getAsLong() == orderID) {
                return e.getAsJsonObject().get("Status").getAsInt();
            }
        }
        // -1 when the stub has no order with that ID.
        return -1;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty string when no dialog has been shown.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void detailShowsTheOrder() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, 1003, 0);
        String shown = texts(detail);
        System.out.println("---- 订单详情 ----\n" + shown);
        assertTrue(shown.contains("北京市北京市东城区王府井大街 1 号"));
        assertTrue(shown.contains("001003"));
        assertTrue(shown.contains("待配送"));
        assertTrue(shown.contains("品类：水果"));
        assertTrue(shown.contains("￥ 39.8"));
        // ActualFee 79.6 plus shipping 8.
        assertTrue(shown.contains("￥ 87.6"));
    }

    @Test
    public void confirmReceiptCompletesTheOrder() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, 1004, 1708228800000L);
        detail.findViewById(R.id.confirmReceipt).performClick();
        // Confirming receipt of 1004 sets its stub Status to 7, and the screen then shows 已完成.
        waitFor("order received", () -> texts(detail).contains("已完成"));
        assertTrue(dialogText().contains("感谢您的惠顾"));
        assertEquals(7, status(1004));
        assertTrue(texts(detail).contains("已收货"));
        assertTrue(texts(detail).contains("已完成"));
    }

    @Test
    public void refundIsRecordedAndShownOnReload() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, 1005, 0);
        detail.findViewById(R.id.refund).performClick();
        waitFor("refund shown", () -> texts(detail).contains("正在退款"));
        // The refund request for 1005 sets its stub Status to 16.
        assertEquals(16, status(1005));
        assertTrue(texts(detail).contains("正在退款"));
    }

    @Test
    public void refundAndReceiptAreRefusedWhereTheRulesSaySo() {
        // Each refusal is a dialog: 1006 is a card order, 1008 is already refunding, and 1002 and
        // 1001 are refused receipt with their own messages.
        OrderDetailActivity card = open(OrderDetailActivity.class, 1006, 0);
        card.findViewById(R.id.refund).performClick();
        assertTrue(dialogText().contains("卡券订单，不能退款"));
        card.findViewById(R.id.confirmReceipt).performClick();
        assertTrue(dialogText().contains("该商品当前状态暂不能收货"));
        OrderDetailActivity refunding = open(OrderDetailActivity.class, 1008, 0);
        refunding.findViewById(R.id.refund).performClick();
        assertTrue(dialogText().contains("正在申请退款中"));
        OrderDetailActivity producing = open(OrderDetailActivity.class, 1002, 4102329600000L);
        producing.findViewById(R.id.confirmReceipt).performClick();
        assertTrue(dialogText().contains("该商品正在生产哦！"));
        OrderDetailActivity unpaid = open(OrderDetailActivity.class, 1001, 1705284000000L);
        unpaid.findViewById(R.id.confirmReceipt).performClick();
        assertTrue(dialogText().contains("该商品尚未支付尾款!"));
        idleAwhile();
        // idleAwhile lets any stray request arrive before checking that neither refund nor
        // submitConfirmreceipt was called.
        assertTrue(server.calls("refund").isEmpty() && server.calls("submitConfirmreceipt").isEmpty());
    }

    /** 实际支付 is the amount paid, not the unit price. */
    @Test
    public void logisticsShowsTheOrderAndItsDeliverySteps() {
        LogisticsActivity logistics = open(LogisticsActivity.class, 1003, 1708423200000L);
        waitFor("delivery steps", () -> texts(logistics).contains("订单已出库"));
        String shown = texts(logistics);
        System.out.println("---- 物流 ----\n" + shown);
        assertTrue(shown.contains("订单已出库\n2024-02-21 09:00:00"));
        assertTrue(shown.contains("已到达北京分拣中心\n2024-02-22 16:30:00"));
        assertTrue(shown.contains("001003"));
        // 87.6 is the amount paid, as on the detail screen.
        assertTrue(shown.contains("￥ 87.6"));
    }

    /** A reply without an order, or a null reply, leaves both delivery screens empty. */
    @Test
    public void repliesWithoutAnOrderLeaveTheDeliveryScreensEmpty() {
        // First an ok reply with null data, then a wholly null reply; the second launch makes the
        // second getOrderInfo call.
        server.register("getOrderInfo", params -> StubServer.ok(null));
        LogisticsActivity logistics = launch(LogisticsActivity.class, 1003, 0);
        waitForCalls("getOrderInfo", 1);
        settle();
        assertEquals(0, ((TextView) logistics.findViewById(R.id.goodsName)).length());
        answerNull("getOrderInfo");
        LogisticalActivity map = launch(LogisticalActivity.class, 1004, 0);
        waitForCalls("getOrderInfo", 2);
        settle();
        assertEquals(0, ((TextView) map.findViewById(R.id.goodsName)).length());
    }

    /** An order reply without goods still shows its delivery steps, on both delivery screens. */
    @Test
    public void orderWithoutGoodsShowsItsDeliverySteps() {
        // A reply with Result true and one delivery step but no goods.
        JsonObject data = JsonParser.parseString("{\"Result\":true,\"DeliveryList\":[{\"Description\":\"订单已出库\","
                + "\"AddTime\":\"2024-02-21 09:00:00\",\"Lat\":45.2167,\"Lng\":127.9667}]}").getAsJsonObject();
        server.register("getOrderInfo", params -> StubServer.ok(data));
        LogisticsActivity logistics = launch(LogisticsActivity.class, 1003, 0);
        waitFor("delivery steps", () -> texts(logistics).contains("订单已出库"));
        settle();
        assertEquals(0, ((TextView) logistics.findViewById(R.id.goodsName)).length());
        LogisticalActivity map = launch(LogisticalActivity.class, 1003, 0);
        waitForCalls("getOrderInfo", 2);
        settle();
        // The map still centres on the first delivery step's latitude.
        assertEquals(45.2167, ((MapView) map.findViewById(R.id.map)).getMap().getCameraPosition().target.latitude, 1e-9);
    }

    /** Each delivery row shows its day. A tall screen, so both rows fit below the map. */
    @Test
    @Config(qualifiers = "h800dp")
    public void deliveryMapCentresOnTheFirstDelivery() {
        // open waits for the goods name, after which the camera is checked without further
        // waiting.
        LogisticalActivity map = open(LogisticalActivity.class, 1004, 0);
        CameraPosition camera = ((MapView) map.findViewById(R.id.map)).getMap().getCameraPosition();
        assertEquals(45.2167, camera.target.latitude, 1e-9);
        assertEquals(127.9667, camera.target.longitude, 1e-9);
        assertEquals(1, ((MapView) map.findViewById(R.id.map)).getMap().getMarkers().size());
        RecyclerView deliveries = (RecyclerView) map.findViewById(R.id.deliveryItem);
        waitFor("delivery rows", () -> deliveries.getChildCount() > 0);
        // Two delivery rows beside the single marker for the first delivery.
        assertEquals(2, deliveries.getChildCount());
        String shown = texts(map);
        assertTrue(shown.contains("五常大米"));
        // Each row shows only the day part of the step's time.
        assertTrue(shown.contains("2024-02-19\n订单已出库"));
        assertTrue(shown.contains("2024-02-23\n快递员正在派送"));
    }
}
