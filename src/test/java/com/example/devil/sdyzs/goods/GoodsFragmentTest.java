package com.example.devil.sdyzs.goods;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.home.MainActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The 卡券 tab (GoodsFragment): pages 全部 / 优惠券 / 提货券 from getTicketList. */
public class GoodsFragmentTest extends AppTestCase {

    private ActivityController<MainActivity> controller;

    /** MainActivity opened on the 卡券 tab, as GoodsSuccessActivity opens it (extra id 1). */
    private MainActivity openCardTab() {
        login(1);
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("id", 1)).setup();
        return controller.get();
    }

    private static int rows(View page) {
        RecyclerView list = page.findViewById(R.id.couponUse);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void allPageShowsTicketsAndUseOpensGoodsUse() {
        MainActivity main = openCardTab();
        View page = Rows.fragment(main.getSupportFragmentManager(), GoodsNoUseFragment.class).getView();
        waitFor("rows", () -> rows(page) > 0);
        // All ten of member 1's tickets are listed.
        assertEquals(10, rows(page));
        assertEquals("1", server.calls("getTicketList").get(0).get("MemberID"));
        assertNotNull(Rows.row(page, "已使用"));
        assertNotNull(Rows.row(page, "已过期"));
        assertNotNull(Rows.row(page, "【优惠券】"));

        View row = Rows.row(page, "有效期至：2027-12-31");
        assertTrue(texts(row), texts(row).contains("【提货券】") && texts(row).contains("59.9") && texts(row).contains("去使用"));
        while (started(main) != null) {
            // MainActivity's own start (permission request) is not of interest here.
        }
        row.findViewById(R.id.card_use).performClick();
        Intent next = started(main);
        assertEquals(GoodsUseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(511L, next.getLongExtra("ticketID", 0));
        assertEquals(1, next.getIntExtra("goodsID", 0));

        // A used or expired ticket opens nothing.
        Rows.row(page, "已使用").findViewById(R.id.card_use).performClick();
        Rows.row(page, "已过期").findViewById(R.id.card_use).performClick();
        assertNull(started(main));
    }

    @Test
    public void couponAndPickupPagesFilterOnType() {
        MainActivity main = openCardTab();
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        waitFor("pickup page", () -> Rows.fragment(main.getSupportFragmentManager(), GoodsExpiredFragment.class) != null);
        View coupons = Rows.fragment(main.getSupportFragmentManager(), GoodsUseFragment.class).getView();
        View pickups = Rows.fragment(main.getSupportFragmentManager(), GoodsExpiredFragment.class).getView();
        waitFor("both lists", () -> rows(coupons) > 0 && rows(pickups) > 0);
        // Coupons 502, 513, 516; pickup tickets 501, 511, 512, 514, 515, 517 and the B ticket 518.
        assertEquals(3, rows(coupons));
        assertEquals(7, rows(pickups));
        assertEquals(View.GONE, coupons.findViewById(R.id.listArea).getVisibility());
    }

    /** Null ticket-list replies leave the coupon and pickup pages empty. */
    @Test
    public void nullTicketListsLeaveThePagesEmpty() {
        answerNull("getTicketList");
        MainActivity main = openCardTab();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor("pickup page", () -> Rows.fragment(main.getSupportFragmentManager(), GoodsExpiredFragment.class) != null);
        waitForCalls("getTicketList", 6);
        settle();
        assertEquals(0, rows(Rows.fragment(main.getSupportFragmentManager(), GoodsUseFragment.class).getView()));
        assertEquals(0, rows(Rows.fragment(main.getSupportFragmentManager(), GoodsExpiredFragment.class).getView()));
    }

    @Test
    public void couponPageEmptiesWhenTheCouponsAreGone() {
        MainActivity main = openCardTab();
        View coupons = Rows.fragment(main.getSupportFragmentManager(), GoodsUseFragment.class).getView();
        // The first four requests (two from each of the first two pages) are in before the coupons go.
        waitForCalls("getTicketList", 4);
        waitFor("coupons", () -> rows(coupons) == 3);
        // The member's coupons go away (e.g. given to someone); coming back to the screen reloads.
        // (A new array, so that no request being answered reads the list while it changes.)
        JsonArray tickets = server.data("goods").getAsJsonArray("tickets").deepCopy();
        for (int i = tickets.size() - 1; i >= 0; i--) {
            if (tickets.get(i).getAsJsonObject().get("TickteType").getAsInt() == 2) {
                tickets.remove(i);
            }
        }
        server.data("goods").add("tickets", tickets);
        controller.pause().stop().restart().start().resume();
        waitFor("coupons gone", () -> rows(coupons) == 0);
        assertEquals(0, rows(coupons));
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.listArea).getVisibility());
    }
}
