/*
 * Drives GoodsUseActivity, the pickup screen for one ticket, against the test server, then the
 * GoodsSuccessActivity it leads to. Each test logs in member 1 and opens the screen with a
 * ticketID and goodsID extra; the ticket's detail and the member's address load before the 提货
 * button is pressed. A press then ends one of four ways: an order is submitted and the success
 * screen starts, the payment screen starts when a shipping fee is due, a stock refusal is toasted,
 * or nothing at all happens when a reply was null.
 */
package com.example.devil.sdyzs.goods;

import android.content.Intent;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.home.MainActivity;
import com.example.devil.sdyzs.mine.AddressListActivity;
import com.example.devil.sdyzs.mine.MyOrderActivity;
import com.example.devil.sdyzs.pay.PaymentMethodActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 立即提货 (GoodsUseActivity) and the order success screen (GoodsSuccessActivity). */
public class GoodsUseTest extends AppTestCase {

    /**
     * Returns only once both the ticket name and the consignee name are filled, so that a later
     * click works on loaded data and the address in the order can be compared with the one on
     * screen.
     */
    private GoodsUseActivity open(long ticketID, int goodsID) {
        login(1);
        GoodsUseActivity use = Robolectric.buildActivity(GoodsUseActivity.class, new Intent(context(), GoodsUseActivity.class)
                .putExtra("ticketID", ticketID).putExtra("goodsID", goodsID)).setup().get();
        waitFor("ticket and address", () -> ((TextView) use.findViewById(R.id.tv_cardname)).length() > 0
                && ((TextView) use.findViewById(R.id.tv_username)).length() > 0);
        return use;
    }

    @Test
    public void freePickupOrdersWithTheShownAddressAndSucceeds() {
        // Ticket 511 on goods 1 has no fee, so the click orders at once instead of going through
        // payment.
        GoodsUseActivity use = open(511, 1);
        String shown = texts(use);
        assertTrue(shown, shown.contains("五常大米 5kg 提货券") && shown.contains("品类：粮油米面"));
        assertTrue(shown, shown.contains("张三") && shown.contains("北京市北京市东城区王府井大街 1 号"));

        use.findViewById(R.id.tv_tihuo).performClick();
        waitForCalls("submitOrderInfo", 1);
        // The recorded parameters arrive as strings, hence "511" and not a number.
        Map<String, String> order = server.calls("submitOrderInfo").get(0);
        assertEquals("511", order.get("TicketID"));
        assertEquals("北京市北京市东城区王府井大街 1 号", order.get("RConsigneeAddress"));
        Intent success = waitForStarted(use);
        assertEquals(GoodsSuccessActivity.class.getName(), success.getComponent().getClassName());

        // The success screen closes the checkout screens, then leads to the orders or home.
        GoodsSuccessActivity done = Robolectric.buildActivity(GoodsSuccessActivity.class, success).setup().get();
        // Setting up the success screen is what finishes the pickup screen, so this holds only
        // after the build above.
        assertTrue(use.isFinishing());
        done.findViewById(R.id.searchOrder).performClick();
        assertEquals(MyOrderActivity.class.getName(), started(done).getComponent().getClassName());
        assertTrue(done.isFinishing());
        // A second success screen from the same intent, since the first one finished after its
        // orders button was pressed.
        GoodsSuccessActivity again = Robolectric.buildActivity(GoodsSuccessActivity.class, success).setup().get();
        again.findViewById(R.id.returnMainPage).performClick();
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void pickupWithShippingFeeGoesToPaymentWithThePickedAddress() {
        // Ticket 512 on goods 2 carries a ￥8.0 shipping fee, which routes the pickup to payment.
        GoodsUseActivity use = open(512, 2);
        assertTrue(texts(use).contains("￥8.0"));
        use.findViewById(R.id.edit).performClick();
        Intent pick = started(use);
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        // The address list is opened with SelectAdd 1; the picked address is fed back under result
        // code 997 with name, phone and address extras.
        assertEquals(1, pick.getIntExtra("SelectAdd", 0));
        shadowOf(use).receiveResult(pick, 997, new Intent().putExtra("name", "李雷")
                .putExtra("phone", "13700001111").putExtra("address", "上海市上海市徐汇区徐家汇漕溪北路 8 号"));
        assertTrue(texts(use).contains("李雷"));

        use.findViewById(R.id.tv_tihuo).performClick();
        Intent pay = waitForStarted(use);
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        // The picked address, not the default one of 张三, is what payment receives inside the
        // extData string.
        String extData = pay.getStringExtra("extData");
        assertTrue(extData, extData.contains("李雷") && extData.contains("上海市上海市徐汇区徐家汇漕溪北路 8 号"));
    }

    @Test
    public void pickupOfGoodsOutOfStockIsRefused() {
        // Ticket 517 on goods 3 is out of stock: the refusal toast shows and no order request is
        // sent.
        GoodsUseActivity use = open(517, 3);
        use.findViewById(R.id.tv_tihuo).performClick();
        waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("submitOrderInfo").size());
    }

    /** Null ticket and address replies leave the screen blank; 提货 then does nothing. */
    @Test
    public void pickupWithoutTicketDoesNothing() {
        // The null answers are set before login and the build, so the very first ticket and
        // address replies are null.
        answerNull("getCardDetail");
        answerNull("memberAddress");
        login(1);
        GoodsUseActivity use = Robolectric.buildActivity(GoodsUseActivity.class, new Intent(context(), GoodsUseActivity.class)
                .putExtra("ticketID", 511L).putExtra("goodsID", 1)).setup().get();
        // Both requests must have been answered and settled before the click, or the click could
        // run ahead of the null replies.
        waitForCalls("memberAddress", 1);
        waitForCalls("getCardDetail", 1);
        settle();
        use.findViewById(R.id.tv_tihuo).performClick();
        idleAwhile();
        // With no ticket loaded, the click does not even reach the stock check.
        assertEquals(0, server.calls("inventory").size());
        assertNull(started(use));
    }

    /** A null stock reply orders nothing. */
    @Test
    public void nullStockReplyOrdersNothing() {
        // Only the stock reply is null here; the ticket and address load normally through open.
        answerNull("inventory");
        GoodsUseActivity use = open(511, 1);
        use.findViewById(R.id.tv_tihuo).performClick();
        waitForCalls("inventory", 1);
        settle();
        assertNull(started(use));
        assertEquals(0, server.calls("submitOrderInfo").size());
    }
}
