/*
 * Checks CardActivity's three ticket pages (usable, used, expired) for type 1, pickup, and type 2,
 * giving. It covers row counts, choosing a ticket, the pickup and give buttons, and the
 * giftable-only list. open keeps the controller so tests can run the lifecycle again and make the
 * pages reload. rows reads the count from each page's couponUse list.
 */
package com.example.devil.sdyzs.goods;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.goods.sonpage.CardCouponUseTihuoItemAdapter;
import com.example.devil.sdyzs.home.CardActivity;
import com.example.devil.sdyzs.home.allcards.GetCardActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** CardActivity's pages (提取 type 1, 转增 type 2): 未使用, 已使用, 已过期. */
public class CardPagesTest extends AppTestCase {

    /**
     * Set by open and used by the tests that restart the activity.
     */
    private ActivityController<CardActivity> controller;

    private CardActivity open(int type) {
        login(1);
        controller = Robolectric.buildActivity(CardActivity.class,
                new Intent(context(), CardActivity.class).putExtra("type", type)).setup();
        return controller.get();
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.couponUse);
    }

    /**
     * Counts 0 while a page's list has no adapter yet, so waitFor can poll before the first reply
     * arrives.
     */
    private static int rows(View page) {
        return list(page).getAdapter() == null ? 0 : list(page).getAdapter().getItemCount();
    }

    @Test
    public void pickupPagesListUsableUsedAndExpiredPickupTickets() {
        // Moving to the third page makes the pager create the expired-tickets fragment, which the
        // next lines look up.
        CardActivity card = open(1);
        ((ViewPager) card.findViewById(R.id.viewPager)).setCurrentItem(2);
        View unused = Rows.fragment(card.getSupportFragmentManager(), GoodsNoUsesFragment.class).getView();
        View used = Rows.fragment(card.getSupportFragmentManager(), GoodsUsesFragment.class).getView();
        View expired = Rows.fragment(card.getSupportFragmentManager(), GoodsExpiredsFragment.class).getView();
        waitFor("lists", () -> rows(unused) > 0 && rows(used) > 0 && rows(expired) > 0);
        assertEquals(View.GONE, unused.findViewById(R.id.tv_give).getVisibility());
        // Usable pickup tickets 511, 512, 517; used 514; expired 515 and the B pickup ticket 518.
        assertEquals(4, rows(unused));
        // One used ticket, and two expired rows from the two expired tickets.
        assertEquals(1, rows(used));
        assertEquals(2, rows(expired));
        assertTrue(texts(Rows.row(expired, "年货礼包大米提货卡")).contains("￥88.0"));

        // An ordinary pickup ticket shows its own price, not the B price (0.0).
        View rice = Rows.row(unused, "五常大米 5kg 提货券");
        // Chosen by its name, not by position, so the order of the rows does not matter.
        assertTrue(texts(rice), texts(rice).contains("￥59.9"));

        // 提货 with nothing chosen does nothing; with a ticket chosen it opens GoodsUseActivity.
        while (started(card) != null) {
        }
        // With nothing chosen, the pickup button starts no activity.
        unused.findViewById(R.id.tv_tihuo).performClick();
        assertNull(started(card));
        rice.findViewById(R.id.check).performClick();
        unused.findViewById(R.id.tv_tihuo).performClick();
        Intent next = started(card);
        assertEquals(GoodsUseActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the chosen ticket's ID as a long, along with its goods ID.
        assertEquals(511L, next.getLongExtra("ticketID", 0));
        assertEquals(1, next.getIntExtra("goodsID", 0));

        unused.findViewById(R.id.tv_get).performClick();
        assertEquals(GetCardActivity.class.getName(), started(card).getComponent().getClassName());
    }

    @Test
    public void giveAsksForATicketThenOpensTheMiniProgramDialog() {
        // The give type lists coupons as well as pickup tickets, so the usable page has six rows
        // and hides the pickup button.
        CardActivity card = open(2);
        View unused = Rows.fragment(card.getSupportFragmentManager(), GoodsNoUsesFragment.class).getView();
        waitFor("list", () -> rows(unused) > 0);
        // Every usable ticket: 511, 512, 513 (a coupon) and 517.
        assertEquals(6, rows(unused));
        assertEquals(View.GONE, unused.findViewById(R.id.tv_tihuo).getVisibility());

        // With nothing chosen, the give button only shows a toast.
        unused.findViewById(R.id.tv_give).performClick();
        assertEquals("请选择卡券!", ShadowToast.getTextOfLatestToast());
        Rows.row(unused, "苹果 20 元优惠券").findViewById(R.id.check).performClick();
        unused.findViewById(R.id.tv_give).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the dialog only sends an external request and is not checked further.
        assertEquals("即将打开云尚吃货\"微信小程序\"", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // 确定 sends the mini-program request to WeChat, which is not installed here.
        dialog.findViewById(R.id.sure).performClick();
    }

    @Test
    public void giftableToggleSurvivesComingBack() {
        CardActivity card = open(2);
        View unused = Rows.fragment(card.getSupportFragmentManager(), GoodsNoUsesFragment.class).getView();
        waitFor("list", () -> rows(unused) == 6);
        // Ticking the checkbox replaces the adapter with the giftable-only list, which has four
        // rows.
        unused.findViewById(R.id.checkbox).performClick();
        waitFor("giftable list", () -> list(unused).getAdapter() instanceof CardCouponUseTihuoItemAdapter);
        // Giftable: usable pickup tickets only.
        assertEquals(4, rows(unused));

        RecyclerView.Adapter<?> shown = list(unused).getAdapter();
        // Going through stop and restart makes the page reload. A new adapter object is how the
        // test detects the reload.
        controller.pause().stop().restart().start().resume();
        waitFor("reloaded list", () -> list(unused).getAdapter() != shown);
        // Still the giftable list that 提货 and 赠送 act on.
        assertTrue(list(unused).getAdapter() instanceof CardCouponUseTihuoItemAdapter);
        // After the reload the page still shows the giftable list, not the full six rows.
        assertEquals(4, rows(unused));
    }

    /** Choosing another giftable ticket keeps the new choice in cardInfo once the list redraws. */
    @Test
    public void giftableChoiceIsSaved() {
        CardActivity card = open(2);
        View unused = Rows.fragment(card.getSupportFragmentManager(), GoodsNoUsesFragment.class).getView();
        waitFor("list", () -> rows(unused) == 6);
        unused.findViewById(R.id.checkbox).performClick();
        waitFor("giftable list", () -> list(unused).getAdapter() instanceof CardCouponUseTihuoItemAdapter);
        // Choosing a second ticket clears the first one's check once the list redraws.
        Rows.row(unused, "五常大米 5kg 提货券").findViewById(R.id.check).performClick();
        Rows.row(unused, "烟台苹果 10 斤提货券").findViewById(R.id.check).performClick();
        waitFor("first choice redrawn", () -> !((CheckBox) Rows.row(unused, "五常大米 5kg 提货券").findViewById(R.id.check)).isChecked());
        // The saved choice is the second ticket, 512, with its row position stored as a string.
        SharedPreferences info = context().getSharedPreferences("cardInfo", 0);
        assertEquals(512L, info.getLong("ticketID", 0));
        assertEquals("2", info.getString("position", ""));
    }

    /** Null ticket-list replies (the three pages, then the giftable list) leave the pages empty. */
    @Test
    public void nullTicketListsLeaveThePagesEmpty() {
        // Every ticket-list request answers with a JSON null.
        answerNull("getTicketList");
        CardActivity card = open(2);
        ((ViewPager) card.findViewById(R.id.viewPager)).setCurrentItem(2);
        View unused = Rows.fragment(card.getSupportFragmentManager(), GoodsNoUsesFragment.class).getView();
        unused.findViewById(R.id.checkbox).performClick();
        // Four calls: the three pages, then the giftable list that the checkbox requests.
        waitForCalls("getTicketList", 4);
        settle();
        assertEquals(0, rows(unused));
        assertEquals(0, rows(Rows.fragment(card.getSupportFragmentManager(), GoodsUsesFragment.class).getView()));
        assertEquals(0, rows(Rows.fragment(card.getSupportFragmentManager(), GoodsExpiredsFragment.class).getView()));
    }

    /** Once the chosen ticket is redeemed and the list reloads empty, 提货 finds nothing chosen. */
    @Test
    public void emptiedListForgetsTheChosenTicket() {
        CardActivity card = open(1);
        View unused = Rows.fragment(card.getSupportFragmentManager(), GoodsNoUsesFragment.class).getView();
        waitFor("list", () -> rows(unused) == 4);
        Rows.row(unused, "五常大米 5kg 提货券").findViewById(R.id.check).performClick();
        // The member redeems the tickets (GoodsUseActivity); coming back reloads the list.
        for (JsonElement ticket : server.data("goods").getAsJsonArray("tickets")) {
            // Status 4 on every ticket leaves no usable ticket for the reload to return.
            ticket.getAsJsonObject().addProperty("Status", 4);
        }
        controller.pause().stop().restart().start().resume();
        // An empty list hides the RecyclerView, and that is the signal that the reload arrived.
        waitFor("empty list", () -> list(unused).getVisibility() == View.GONE);
        // Drains intents started earlier, so the null check below refers only to the pickup click.
        while (started(card) != null) {
        }
        // The ticket chosen before the reload no longer counts, so pickup starts nothing.
        unused.findViewById(R.id.tv_tihuo).performClick();
        assertNull(started(card));
    }
}
