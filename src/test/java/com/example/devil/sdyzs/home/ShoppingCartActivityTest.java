/*
 * Drives the freezer shopping screen through the states that each getDeviceOrderList poll reports:
 * door open, shopping, and shopping ended. The tests edit the first freezerOrders entry in the
 * server's home data, before or during polling, to change its status, discount rate or freezer ID.
 * They then read the screen's status line, the price, the end dialog and the offline order
 * recorded in the mine data.
 */
package com.example.devil.sdyzs.home;

import android.content.Intent;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.mine.OffLineOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.example.devil.sdyzs.home.HomeViews.dialog;
import static com.example.devil.sdyzs.home.HomeViews.dialogView;
import static com.example.devil.sdyzs.home.HomeViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShoppingCartActivityTest extends AppTestCase {

    /**
     * Returns the live object from the server data, so edits made to it change what later polls
     * return.
     */
    private JsonObject order() {
        return server.data("home").getAsJsonArray("freezerOrders").get(0).getAsJsonObject();
    }

    /**
     * Logs in as member 1 and opens the screen for freezer 100000001, the ID the screen sends with
     * its polls.
     */
    private ShoppingCartActivity open() {
        login(1);
        Intent intent = new Intent(context(), ShoppingCartActivity.class).putExtra("DeviceID", "100000001");
        return Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
    }

    private static String text(ShoppingCartActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void orderGoesFromOpenDoorThroughShoppingToTheEnd() {
        ShoppingCartActivity activity = open();
        waitFor("已开门", () -> text(activity, R.id.offline_time).equals("已开门"));
        // This wait also needs an item count, so the goods list has been drawn and not just the
        // status line.
        waitFor("正在购物", () -> text(activity, R.id.offline_time).equals("正在购物") && texts(activity).contains("数量：2"));
        String shown = texts(activity);
        assertTrue(shown, shown.contains("烟台苹果\n￥12.00\n数量：2") && shown.contains("散养土鸡蛋\n￥8.00\n重量：450(g)"));
        // Both items add up to 12 + 8 = 20, and an 8.5 discount gives 20 × 0.85 = 17, shown as
        // ￥17.00.
        assertEquals("享受优惠:8.5折", text(activity, R.id.discount));
        assertEquals("￥17.00", text(activity, R.id.offline_price));

        waitFor("购物结束", () -> text(activity, R.id.offline_time).equals("购物结束"));
        assertEquals("￥17.00", text(activity, R.id.offline_price));
        // Three polls reached the server, one for each state seen, and they sent the freezer ID
        // under the FreezerID key.
        assertEquals(3, server.calls("getDeviceOrderList").size());
        assertEquals("100000001", server.calls("getDeviceOrderList").get(0).get("FreezerID"));
        assertTrue(texts(dialogView()).contains("购物成功，正在支付"));
        tap(dialogView(), "查看订单");
        assertEquals(OffLineOrderActivity.class.getName(), started(activity).getComponent().getClassName());
        // The ended order is written as the fourth offline order, index 3. Its amount is in
        // hundredths, so ￥17.00 is stored as 1700.
        JsonObject recorded = server.data("mine").getAsJsonArray("offlineOrders").get(3).getAsJsonObject();
        assertEquals(9001, recorded.get("orderID").getAsInt());
        assertEquals(1700, recorded.get("actualTotalAmount").getAsInt());
    }

    @Test
    public void endedOrderAtRateZeroCostsFullPrice() {
        // Status 3 makes the very first poll report that shopping has ended.
        order().addProperty("Status", "3");
        order().getAsJsonArray("OrderList").get(0).getAsJsonObject().addProperty("DiscountRate", "0");
        ShoppingCartActivity activity = open();
        waitFor("购物结束", () -> text(activity, R.id.offline_time).equals("购物结束"));
        // A rate of 0 means no discount, so the full 20 is charged. It is formatted without two
        // decimals, as ￥20.0.
        assertEquals("￥20.0", text(activity, R.id.offline_price));
        assertTrue(dialog().isShowing());
    }

    @Test
    public void pollingGoesOnAfterARefusedPoll() {
        // The reply names another freezer, so the first poll does not match this screen; polling
        // must carry on after it.
        order().addProperty("FreezerID", "100000002");
        ShoppingCartActivity activity = open();
        waitForCalls("getDeviceOrderList", 1);
        settle();
        // Restoring the ID lets a later poll match, and the wait below depends on that.
        order().addProperty("FreezerID", "100000001");
        waitFor("已开门", () -> text(activity, R.id.offline_time).equals("已开门"));
    }
}
