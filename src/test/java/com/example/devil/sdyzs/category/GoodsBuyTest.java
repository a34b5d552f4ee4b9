/*
 * Checks GoodsBuyActivity's checkout and the DiscountListActivity coupon picker under Robolectric,
 * using the test server's goods, address and ticket data and its record of calls. Each checkout
 * test opens the activity through open, waits for the asynchronous goods and address replies, and
 * then reads totals from the views. Each confirm call clicks pay and decodes the PayBean that
 * travels as JSON in the payment intent's extData. Some tests edit server.data before opening, so
 * the activity loads the edited tickets.
 */
package com.example.devil.sdyzs.category;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.mine.AddressListActivity;
import com.example.devil.sdyzs.pay.PaymentMethodActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checkout of an ordinary or spell-list purchase, and the coupon picker. */
public class GoodsBuyTest extends AppTestCase {

    /**
     * Logs member 1 in first, because the page loads the member's address. It returns only after
     * both the factory name and the address line are filled in.
     */
    private GoodsBuyActivity open(int goodsID, int type) {
        login(1);
        GoodsBuyActivity buy = Robolectric.buildActivity(GoodsBuyActivity.class, new Intent(context(), GoodsBuyActivity.class)
                .putExtra("goodsID", goodsID).putExtra("type", type)).setup().get();
        // The goods and address replies arrive on their own, so the test polls both fields instead
        // of reading them right after setup.
        waitFor("goods and address", () -> text(buy, R.id.factoryName).length() > 0 && text(buy, R.id.tv_address).length() > 0);
        return buy;
    }

