/*
 * Checks that tapping a row of the growth timeline on TraceabilityDetailActivity starts
 * GrowthSilhouetteDetailsActivity. The intent carries the row's position and the goods ID, and
 * that intent is then used to open the record page.
 */
package com.example.devil.sdyzs.category;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.traceability.GrowthSilhouetteDetailsActivity;
import com.example.devil.sdyzs.traceability.TraceabilityDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A row of the growth timeline (CardSilhouetteItemAdapter) opens that growth record. */
public class GrowthSilhouetteTest extends AppTestCase {

    @Test
    public void timelineRowOpensItsRecord() {
        login(1);
        TraceabilityDetailActivity trace = Robolectric.buildActivity(TraceabilityDetailActivity.class,
                new Intent(context(), TraceabilityDetailActivity.class).putExtra("goodsID", 1)).setup().get();
        RecyclerView rows = trace.findViewById(R.id.silhouetteArea);
        // The timeline fills asynchronously, so the test waits until all three rows are laid out
        // before tapping.
        waitFor("growth timeline", () -> rows.getAdapter() != null && rows.getChildCount() == 3);
        // Newest first: 稻谷灌浆 (09-01), 抽穗扬花 (08-01), 秧苗返青 (06-05).
        rows.getChildAt(1).performClick();
        // The trace page may already have started other activities, so started intents are drained
        // until the details one appears.
        Intent next = started(trace);
        while (next != null && !GrowthSilhouetteDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = started(trace);
        }
        // The extra "i" is the tapped row's position, 1, counted in the timeline's newest-first
        // order.
        assertEquals(1, next.getIntExtra("i", -1));
        assertEquals(1, next.getIntExtra("goodsID", 0));

        // The same intent opens the record page, which then loads the record for that position.
        GrowthSilhouetteDetailsActivity record = Robolectric.buildActivity(GrowthSilhouetteDetailsActivity.class, next).setup().get();
        waitFor("growth record", () -> texts(record).contains("抽穗扬花"));
        String shown = texts(record);
        // The time is shown with spaces around each colon and a tab after the label.
        assertTrue(shown, shown.contains("时间：\t2025-08-01 10 : 00 : 00") && shown.contains("抽穗扬花"));
    }
}
