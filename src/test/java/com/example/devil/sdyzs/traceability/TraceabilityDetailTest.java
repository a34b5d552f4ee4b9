/*
 * Checks the 溯源 tab's list of the member's pickup tickets and the trace-details screen against the
 * test server's goods data. The tab tests open MainActivity, switch to tab 3 and wait for
 * TraceabilityYesFragment's RecyclerView adapter; tapping a row starts the details for that
 * ticket's goods. The details tests wait for the goods to load, then click each entry and check
 * either the activity it starts, with its extras, or the dialog shown when there is nothing to
 * open. Whether the DNA button opens the form, the login or a dialog depends on the login and on
 * the member's orders and applications in the server data.
 */
package com.example.devil.sdyzs.traceability;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.goods.Rows;
import com.example.devil.sdyzs.home.MainActivity;
import com.example.devil.sdyzs.mine.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 溯源 tab (TraceabilityFragment) and the goods' trace details (TraceabilityDetailActivity). */
public class TraceabilityDetailTest extends AppTestCase {

    /**
     * Opens the details for a goods ID without logging in, so callers log in first when they need
     * a member; returns once the goods name is filled.
     */
    private TraceabilityDetailActivity detail(int goodsID) {
        TraceabilityDetailActivity detail = Robolectric.buildActivity(TraceabilityDetailActivity.class,
                new Intent(context(), TraceabilityDetailActivity.class).putExtra("goodsID", goodsID)).setup().get();
        waitFor("trace info", () -> ((TextView) detail.findViewById(R.id.goodsName)).length() > 0);
        return detail;
    }

    /**
     * Returns the text of the newest dialog, or an empty string when there is none or it is
     * closed, so a missing dialog fails the contains check instead of throwing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /**
     * Class name of the next started activity, or null when none was started.
     */
    private static String startedClass(android.app.Activity activity) {
        Intent next = started(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void traceTabListsTheMembersPickupTicketsAndOpensDetails() {
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        // Tab index 3 is the 溯源 tab; its list is ready once the fragment has a view and its
        // RecyclerView has an adapter.
        waitFor("pickup tickets", () -> {
            TraceabilityYesFragment yes = Rows.fragment(main.getSupportFragmentManager(), TraceabilityYesFragment.class);
            return yes != null && yes.getView() != null && ((RecyclerView) yes.getView().findViewById(R.id.traceStory)).getAdapter() != null;
        });
        View page = Rows.fragment(main.getSupportFragmentManager(), TraceabilityYesFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.traceStory);
        // Pickup tickets 501, 511, 512, 514, 515, 517 and 518, all of traced goods.
        assertEquals(7, list.getAdapter().getItemCount());
        // Rows.row finds the list row showing this ticket number, which is ticket 511 shown
        // zero-padded to six digits.
        View row = Rows.row(page, "卡券编号：000511");
        String shown = texts(row);
        assertTrue(shown, shown.contains("五常大米 5kg 提货券") && !shown.contains("【提货券】"));
        assertTrue(shown, shown.contains("预计产出: 2026-10-15") && shown.contains("生产区域: 黑龙江五常生态农场") && shown.contains("品类: 粮油米面"));
        // Drains the activities already started during setup, so the next started() is the one the
        // row click opens.
        while (started(main) != null) {
        }
        row.performClick();
        Intent next = started(main);
        assertEquals(TraceabilityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("goodsID", 0));
    }

    /** A ticket name too short to carry the 【提货券】 prefix is shown whole. */
    @Test
    public void traceTabShowsAShortTicketNameWhole() {
        // Replaces the getTraceList answer with one ticket, 511, named just 大米.
        server.register("getTraceList", params -> stubserver.StubServer.ok(stubserver.StubServer.GSON.fromJson(
                "{\"TraceStoryList\":[{\"TicketName\":\"大米\",\"TicketPic\":\"rice.jpg\",\"TicketID\":511,\"EndTime\":\"2026-10-15 00:00:00\",\"GoodsID\":1}]}",
                com.google.gson.JsonObject.class)));
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        waitFor("the ticket", () -> {
            TraceabilityYesFragment yes = Rows.fragment(main.getSupportFragmentManager(), TraceabilityYesFragment.class);
            return yes != null && yes.getView() != null && ((RecyclerView) yes.getView().findViewById(R.id.traceStory)).getAdapter() != null;
        });
        View page = Rows.fragment(main.getSupportFragmentManager(), TraceabilityYesFragment.class).getView();
        String shown = texts(Rows.row(page, "卡券编号：000511"));
        assertTrue(shown, shown.contains("大米"));
    }

    @Test
    public void detailShowsTheGoodsTraceAndLeadsOn() {
        login(1);
        TraceabilityDetailActivity detail = detail(1);
        String shown = texts(detail);
        // The header is the asked goods', though the reply also holds the eggs of the same farm.
        assertEquals("五常大米", ((android.widget.TextView) detail.findViewById(R.id.goodsName)).getText().toString());
        assertEquals("1", ((android.widget.TextView) detail.findViewById(R.id.goodsID)).getText().toString());
        assertTrue(shown, shown.contains("2026-10-15") && shown.contains("黑龙江五常生态农场"));
        // The gather time and the gatherer are shown on two lines, in that order.
        assertTrue(shown, shown.contains("采集时间:2025-06-01 08:30:00\n采集人：王师傅"));
        assertTrue(shown, shown.contains("哈尔滨质检节点") && !shown.contains("云尚仓储节点"));
        assertTrue(shown, shown.contains("插秧，亩均 1.2 万穴"));
        assertEquals("12", ((android.widget.TextView) detail.findViewById(R.id.vedioCount)).getText().toString());
        assertEquals("2", ((android.widget.TextView) detail.findViewById(R.id.liveVideoCount)).getText().toString());
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.silhouetteArea)).getAdapter().getItemCount());

