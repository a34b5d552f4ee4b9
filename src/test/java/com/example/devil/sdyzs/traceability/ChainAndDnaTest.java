/*
 * Covers three traceability screens against the test server: the blockchain console's totals and
 * node list, a goods item's DNA information page, and the DNA test application form. Each screen
 * loads its data asynchronously after setup, so tests wait for a field or a call count before
 * asserting. Replies answered with null leave the screens blank and raise no toast. The longest
 * test follows a member from the trace details to the application form and back, after which the
 * details refuse a second application.
 */
package com.example.devil.sdyzs.traceability;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The blockchain console, the DNA information and the DNA test application. */
public class ChainAndDnaTest extends AppTestCase {

    /**
     * Reads the current text of the TextView with the given ID in any activity.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void consoleShowsChainNumbersAndNodes() {
        BlockchainConsoleActivity console = Robolectric.buildActivity(BlockchainConsoleActivity.class).setup().get();
        ListView list = console.findViewById(R.id.listview);
        // The node list fills only after the chain reply arrives, so rows are awaited before the
        // header numbers are read.
        waitFor("chain nodes", () -> list.getAdapter().getCount() > 0);
        assertEquals("128", text(console, R.id.console_num));
        assertEquals("204861", text(console, R.id.console_height));
        assertEquals("3", text(console, R.id.console_dot));
        assertEquals(3, list.getAdapter().getCount());
        // getView with no recycled view builds row 2, the third node, without the ListView having
        // to lay it out.
        String last = texts(list.getAdapter().getView(2, null, list));
        assertTrue(last, last.contains("烟台果园节点") && last.contains("未同步"));
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("已同步"));
    }

    @Test
    public void consoleIgnoresANullReply() {
        // The server answers getBlockChain with null; the console should keep an empty list and
        // show no toast.
        answerNull("getBlockChain");
        BlockchainConsoleActivity console = Robolectric.buildActivity(BlockchainConsoleActivity.class).setup().get();
        waitForCalls("getBlockChain", 1);
        // Lets the handling of the reply finish before the empty state is checked.
        settle();
        assertEquals(0, ((ListView) console.findViewById(R.id.listview)).getAdapter().getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in member 1, opens the DNA page for the goods and returns once the goods name has been
     * filled in.
     */
    private DNATraceabilityActivity dnaInfo(int goodsID) {
        login(1);
        DNATraceabilityActivity info = Robolectric.buildActivity(DNATraceabilityActivity.class,
                new Intent(context(), DNATraceabilityActivity.class).putExtra("goodsID", goodsID)).setup().get();
        waitFor("goods info", () -> text(info, R.id.goodsName).length() > 0);
        return info;
    }

    @Test
    public void dnaInfoShowsGathererTimeAndGoods() {
        DNATraceabilityActivity info = dnaInfo(1);
        assertEquals("王师傅", text(info, R.id.name_DNA));
        // The expected time uses the same pattern in the test's default zone, so the check holds
        // in any time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1748737800000L), text(info, R.id.time_DNA));
        assertEquals("五常大米", text(info, R.id.goodsName));
        assertEquals("黑龙江五常生态农场", text(info, R.id.areaName));
    }

    @Test
    public void dnaInfoOfGoodsWithoutDna() {
        // The server answers the eggs' DNA pictures as an empty list.
        StubServer.find(server.data("goods").getAsJsonArray("traces"), "GoodsID", 3).add("DNAPicList", new JsonArray());
        DNATraceabilityActivity info = dnaInfo(3);
        assertEquals("该商品不宜采集DNA信息", text(info, R.id.tx1));
        assertEquals(View.GONE, info.findViewById(R.id.ly1).getVisibility());
        assertEquals("散养土鸡蛋", text(info, R.id.goodsName));
    }

