/*
 * Checks GoodsDetailActivity: the goods and trace fields it fills, where the buy, spell-list,
 * trace and share buttons lead, and how group-buy and reservation goods change the purchase area.
 * open builds the page for a goods ID and waits for the goods name from the asynchronous reply.
 * Some tests edit the server's category goods before opening, so the page reads the edited values.
 * One test temporarily replaces the JVM's default time zone and restores it in a finally block.
 */
package com.example.devil.sdyzs.category;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.mine.LoginActivity;
import com.example.devil.sdyzs.traceability.TraceabilityDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods detail page and where its buttons lead. */
public class GoodsDetailTest extends AppTestCase {

    /**
     * Does not log in, so tests that need a member call login first.
     */
    private GoodsDetailActivity open(int goodsID) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context(), GoodsDetailActivity.class).putExtra("goodsID", goodsID)).setup().get();
        waitFor("goods info", () -> ((TextView) detail.findViewById(R.id.goodsName)).length() > 0);
        return detail;
    }

    private static String text(GoodsDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsGoodsAndTraceAndLeadsToBuyPages() {
        login(1);
        GoodsDetailActivity detail = open(1);
        waitFor("trace info", () -> text(detail, R.id.addName1).length() > 0);
        // The page shows two prices, 59.90 on price and 55.00 on unitPrice. The checkout of goods
        // 1 shows 55.0.
        assertEquals("￥59.90", text(detail, R.id.price));
        assertEquals("￥55.00", text(detail, R.id.unitPrice));
        assertEquals("规格: 5kg/袋", text(detail, R.id.specifications));
        assertEquals("品类：粮油米面", text(detail, R.id.classifyName));
        assertEquals("采集时间:2025-06-01 08:30:00   采集人：王师傅", text(detail, R.id.addName1));
        // Two rows means the trace reply's chain list reached the adapter.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.alockChainItem)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.spellList).getVisibility());

        detail.findViewById(R.id.purchase).performClick();
        Intent buy = started(detail);
        assertEquals(GoodsBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1, buy.getIntExtra("goodsID", 0));
        // A plain purchase sends type 1, and the spell-list button sends type 4 below.
        assertEquals(1, buy.getIntExtra("type", 0));
        detail.findViewById(R.id.spellList).performClick();
        assertEquals(4, started(detail).getIntExtra("type", 0));
        detail.findViewById(R.id.moreTraceability).performClick();
        assertEquals(TraceabilityDetailActivity.class.getName(), started(detail).getComponent().getClassName());

        // Sharing shows a dialog instead of starting an activity, so the test reads the latest
        // dialog.
        detail.findViewById(R.id.commodityShare).performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
    }

    @Test
    public void loggedOutPurchaseOpensLogin() {
        // Without login, purchase goes to LoginActivity and not to the checkout.
        GoodsDetailActivity detail = open(1);
        detail.findViewById(R.id.purchase).performClick();
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void deepLinkReservationGoodsOpensReservation() {
        login(1);
        // The goods ID arrives in the link's goodsid query value, which carries a suffix after the
        // number.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sdyzs://goods?goodsid=2:share"));
        link.setClass(context(), GoodsDetailActivity.class);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, link).setup().get();
        waitFor("goods info", () -> text(detail, R.id.goodsName).equals("烟台苹果"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.one_button).getVisibility());
        assertEquals("距离上架还有：15天", text(detail, R.id.putaway));
        assertEquals("预计产量:500箱", text(detail, R.id.output));
        detail.findViewById(R.id.one_yuding).performClick();
        Intent next = started(detail);
        assertEquals(ReservationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("Deposit"));
        assertEquals("29.8", next.getStringExtra("TailPay"));
        // The shipping fee is passed as a double, while Deposit and TailPay are passed as strings.
        assertEquals(8.0, next.getDoubleExtra("ShippingFee", 0), 0);
    }

    @Test
    public void groupBuyGoodsOpenGroupBuyUntilEndedOrSoldOut() {
        login(1);
        // Goods 5 is the group-buy goods, and purchase passes its group price and ID to
        // GroupBuyActivity.
        GoodsDetailActivity detail = open(5);
        assertEquals("￥29.90", text(detail, R.id.price_Button));
        detail.findViewById(R.id.purchase).performClick();
        Intent next = started(detail);
        assertEquals(GroupBuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(29.9, next.getDoubleExtra("price", 0), 0);
        assertEquals(5, next.getIntExtra("goodsId", 0));

        // Index 4 is the fifth goods. Changes to this object take effect on the next open.
        JsonObject goods = server.data("category").getAsJsonArray("goods").get(4).getAsJsonObject();
        goods.addProperty("GroupBuyTime", "2020-01-01 00:00:00");
        // An end time in the past shows the ended text and makes purchase unclickable.
        GoodsDetailActivity ended = open(5);
        assertEquals("活动已结束", text(ended, R.id.price_tv));
        assertFalse(ended.findViewById(R.id.purchase).isClickable());

        goods.addProperty("GroupBuyTime", "2030-12-31 23:59:59");
        // A future end time with zero stock shows the sold-out text and hides the price button.
        goods.addProperty("inventoryCount", 0);
        GoodsDetailActivity soldOut = open(5);
        assertEquals("商品已售罄", text(soldOut, R.id.price_tv));
        assertEquals(View.GONE, soldOut.findViewById(R.id.price_Button).getVisibility());
    }

    /** A group buy ending at 12:30 today still runs in the morning (12 is noon, not midnight). */
    @Test
    public void groupBuyEndingAtNoonRunsInTheMorning() {
        // Kept so the finally block can restore the zone for the tests that run later.
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now between 6 and 7 in the morning.
        ZoneOffset morning = ZoneOffset.ofHours((42 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 - 12);
        try {
            TimeZone.setDefault(TimeZone.getTimeZone(morning));
            server.data("category").getAsJsonArray("goods").get(4).getAsJsonObject()
                    .addProperty("GroupBuyTime", LocalDate.now(morning) + " 12:30:00");
            GoodsDetailActivity detail = open(5);
            assertEquals(View.VISIBLE, detail.findViewById(R.id.price_Button).getVisibility());
            // The purchase stays clickable, so the end time was not read as 00:30 and treated as
            // past.
            assertTrue(detail.findViewById(R.id.purchase).isClickable());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Null replies (the stand-in answers "null") leave the goods page open and empty. */
    @Test
    public void nullGoodsAndTraceRepliesAreIgnored() {
        // The goods and trace endpoints both answer with a JSON null.
        answerNull("getGoodsInfoByID");
        answerNull("getTraceInfo");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context(), GoodsDetailActivity.class).putExtra("goodsID", 1)).setup().get();
        // No field fills on a null reply, so the test waits for both calls and then drains the
        // looper.
        waitForCalls("getGoodsInfoByID", 1);
        waitForCalls("getTraceInfo", 1);
        settle();
        assertEquals("", text(detail, R.id.goodsName));
        assertEquals("", text(detail, R.id.addName1));
    }
}