        // Each entry is clicked in turn, and each started() or startedClass call takes the next
        // started activity, so each check sees only the click just made.
        detail.findViewById(R.id.qkl_console).performClick();
        assertEquals(BlockchainConsoleActivity.class.getName(), startedClass(detail));
        detail.findViewById(R.id.recordVideo).performClick();
        Intent record = started(detail);
        assertEquals(MoreVideoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(1, record.getIntExtra("goodsID", 0));
        detail.findViewById(R.id.liveVideo).performClick();
        assertEquals(VideoNowActivity.class.getName(), startedClass(detail));
        detail.findViewById(R.id.DNAInfo).performClick();
        assertEquals(DNATraceabilityActivity.class.getName(), startedClass(detail));
        // Member 1 ordered the rice (order 9001) and has not applied yet.
        detail.findViewById(R.id.DNAApply).performClick();
        Intent apply = started(detail);
        assertEquals(DNAApplyActivity.class.getName(), apply.getComponent().getClassName());
        // The order ID is passed to the form as a long extra.
        assertEquals(9001L, apply.getLongExtra("orderID", 0));
    }

    @Test
    public void detailWithoutDnaVideosEventsOrOrder() {
        login(1);
        // Goods 3 has no DNA, trace events, grow area, videos or order by member 1, so each entry
        // falls back to a hidden block or a dialog.
        TraceabilityDetailActivity detail = detail(3);
        assertTrue(texts(detail).contains("该商品不宜采集DNA"));
        assertEquals(View.GONE, detail.findViewById(R.id.traceability_events).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.growArea).getVisibility());
        detail.findViewById(R.id.recordVideo).performClick();
        assertTrue(dialogText().contains("暂无视频"));
        detail.findViewById(R.id.liveVideo).performClick();
        assertTrue(dialogText().contains("暂无视频"));
        detail.findViewById(R.id.DNAApply).performClick();
        assertTrue(dialogText().contains("下单成功后有疑问，再提交DNA检测申请!"));
    }

    @Test
    public void dnaApplyWhenLoggedOutOpensLogin() {
        // No member is logged in, so the DNA button leads to LoginActivity.
        TraceabilityDetailActivity detail = detail(1);
        detail.findViewById(R.id.DNAApply).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(detail));
    }

    @Test
    public void dnaApplyAlreadyUnderWayTellsItsStatus() {
        login(1);
        // Member 1 applied for the apples (status 2).
        TraceabilityDetailActivity detail = detail(2);
        // An application in this status shows an in-progress dialog rather than opening the form.
        detail.findViewById(R.id.DNAApply).performClick();
        assertTrue(dialogText(), dialogText().contains("您的DNA检测申请正在受理中,请耐心等待"));
    }
}