    @Test
    public void dnaInfoIgnoresANullReply() {
        login(1);
        answerNull("getTraceInfo");
        DNATraceabilityActivity info = Robolectric.buildActivity(DNATraceabilityActivity.class,
                new Intent(context(), DNATraceabilityActivity.class).putExtra("goodsID", 1)).setup().get();
        waitForCalls("getTraceInfo", 1);
        settle();
        assertEquals("", text(info, R.id.goodsName));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the form for goods 1 with order 9001 as a long extra, which is later sent as OrderID
     * "9001".
     */
    private DNAApplyActivity dnaApply() {
        login(1);
        return Robolectric.buildActivity(DNAApplyActivity.class, new Intent(context(), DNAApplyActivity.class)
                .putExtra("goodsID", 1).putExtra("orderID", 9001L)).setup().get();
    }

    /**
     * Fills every field with valid values, including an eleven-digit phone number.
     */
    private static void fillIn(DNAApplyActivity apply) {
        ((TextView) apply.findViewById(R.id.applyName)).setText("张三");
        ((TextView) apply.findViewById(R.id.phoneNum)).setText("13800001234");
        ((TextView) apply.findViewById(R.id.reason)).setText("想确认是不是五常稻花香");
        ((TextView) apply.findViewById(R.id.remark)).setText("周末联系");
    }

    @Test
    public void dnaApplyChecksTheFormThenSubmitsAndTheDetailTellsItIsSubmitted() {
        login(1);
        // The member asks for the test from the rice's trace details, and comes back to them.
        ActivityController<TraceabilityDetailActivity> back = Robolectric.buildActivity(TraceabilityDetailActivity.class,
                new Intent(context(), TraceabilityDetailActivity.class).putExtra("goodsID", 1)).setup();
        TraceabilityDetailActivity detail = back.get();
        waitFor("trace info", () -> text(detail, R.id.goodsName).length() > 0);
        settle();
        detail.findViewById(R.id.DNAApply).performClick();
        // The form is built from the intent the details started, so it carries the details' goods
        // and order IDs.
        Intent asked = started(detail);
        // The details are paused and stopped as if covered by the form, so restarting them later
        // makes them reload.
        back.pause().stop();
        DNAApplyActivity apply = Robolectric.buildActivity(DNAApplyActivity.class, asked).setup().get();
        waitFor("goods info", () -> text(apply, R.id.goodsName).length() > 0);
        assertEquals("五常大米", text(apply, R.id.goodsName));
        assertEquals("2026-10-15", text(apply, R.id.endTime));

        // Only the last failing check is told.
        apply.findViewById(R.id.commit).performClick();
        assertEquals("请检查备注是否填写!", ShadowToast.getTextOfLatestToast());
        fillIn(apply);
        ((TextView) apply.findViewById(R.id.phoneNum)).setText("1380000123");
        apply.findViewById(R.id.commit).performClick();
        assertEquals("请检查手机号格式是否准确!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("submitDnaInfo").size());

        ((TextView) apply.findViewById(R.id.phoneNum)).setText("13800001234");
        apply.findViewById(R.id.commit).performClick();
        waitForCalls("submitDnaInfo", 1);
        Map<String, String> sent = server.calls("submitDnaInfo").get(0);
        // The order ID reached the form through the details' intent and is sent as text.
        assertEquals("9001", sent.get("OrderID"));
        assertEquals("张三", sent.get("ApplyName"));
        waitFor("the reply", apply::isFinishing);
        assertEquals("DNA检测申请提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());

        // After the restart the details ask for the trace info again; 4 is the running total of
        // getTraceInfo calls across both screens.
        back.restart().start().resume();
        waitForCalls("getTraceInfo", 4);
        settle();
        detail.findViewById(R.id.DNAApply).performClick();
        // Now that the application is stored, the button opens no screen and shows a dialog
        // instead.
        assertNull(started(detail));
        String dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("您的DNA检测申请已提交,请不要重复提交"));
    }

    @Test
    public void dnaApplyOfGoodsWithoutEndTime() {
        // Removes EndTime from the rice's trace data, so the form gets no end time and leaves that
        // field empty.
        StubServer.find(server.data("goods").getAsJsonArray("traces"), "GoodsID", 1).remove("EndTime");
        DNAApplyActivity apply = dnaApply();
        waitFor("goods info", () -> text(apply, R.id.goodsName).length() > 0);
        assertEquals("", text(apply, R.id.endTime));
    }

    @Test
    public void dnaApplyIgnoresNullReplies() {
        // Both the goods reply and the submit reply are null; the form still finishes after
        // submitting, with no toast either way.
        answerNull("getTraceInfo");
        answerNull("submitDnaInfo");
        DNAApplyActivity apply = dnaApply();
        waitForCalls("getTraceInfo", 1);
        settle();
        assertEquals("", text(apply, R.id.goodsName));
        assertNull(ShadowToast.getTextOfLatestToast());
        fillIn(apply);
        apply.findViewById(R.id.commit).performClick();
        waitFor("the reply", apply::isFinishing);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
