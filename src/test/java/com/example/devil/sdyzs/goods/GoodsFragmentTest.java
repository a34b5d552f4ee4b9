package com.example.devil.sdyzs.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The 卡券 tab (GoodsFragment): pages 全部 / 优惠券 / 提货券 from getTicketList. */
public class GoodsFragmentTest extends AppTestCase {

    private MainActivity openCardTab(ActivityController<MainActivity>[] holder) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context(), MainActivity.class).putExtra("id", 1)).setup();
        if (holder != null) {
            holder[0] = controller;
        }
        waitForCalls("getTicketList", 2);
        return controller.get();
    }

    @Test
    public void allPageShowsTicketsAndUseOpensGoodsUse() {
        login(1);
        MainActivity main = openCardTab(null);
        View page = Rows.fragment(main.getSupportFragmentManager(), GoodsNoUseFragment.class).getView();
        waitFor("rows", () -> Rows.row(page, "有效期至：2027-12-31") != null);
        String shown = texts(page);
        assertTrue(shown, shown.contains("【提货券】") && shown.contains("【优惠券】"));
        assertTrue(shown, shown.contains("已使用") && shown.contains("已过期"));
        assertFalse("member 2's tickets are not listed", server.calls("getTicketList").get(0).get("MemberID").equals("2"));

        View row = Rows.row(page, "有效期至：2027-12-31");
        assertTrue(texts(row), texts(row).contains("去使用") && texts(row).contains("59.9"));
        row.findViewById(R.id.card_use).performClick();
        Intent next = started(main);
        assertEquals(GoodsUseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(511L, next.getLongExtra("ticketID", 0));
        assertEquals(1, next.getIntExtra("goodsID", 0));
    }
}