    private static String text(GoodsBuyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks pay and waits for the next started activity, which must be PaymentMethodActivity. It
     * then decodes the order from extData, so each call consumes one started intent.
     */
    private PayBean confirm(GoodsBuyActivity buy) {
        buy.findViewById(R.id.confirmPayment).performClick();
        Intent pay = waitForStarted(buy);
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        return new Gson().fromJson(pay.getStringExtra("extData"), PayBean.class);
    }

    @Test
    public void deliveryWithAutoPickedCouponGoesToPayment() {
        GoodsBuyActivity buy = open(2, 1);
        // The coupon reply can land after the goods and address replies, so the test waits for it
        // before reading any totals.
        waitFor("coupon", () -> text(buy, R.id.discount_price).equals("-10.0"));
        assertEquals("农场：烟台果园", text(buy, R.id.factoryName));
        assertEquals("北京市北京市东城区王府井大街 1 号", text(buy, R.id.tv_address));
        assertEquals("-10.0", text(buy, R.id.discount_price));
        // The totals here equal the box price plus 8, less the coupon. For example, 39.8 + 8 − 10
        // = 37.80.
        assertEquals("37.80", text(buy, R.id.priceCount));

        PayBean pay = confirm(buy);
        assertEquals(37.8, pay.getActualFee(), 0.001);
        assertEquals("502", pay.getUseTicketID());
        // The order carries only the trailing part of the address line shown above it.
        assertEquals("大街 1 号", pay.getConsigneeAddress());
        assertEquals(1, pay.getFlagOrder());
        // The delivery check is sent the latitude of the member's saved address.
        assertEquals("39.9139", server.calls("checkDeliveryArea").get(0).get("Lat"));
    }

    @Test
    public void couponAndAddressPickersFeedTheOrder() {
        GoodsBuyActivity buy = open(2, 1);
        waitFor("coupon", () -> text(buy, R.id.discount_price).equals("-10.0"));
        buy.findViewById(R.id.discount_rl).performClick();
        Intent pick = started(buy);
        assertEquals(DiscountListActivity.class.getName(), pick.getComponent().getClassName());
        // The picker gets the goods price of 39.8 alone, without the 8 that the shown total adds.
        assertEquals(39.8, pick.getDoubleExtra("price", 0), 0.001);
        // 742 is the result code that DiscountListActivity finishes with. The returned coupon
        // replaces the auto-picked one.
        shadowOf(buy).receiveResult(pick, 742, new Intent().putExtra("discountPrice", "5.0").putExtra("ticketId", "502"));
        // A coupon from the picker is shown with the currency sign, unlike the auto-picked "-10.0"
        // form. The total becomes 39.8 + 8 − 5 = 42.80.
        assertEquals("-￥5.0", text(buy, R.id.discount_price));
        assertEquals("42.80", text(buy, R.id.priceCount));

        buy.findViewById(R.id.edit).performClick();
        Intent address = started(buy);
        assertEquals(AddressListActivity.class.getName(), address.getComponent().getClassName());
        assertEquals(1, address.getIntExtra("SelectAdd", 0));
        shadowOf(buy).receiveResult(address, 997, new Intent().putExtra("name", "张三").putExtra("phone", "13800001234")
                .putExtra("address", "上海市徐汇区漕溪北路 8 号").putExtra("latitude", "31.1940").putExtra("longitude", "121.4376"));
        // The newly picked address has coordinates that the delivery check refuses, so pay ends in
        // a toast and not in a payment intent.
        buy.findViewById(R.id.confirmPayment).performClick();
        waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("收货地址不在配送范围内", ShadowToast.getTextOfLatestToast());
    }

    /** The order carries the ticket that the shown total takes off, and the exact goods total. */
    @Test
    public void autoPickedCouponFollowsTheQuantity() {
        // Goods 2's coupons 502 and 513 worth 50 and 45: only more than one box at 39.8 takes one.
        for (JsonElement e : server.data("goods").getAsJsonArray("tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            int id = ticket.get("TicketID").getAsInt();
            if (id == 502 || id == 513) {
                // Raising these two tickets to 50 and 45 means one box at 39.8 qualifies for
                // neither, while two boxes at 79.6 do.
                ticket.addProperty("TicketPrice", id == 502 ? 50.0 : 45.0);
            }
        }
        GoodsBuyActivity buy = open(2, 1);
        // Letting the coupon reply finish before the quantity clicks keeps it from overwriting the
        // coupon that the clicks pick.
        settle();
        buy.findViewById(R.id.numberPlus).performClick();
        // With two boxes the larger ticket, worth 50, is picked.
        assertEquals("-50.0", text(buy, R.id.discount_price));
        buy.findViewById(R.id.numberreDuce).performClick();
        assertEquals("暂无优惠券", text(buy, R.id.discount_price));
        // Back at one box no ticket applies, so the total is 39.8 + 8 = 47.80.
        assertEquals("47.80", text(buy, R.id.priceCount));
        PayBean one = confirm(buy);
        // Without a coupon, both the ticket ID and the discount amount are null in the order, not
        // empty strings.
        assertNull(one.getUseTicketID());
        assertNull(one.getDiscountAmount());

        buy.findViewById(R.id.numberPlus).performClick();
        buy.findViewById(R.id.numberPlus).performClick();
        PayBean three = confirm(buy);
        // The total fee is 3 × 39.8 = 119.4, and the actual fee is 119.4 + 8 − 50 = 77.4.
        assertEquals(119.4, three.getTotalFee(), 0);
        assertEquals(77.4, three.getActualFee(), 0);
        assertEquals("502", three.getUseTicketID());
        assertEquals("50.0", three.getDiscountAmount());
    }

    /** Null replies (the stand-in answers "null") leave the checkout and the coupon picker open. */
    @Test
    public void nullRepliesLeaveCheckoutAndCouponPickerOpen() {
        // Each of the three endpoints answers with a JSON null.
        answerNull("getGoodsInfoByID");
        answerNull("memberAddress");
        answerNull("getTicketListByGID");
        login(1);
        GoodsBuyActivity buy = Robolectric.buildActivity(GoodsBuyActivity.class, new Intent(context(), GoodsBuyActivity.class)
                .putExtra("goodsID", 2).putExtra("type", 1)).setup().get();
        // With null replies no field ever fills, so the test waits for the calls themselves and
        // then lets the looper drain.
        waitForCalls("memberAddress", 1);
        waitForCalls("getGoodsInfoByID", 1);
        settle();
        assertEquals("", text(buy, R.id.factoryName));
        // tv_msg becomes visible when there is no address to show.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tv_msg).getVisibility());

        DiscountListActivity list = Robolectric.buildActivity(DiscountListActivity.class, new Intent(context(), DiscountListActivity.class)
                .putExtra("GoodsID", 2).putExtra("price", 39.8)).setup().get();
        waitForCalls("getTicketListByGID", 1);
        settle();
        // The picker gets a null ticket list and ends up with an adapter that has no rows.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.discount_rv)).getAdapter().getItemCount());
    }

    /** Goods 1 is listed before goods 4 (same category, stock 2, one pickup ticket each). */
    @Test
    public void stockAndPickupLimitAreThoseOfTheBoughtGoods() {
        // Type 4 is the spell-list purchase, the same type the detail page's spell-list button
        // sends.
        GoodsBuyActivity buy = open(1, 4);
        assertEquals("￥55.0", text(buy, R.id.price));
        buy.findViewById(R.id.numberPlus).performClick();
        buy.findViewById(R.id.numberPlus).performClick();
        // Three boxes of goods 1 go through, while three of goods 4 are refused in
        // shortStockIsRefused. That shows the stock limit is read from the goods being bought.
        assertEquals(3, confirm(buy).getGoodsCount());

        // Turning on pickup shows the ticket-count field. Pay then needs a count in that field.
        buy.findViewById(R.id.isPickUpGoods).performClick();
        assertEquals(View.VISIBLE, buy.findViewById(R.id.couponNumber).getVisibility());
        buy.findViewById(R.id.confirmPayment).performClick();
        assertEquals("请输入提货券的数量!", ShadowToast.getTextOfLatestToast());
        EditText count = buy.findViewById(R.id.tv_num);
        // 7 is outside 1 to 6, so a dialog names the range and the field is cleared.
        count.setText("7");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入1到6之间的数"));
        assertEquals("", count.getText().toString());
        count.setText("6");
        PayBean pay = confirm(buy);
        // Pickup orders carry flagOrder 2, and delivery orders carry 1.
        assertEquals(2, pay.getFlagOrder());
        assertEquals(6, pay.getTicketCount());
    }

    @Test
    public void shortStockIsRefused() {
        // Two plus clicks take the quantity from 1 to 3.
        GoodsBuyActivity buy = open(4, 1);
        for (int i = 0; i < 2; i++) {
            buy.findViewById(R.id.numberPlus).performClick();
        }
        buy.findViewById(R.id.confirmPayment).performClick();
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        // The stock refusal comes before any delivery-area request is sent.
        assertEquals(0, server.calls("checkDeliveryArea").size());
    }

    @Test
    public void discountListReturnsTheTappedCoupon() {
        login(1);
        DiscountListActivity list = Robolectric.buildActivity(DiscountListActivity.class, new Intent(context(), DiscountListActivity.class)
                .putExtra("GoodsID", 2).putExtra("price", 39.8)).setup().get();
        waitFor("coupons", () -> texts(list).contains("满 50 减 10 优惠券"));
        String rows = texts(list);
        assertTrue(rows, rows.contains("满 50 减 10 优惠券") && rows.contains("抵扣额: ￥10.0"));
        // findViewById returns the first item_rl, which is the first coupon row.
        list.findViewById(R.id.item_rl).performClick();
        assertEquals(742, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("10.0", result.getStringExtra("discountPrice"));
        assertEquals("502", result.getStringExtra("ticketId"));
        assertTrue(list.isFinishing());
    }

    /** A ticket with both a TicketPrice and a BTicketID/BTicketPrice returns the amount it shows. */
    @Test
    public void discountListReturnsTheShownAmountWithItsID() {
        // This card has both a TicketPrice of 30.0 and a B price of 5.0 with B ticket 802.
        JsonObject card = new Gson().fromJson("{\"TicketID\": 519, \"BTicketID\": 802, \"MemberID\": 1, \"Name\": \"苹果礼盒卡\","
                + " \"TickteType\": 2, \"TicketPrice\": 30.0, \"BTicketPrice\": 5.0, \"ValidTime\": \"2027-12-31 23:59:59\","
                + " \"Status\": 1, \"GoodsID\": 2}", JsonObject.class);
        JsonArray tickets = new JsonArray();
        tickets.add(card);
        // Putting the card ahead of the existing tickets makes it the first row, so findViewById
        // reaches it.
        tickets.addAll(server.data("goods").getAsJsonArray("tickets"));
        server.data("goods").add("tickets", tickets);
        login(1);
        DiscountListActivity list = Robolectric.buildActivity(DiscountListActivity.class, new Intent(context(), DiscountListActivity.class)
                .putExtra("GoodsID", 2).putExtra("price", 39.8)).setup().get();
        waitFor("coupons", () -> texts(list).contains("苹果礼盒卡"));
        View row = list.findViewById(R.id.item_rl);
        assertTrue(texts(row), texts(row).contains("苹果礼盒卡") && texts(row).contains("抵扣额: ￥5.0"));
        row.performClick();
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("5.0", result.getStringExtra("discountPrice"));
        // Both the amount and the ID come from the B fields, matching the 5.0 the row shows.
        assertEquals("802", result.getStringExtra("ticketId"));
    }
}
