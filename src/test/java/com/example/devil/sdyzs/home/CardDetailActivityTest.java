/*
 * Checks the ticket detail screen, reached either as a tap in the ticket centre reaches it
 * (detail) or directly with ticket 511 (open). detail builds the centre, taps the ticket card view
 * of the chosen row, asserts the started intent targets the detail screen and builds that screen
 * from it, waiting until the name and the laid-out records list are there. Further tests swap the
 * stub's getCardDetail reply for null, for empty data or for a ticket without goods.
 */
package com.example.devil.sdyzs.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.category.GoodsDetailActivity;
import com.example.devil.sdyzs.home.allcards.CardDetailActivity;
import com.example.devil.sdyzs.home.allcards.GetCardActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tall screen, so the ticket centre shows all its rows. */
@Config(qualifiers = "h1200dp")
public class CardDetailActivityTest extends AppTestCase {

    /** Opens the detail of the ticket centre's row, as a tap on the row does. */
    private CardDetailActivity detail(int row) {
        login(1);
        GetCardActivity centre = Robolectric.buildActivity(GetCardActivity.class).setup().get();
        RecyclerView cards = centre.findViewById(R.id.re_get_card);
        // Waits for more rows than the index, so getChildAt(row) below returns a view.
        waitFor("ticket centre rows", () -> cards.getChildCount() > row);
        View card = cards.getChildAt(row);
        card.findViewById(R.id.ticket_cardview).performClick();
        Intent intent = started(centre);
        assertEquals(CardDetailActivity.class.getName(), intent.getComponent().getClassName());
        CardDetailActivity activity = Robolectric.buildActivity(CardDetailActivity.class, intent).setup().get();
        RecyclerView records = activity.findViewById(R.id.re_JLB);
        // isLayoutRequested is false only once the records list has been laid out, so its rows
        // exist when texts reads them.
        waitFor("card and its records", () -> text(activity, R.id.tv_name).length() > 0
                && records.getAdapter() != null && !records.isLayoutRequested());
        return activity;
    }

    private static String text(CardDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void heldCardShowsItsDetailRecordsAndActions() {
        CardDetailActivity activity = detail(0);
        assertEquals("NO.511", text(activity, R.id.tv_id));
        assertEquals("五常大米 5kg 提货券", text(activity, R.id.tv_name));
        assertEquals("37", text(activity, R.id.tv_num));
        assertEquals("59.9", text(activity, R.id.tv_saleprice));
        assertEquals("有效期至：2027-12-31", text(activity, R.id.tv_time));
        assertEquals("原价：59.9元", text(activity, R.id.tv_price));
        assertEquals("张三\n领取了此卡\n", texts(activity.findViewById(R.id.re_JLB)));

        // Each action starts one screen: the ticket's goods, then the ticket screen with type 1 to
        // take the goods, then type 2 to give the card.
        activity.findViewById(R.id.seeCommodity).performClick();
        Intent goods = started(activity);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("goodsID", 0));
        activity.findViewById(R.id.receivingGoods).performClick();
        Intent take = started(activity);
        assertEquals(CardActivity.class.getName(), take.getComponent().getClassName());
        assertEquals(1, take.getIntExtra("type", 0));
        activity.findViewById(R.id.give).performClick();
        assertEquals(2, started(activity).getIntExtra("type", 0));
    }

    @Test
    public void cardNotHeldAsksToGetItFirst() {
        // Row 2 is a ticket the member does not hold; giving it is refused with a toast and the
        // screen finishes.
        CardDetailActivity activity = detail(2);
        assertEquals("烟台苹果 5 元优惠券", text(activity, R.id.tv_name));
        activity.findViewById(R.id.give).performClick();
        assertEquals("请先获取卡片!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Opens the detail of the member's ticket 511 straight away. */
    private CardDetailActivity open() {
        login(1);
        // ticketid 511 with ticketFlag 有 opens the member's own ticket without going through the
        // centre.
        Intent intent = new Intent(context(), CardDetailActivity.class).putExtra("ticketid", 511).putExtra("ticketFlag", "有");
        return Robolectric.buildActivity(CardDetailActivity.class, intent).setup().get();
    }

    @Test
    public void nullRepliesLeaveTheCardAsItWas() {
        answerNull("getCardDetail");
        CardDetailActivity activity = open();
        // The screen makes two getCardDetail requests; both are awaited and settle runs before
        // reading, and with null answers the id still reads NO.511 while the records list never
        // gets an adapter.
        waitForCalls("getCardDetail", 2);
        settle();
        assertEquals("NO.511", text(activity, R.id.tv_id));
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.re_JLB)).getAdapter());
    }

    @Test
    public void replyWithoutDataLeavesTheRecordsEmpty() {
        // The reply succeeds but carries null data, which again leaves the records list without an
        // adapter.
        server.register("getCardDetail", params -> StubServer.ok(null));
        CardDetailActivity activity = open();
        waitForCalls("getCardDetail", 2);
        settle();
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.re_JLB)).getAdapter());
    }

    @Test
    public void ticketWithoutGoodsHasNoGoodsToView() {
        server.register("getCardDetail", params -> StubServer.ok(JsonParser.parseString(
                "{\"TicketList\":[{\"name\":\"满送赠品券\",\"validTime\":\"2027-12-31 23:59:59\",\"goodsList\":[]}]}")));
        CardDetailActivity activity = open();
        waitFor("card", () -> text(activity, R.id.tv_name).equals("满送赠品券"));
        activity.findViewById(R.id.seeCommodity).performClick();
        // An empty goodsList gives the goods button nothing to open, so started returns null.
        assertEquals(null, started(activity));
    }
}
