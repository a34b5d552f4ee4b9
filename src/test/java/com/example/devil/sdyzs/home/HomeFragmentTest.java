/*
 * Checks the home page inside MainActivity against the stub server: the data it shows, the screen
 * each entry starts, the notice line after a refresh, freezer-code scans and null replies. home
 * stores two flags in the app_default preferences before building the activity, waits for the
 * notice line and more than one banner page, and drains the intents started during creation, so
 * each later tap is read alone. Scans go out through EventBus as sticky events, which the @After
 * method clears.
 */
package com.example.devil.sdyzs.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.MessageWrap;
import com.example.devil.sdyzs.category.GoodsDetailActivity;
import com.example.devil.sdyzs.home.allcards.GetCardActivity;
import com.example.devil.sdyzs.mine.LoginActivity;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestCase {

    @After
    public void forgetScans() {
        // EventBus.getDefault is one process-wide instance and sticky events stay until removed,
        // so a scan's message would otherwise still be there in the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private MainActivity home() {
        // commit writes synchronously, so the flags are stored before the activity is created
        // below.
        context().getSharedPreferences("app_default", Context.MODE_PRIVATE).edit()
                .putInt("freezerFlag", 1).putInt("grouponFlag", 0).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner's first child holds its pages; more than one page means the banner data has
        // arrived.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor("home data and banner", () -> text(main, R.id.content).length() > 0 && pages.getChildCount() > 1);
        // started is called until it returns null, so open later sees only the intent its own tap
        // started.
        while (started(main) != null) {
            // forget what started with the screen
        }
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the screen it started. */
    private static Intent open(MainActivity main, View view) {
        view.performClick();
        return started(main);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void memberSeesHomeDataAndEachEntryOpensItsScreen() {
        login(1);
        MainActivity main = home();
        // Member 1 gets the counts, six card rows and the shopping entry, with the freezer QR area
        // hidden.
        assertEquals("2", text(main, R.id.tv_coupon));
        assertEquals("4", text(main, R.id.tv_delivery));
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.re_card)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.shopping).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.qr_code_rl).getVisibility());

        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The banner page at index 1 opens the goods with id 2.
        Intent banner = open(main, pages.getChildAt(1));
        assertEquals(GoodsDetailActivity.class.getName(), screen(banner));
        assertEquals(2, banner.getIntExtra("goodsID", 0));

        ((EditText) main.findViewById(R.id.searchValue)).setText("苹果");
        Intent search = open(main, main.findViewById(R.id.searchCommit));
        assertEquals(GoodsSearchItemSActivity.class.getName(), screen(search));
        assertEquals("苹果", search.getStringExtra("searchValue"));

        assertEquals(InformActivity.class.getName(), screen(open(main, main.findViewById(R.id.content))));
        assertEquals(GetCardActivity.class.getName(), screen(open(main, main.findViewById(R.id.useImmediately))));
        assertEquals(GetCardActivity.class.getName(), screen(open(main, main.findViewById(R.id.layout_task))));
        Intent gather = open(main, main.findViewById(R.id.layout_gather));
        assertEquals(CardActivity.class.getName(), screen(gather));
        assertEquals(1, gather.getIntExtra("type", 0));
        assertEquals(2, open(main, main.findViewById(R.id.layout_dna)).getIntExtra("type", 0));
        Intent shopping = open(main, main.findViewById(R.id.shopping));
        assertEquals(ShoppingCartActivity.class.getName(), screen(shopping));
        assertEquals("100000001", shopping.getStringExtra("DeviceID"));
        RecyclerView cards = main.findViewById(R.id.re_card);
        waitFor("card row", () -> cards.getChildCount() > 0);
        Intent card = open(main, cards.getChildAt(0));
        assertEquals(MainActivity.class.getName(), screen(card));
        // A card row restarts MainActivity with exactly the new-task and clear-task flags;
        // comparing getFlags for equality rules out any other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, card.getFlags());

        // layout_count starts no screen; it switches the tab host to tab 3.
        main.findViewById(R.id.layout_count).performClick();
        FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        waitFor("tab 3", () -> host.getCurrentTab() == 3);
        assertEquals(3, host.getCurrentTab());
    }

    @Test
    public void loggedOutEntriesOpenLogin() {
        // Without login, newCard and shopping are hidden and each listed entry, the scan button
        // included, opens LoginActivity.
        MainActivity main = home();
        assertEquals(View.GONE, main.findViewById(R.id.newCard).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.shopping).getVisibility());
        for (int id : new int[]{R.id.useImmediately, R.id.layout_task, R.id.layout_gather, R.id.layout_dna, R.id.image_open}) {
            assertEquals(LoginActivity.class.getName(), screen(open(main, main.findViewById(id))));
        }
    }

    @Test
    public void refreshBringsBackATappableNoticeLine() {
        login(1);
        // The notices are taken out and kept, replaced by an empty array for the first load, then
        // put back before the pull-to-refresh.
        JsonArray notices = server.data("home").remove("notices").getAsJsonArray();
        server.data("home").add("notices", new JsonArray());
        MainActivity main = home();
        TextView line = main.findViewById(R.id.content);
        // With no notices the line reads 暂无消息 and is not clickable; the refreshed notice makes it
        // clickable again.
        assertEquals("暂无消息", line.getText().toString());
        assertFalse(line.isClickable());

        server.data("home").add("notices", notices);
        ((SmartRefreshLayout) main.findViewById(R.id.smartrefresh)).autoRefresh();
        waitFor("notice line", () -> !line.getText().toString().equals("暂无消息"));
        assertEquals("年货节开始啦，全场提货券满百包邮", line.getText().toString());
        assertTrue(line.isClickable());
    }

    @Test
    public void scanOfAFreezerCodeGoesOnAsStickyMessage() {
        login(2);
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.qr_code_rl).getVisibility());
        // Member 2 sees the freezer QR area; a code of this DeviceID and Body form is posted
        // unchanged as the sticky MessageWrap.
        String code = "DeviceID=100000001&Body=door-1";
        scan(main, code);
        assertEquals(code, EventBus.getDefault().getStickyEvent(MessageWrap.class).message);

        // Sticky events are cleared between scans, so the null below can only come from the
        // second, rejected code.
        EventBus.getDefault().removeAllStickyEvents();
        scan(main, "https://example.com/not-a-freezer");
        assertEquals("扫码失败，二维码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(null, EventBus.getDefault().getStickyEvent(MessageWrap.class));
    }

    /** Taps the scan button and runs the scanner, which reads the code, and hands its result back. */
    private static void scan(MainActivity main, String code) {
        main.findViewById(R.id.image_open).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), screen(request.intent));
        // The scanner is built from a copy of the request with CaptureActivity.STUB_CODE set to
        // the code, and its result code and intent are handed back to main as the answer to that
        // request.
        Intent camera = new Intent(request.intent).putExtra(CaptureActivity.STUB_CODE, code);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, camera).setup().get();
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // idleAwhile lets main handle the result before the caller checks EventBus or the toast.
        idleAwhile();
    }

    @Test
    public void nullRepliesLeaveTheHomeAsItWas() {
        login(1);
        answerNull("getHomePageData");
        answerNull("getHomeBanner");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForCalls("getHomePageData", 1);
        waitForCalls("getHomeBanner", 1);
        // With both replies null, settle runs before the check and the coupon count and notice
        // line stay empty.
        settle();
        assertEquals("", text(main, R.id.tv_coupon));
        assertEquals("", text(main, R.id.content));
    }
}
