/*
 * Drives the two video screens under Robolectric against the stub server from AppTestCase. Each
 * test checks that a list fills from the server and that choosing an item loads its URL into the
 * JzvdStd player. The recorded-video test waits for the first PageFragment grid to fill, then
 * checks the page tabs, the page request and a tap on a cell. The live-video test logs in first,
 * then checks that the first stream plays without a tap and that tapping another row switches the
 * player.
 */
package com.example.devil.sdyzs.traceability;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.goods.Rows;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Recorded videos (MoreVideoActivity with its PageFragment pages), live videos (VideoNowActivity). */
public class VideoTest extends AppTestCase {

    @Test
    public void recordedVideosInPagesAndATapPlaysOne() {
        MoreVideoActivity more = Robolectric.buildActivity(MoreVideoActivity.class,
                new Intent(context(), MoreVideoActivity.class).putExtra("goodsID", 1)).setup().get();
        // The fragment and its adapter only appear after the server replies, so the test polls
        // until the grid exists and has at least one cell before reading anything.
        waitFor("first page", () -> {
            PageFragment page = Rows.fragment(more.getSupportFragmentManager(), PageFragment.class);
            return page != null && page.findViewById(R.id.page_grid) != null
                    && ((GridView) page.findViewById(R.id.page_grid)).getAdapter().getCount() > 0;
        });
        String tabs = texts(more.findViewById(R.id.indicator));
        // Tabs "1-10" and "11-12" mean the server reports twelve recorded videos, split into pages
        // of ten, so the first page holds exactly 10 cells.
        assertTrue(tabs, tabs.contains("1-10") && tabs.contains("11-12"));
        GridView grid = (GridView) Rows.fragment(more.getSupportFragmentManager(), PageFragment.class).findViewById(R.id.page_grid);
        assertEquals(10, grid.getAdapter().getCount());
        // get(1) is the second recorded getRecordVideoList call, and it must ask for page number
        // 1.
        assertEquals("1", server.calls("getRecordVideoList").get(1).get("PageNum"));

        // The cell is built straight from the adapter, so its recording time can be read without
        // laying out the grid; the same view is then handed to performItemClick for position 2.
        View cell = grid.getAdapter().getView(2, null, grid);
        assertTrue(texts(cell).contains("2025-06-03 08:00:00"));
        grid.performItemClick(cell, 2, 2);
        JzvdStd player = more.findViewById(R.id.jz_video);
        assertEquals(server.baseUrl() + "download/rice-03.mp4", player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void liveVideosListedAndATapPlaysOne() {
        login(1);
        VideoNowActivity now = Robolectric.buildActivity(VideoNowActivity.class,
                new Intent(context(), VideoNowActivity.class).putExtra("goodsID", 1)).setup().get();
        View list = now.findViewById(R.id.video_list);
        waitFor("live videos", () -> ((RecyclerView) list).getAdapter().getItemCount() > 0);
        // The player already holds the first live stream before any row is tapped.
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());
        JzvdStd player = now.findViewById(R.id.jz_video);
        assertEquals(server.baseUrl() + "download/live-rice-east.m3u8", player.jzDataSource.getCurrentUrl().toString());
        // A camera without a place is labelled by its serial number.
        View second = Rows.row(list, "CAM-0102");
        assertNotNull(second);
        // Tapping the row of the second camera replaces the player's source with that camera's
        // stream.
        second.performClick();
        assertEquals(server.baseUrl() + "download/live-rice-barn.m3u8", player.jzDataSource.getCurrentUrl().toString());
    }
}
