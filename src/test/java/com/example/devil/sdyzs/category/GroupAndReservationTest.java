/*
 * Checks the two checkouts that are reached from the goods page, GroupBuyActivity and
 * ReservationActivity. Each is started with the extras the detail page would send. The group buy
 * needs a commander. The test stores that commander in the "Regimental" shared preferences and
 * then delivers a result, so the activity reads the stored value. The reservation totals are
 * deposits times quantity plus shipping. The PayBean sent to PaymentMethodActivity is decoded from
 * extData to check what the order carries.
 */
package com.example.devil.sdyzs.category;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.PayBean;
import com.example.devil.sdyzs.groupbuying.ui.RegimentalActivity;
import com.example.devil.sdyzs.mine.AddressListActivity;
import com.example.devil.sdyzs.pay.PaymentMethodActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group-buy checkout and the reservation checkout. */
public class GroupAndReservationTest extends AppTestCase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void groupBuyNeedsACommanderThenGoesToPayment() {
        login(1);
        // Price 19.9 and goods 5 stand in for what the detail page passes.
        Intent start = new Intent(context(), GroupBuyActivity.class).putExtra("price", 19.9).putExtra("image", "orange.jpg")
                .putExtra("goodsId", 5).putExtra("goodsName", "赣南脐橙").putExtra("remark", "团购价 5kg 装");
        GroupBuyActivity buy = Robolectric.buildActivity(GroupBuyActivity.class, start).setup().get();
        // With no commander picked, pay stops at a toast.
        buy.findViewById(R.id.confirmPayment).performClick();
        assertEquals("暂未选择团长", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.group_address_rl).getVisibility());

        buy.findViewById(R.id.group_address_rl).performClick();
        Intent pick = started(buy);
        assertEquals(RegimentalActivity.class.getName(), pick.getComponent().getClassName());
        // What RegimentalAdapter stores when the user picks a commander.
        context().getSharedPreferences("Regimental", Context.MODE_PRIVATE).edit().putString("regimentalBean",
                "{\"CommanderID\":31,\"CommanderName\":\"王团长\",\"PhoneNum\":\"13700000001\",\"Address\":\"东城区和平里 3 号\"}").commit();
        // 413 is passed as the result code. The result intent is empty, and the commander is read
        // from the preferences written just before.
        shadowOf(buy).receiveResult(pick, 413, new Intent());
        assertTrue(texts(buy).contains("王团长"));

        buy.findViewById(R.id.numberPlus).performClick();
        buy.findViewById(R.id.numberPlus).performClick();
        // Three units at 19.9 give 59.7, with nothing added.
        assertEquals("￥59.7", text(buy, R.id.priceCount));
        buy.findViewById(R.id.confirmPayment).performClick();
        Intent pay = started(buy);
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("isGroupBuy", 0));
        PayBean bean = new Gson().fromJson(pay.getStringExtra("extData"), PayBean.class);
        // The consignee ID is the commander's ID, 31.
        assertEquals(31, bean.getConsigneeId());
        assertEquals(3, bean.getGoodsCount());
        assertEquals(59.7, bean.getActualFee(), 0);
    }

    /**
     * Returns an unstarted controller, so each test chooses how far to drive the lifecycle.
     */
    private static ActivityController<ReservationActivity> reservation() {
        login(1);
        Intent start = new Intent(context(), ReservationActivity.class).putExtra("GoodsName", "烟台苹果").putExtra("ClassifyName", "新鲜水果")
                .putExtra("Image", "apple.jpg").putExtra("GoodsID", 2).putExtra("Price", 39.8)
                .putExtra("Deposit", "9.8").putExtra("TailPay", "29.8").putExtra("ShippingFee", 3.3);
        return Robolectric.buildActivity(ReservationActivity.class, start);
    }

    @Test
    public void reservationPaysTheDepositsAndShipping() {
        ReservationActivity reservation = reservation().setup().get();
        waitFor("address", () -> text(reservation, R.id.tv_username).length() > 0);
        assertEquals("￥9.8", text(reservation, R.id.tv_dingprice));
        assertEquals("￥29.8", text(reservation, R.id.tv_weiprice));
        // One deposit plus shipping gives 9.8 + 3.3 = 13.1. Each plus click adds one more 9.8.
        assertEquals("￥13.1", text(reservation, R.id.tv_count));
        assertEquals("张三", text(reservation, R.id.tv_username));
        reservation.findViewById(R.id.numberPlus).performClick();
        assertEquals("￥22.9", text(reservation, R.id.tv_count));
        reservation.findViewById(R.id.numberPlus).performClick();
        assertEquals("￥32.7", text(reservation, R.id.tv_count));

        reservation.findViewById(R.id.tv_tihuo).performClick();
        Intent pay = waitForStarted(reservation);
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        PayBean bean = new Gson().fromJson(pay.getStringExtra("extData"), PayBean.class);
        // Reservation orders carry flag 3. The total fee is the deposits, 3 × 9.8 = 29.4, and the
        // actual fee adds 3.3 for 32.7.
        assertEquals(3, bean.getFlag());
        assertEquals(3, bean.getGoodsCount());
        assertEquals(29.4, bean.getTotalFee(), 0);
        assertEquals(32.7, bean.getActualFee(), 0);
        assertEquals("张三", bean.getConsigneeName());
    }

    /** With no saved address, the address picked through 编辑 is checked for delivery and sent. */
    @Test
    public void reservationChecksTheAddressPickedThroughEdit() {
        // An empty address list leaves the member with no saved address.
        server.data("mine").add("addresses", new JsonArray());
        // Only create runs here, so the listener can be captured before the address reply is
        // handled.
        ActivityController<ReservationActivity> controller = reservation().create();
        ReservationActivity reservation = controller.get();
        // The address reply is handled on the main looper, which runs again after this.
        View tihuo = reservation.findViewById(R.id.tv_tihuo);
        // The address reply replaces this listener. Seeing it change is how the test knows the
        // reply was handled.
        View.OnClickListener beforeReply = shadowOf(tihuo).getOnClickListener();
        controller.start().resume().visible();
        waitFor("no address", () -> shadowOf(tihuo).getOnClickListener() != beforeReply);
        assertEquals(View.VISIBLE, reservation.findViewById(R.id.tv_msg).getVisibility());

        reservation.findViewById(R.id.edit).performClick();
        Intent pick = started(reservation);
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        // 0X03e5 is 997, the same result code that the address pick in GoodsBuyTest delivers.
        shadowOf(reservation).receiveResult(pick, 0X03e5, new Intent().putExtra("name", "王五").putExtra("phone", "13900000003")
                .putExtra("address", "北京市东城区王府井大街 2 号").putExtra("latitude", "39.9139").putExtra("longitude", "116.4172"));
        tihuo.performClick();
        Intent pay = waitForStarted(reservation);
        // The delivery check uses the latitude from the picked address.
        assertEquals("39.9139", server.calls("checkDeliveryArea").get(0).get("Lat"));
        PayBean bean = new Gson().fromJson(pay.getStringExtra("extData"), PayBean.class);
        assertEquals("王五", bean.getConsigneeName());
        assertEquals("北京市东城区王府井大街 2 号", bean.getConsigneeAddress());
    }
}
