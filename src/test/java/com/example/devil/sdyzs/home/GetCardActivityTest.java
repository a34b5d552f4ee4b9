/*
 * Checks the ticket centre: its rows' states, claiming a ticket and what the stub's replies do to
 * the list. open logs in member 1, builds the screen and waits until rows appear or the nocard
 * view shows, and row finds a row by its displayed name. Tests rewrite the stub's home cards or
 * answer a call with null before or after opening, then read the rows again.
 */
package com.example.devil.sdyzs.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.home.allcards.GetCardActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tall screen, so the ticket centre shows all its rows. */
@Config(qualifiers = "h1200dp")
public class GetCardActivityTest extends AppTestCase {

    private GetCardActivity open() {
        login(1);
        GetCardActivity activity = Robolectric.buildActivity(GetCardActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.re_get_card);
        waitFor("ticket centre", () -> list.getChildCount() > 0
                || activity.findViewById(R.id.nocard).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The row of the ticket centre showing the name (goods name, count and unit), skipping earlier ones. */
    private static View row(GetCardActivity activity, String name, int skip) {
        RecyclerView list = activity.findViewById(R.id.re_get_card);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // skip-- compares before decrementing, so only matching rows count down: with skip 1
            // the first match sees 1 and leaves 0, and the second match returns.
            if (name.equals(text(row, R.id.tv_name)) && skip-- == 0) {
                return row;
            }
        }
        // Failing with the list's whole text shows which names were actually there.
        throw new AssertionError("no row " + name + " in\n" + texts(list));
    }

    private static View row(GetCardActivity activity, String name) {
        return row(activity, name, 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheirStatesAndClaimingReloadsTheList() {
        GetCardActivity activity = open();
        assertEquals("去使用", text(row(activity, "五常大米1袋"), R.id.tv_state));
        // The same name appears twice with different states, so the second row is reached with
        // skip 1.
        assertEquals("已使用", text(row(activity, "五常大米1袋", 1), R.id.tv_state));
        View apple = row(activity, "烟台苹果1箱");
        assertEquals("优惠券\n烟台苹果1箱\n新鲜水果\n每人限领1张\n10张\n领取\n", texts(apple));
        assertEquals("已抢光", text(row(activity, "散养土鸡蛋30盒"), R.id.tv_state));

        apple.findViewById(R.id.tv_state).performClick();
        // Claiming reloads the list; the awaited 9张 is the remaining count after this claim, and
        // the claimed ticket is appended to the stub's goods tickets with the member's id.
        waitFor("list reloaded", () -> texts(activity.findViewById(R.id.re_get_card)).contains("9张"));
        assertEquals("601", server.calls("getTicket").get(0).get("TicketID"));
        JsonArray tickets = server.data("goods").getAsJsonArray("tickets");
        JsonObject claimed = tickets.get(tickets.size() - 1).getAsJsonObject();
        assertEquals(601, claimed.get("TicketID").getAsInt());
        assertEquals(1, claimed.get("MemberID").getAsInt());
        // The row is fetched again after the reload rather than reusing the earlier view.
        apple = row(activity, "烟台苹果1箱");
        assertEquals("去使用", text(apple, R.id.tv_state));
        assertEquals("9张", text(apple, R.id.tv_remaincount));

        // Once claimed, the same button reads 去使用 and starts MainActivity with id 1.
        apple.findViewById(R.id.tv_state).performClick();
        Intent next = started(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void claimRefusedByTheServerShowsItsNotice() {
        GetCardActivity activity = open();
        // With every card's RemainCount set to 0 after loading, the server refuses the claim;
        // after the toast and idling, getCardList has still been called only once, so no reload
        // followed.
        for (JsonElement card : server.data("home").getAsJsonArray("cards")) {
            card.getAsJsonObject().addProperty("RemainCount", 0);
        }
        row(activity, "烟台苹果1箱").findViewById(R.id.tv_state).performClick();
        waitFor("notice", () -> "已抢光".equals(ShadowToast.getTextOfLatestToast()));
        idleAwhile();
        assertEquals(1, server.calls("getCardList").size());
    }

    @Test
    public void emptyCentreShowsNoCard() {
        server.data("home").add("cards", new JsonArray());
        GetCardActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nocard).getVisibility());
    }

    @Test
    public void scrolledRowsKeepTheirOwnLook() {
        // Sixteen rows, eight copies of the first card then eight of the third, are scrolled
        // through in 200-pixel steps so views get recycled; the last row must still show 领取 with
        // tv_ifget hidden.
        JsonArray cards = server.data("home").getAsJsonArray("cards");
        JsonObject used = cards.get(0).getAsJsonObject();
        JsonObject claimable = cards.get(2).getAsJsonObject();
        JsonArray many = new JsonArray();
        for (int i = 0; i < 8; i++) {
            many.add(used);
        }
        for (int i = 0; i < 8; i++) {
            many.add(claimable);
        }
        server.data("home").add("cards", many);
        GetCardActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.re_get_card);
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 200);
            idleAwhile();
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("领取", text(last, R.id.tv_state));
        assertEquals(View.GONE, last.findViewById(R.id.tv_ifget).getVisibility());
    }

    @Test
    public void nullListReplyLeavesTheCentreEmpty() {
        login(1);
        // With a null list reply, settle lets pending work finish before the empty list is
        // checked.
        answerNull("getCardList");
        GetCardActivity activity = Robolectric.buildActivity(GetCardActivity.class).setup().get();
        waitForCalls("getCardList", 1);
        settle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.re_get_card)).getChildCount());
    }

    @Test
    public void nullClaimReplyLeavesTheListAsItWas() {
        // A null claim reply leaves the row's button at 领取.
        answerNull("getTicket");
        GetCardActivity activity = open();
        row(activity, "烟台苹果1箱").findViewById(R.id.tv_state).performClick();
        waitForCalls("getTicket", 1);
        settle();
        assertEquals("领取", text(row(activity, "烟台苹果1箱"), R.id.tv_state));
    }
}
