/*
 * Opens the search screen with a term, checks that the term is sent as GoodsName in the first
 * submitSearch call, then that matches are listed and open their goods, or that no match shows the
 * empty tips.
 */
package com.example.devil.sdyzs.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.category.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GoodsSearchItemSActivityTest extends AppTestCase {

    private GoodsSearchItemSActivity search(String term) {
        Intent intent = new Intent(context(), GoodsSearchItemSActivity.class).putExtra("searchValue", term);
        GoodsSearchItemSActivity activity = Robolectric.buildActivity(GoodsSearchItemSActivity.class, intent).setup().get();
        waitForCalls("submitSearch", 1);
        assertEquals(term, server.calls("submitSearch").get(0).get("GoodsName"));
        RecyclerView list = activity.findViewById(R.id.itemS);
        // Waits for either outcome, rows or the empty text, so the same helper serves both tests.
        waitFor("search result", () -> list.getChildCount() > 0 || texts(activity).contains("暂时没有数据"));
        return activity;
    }

    @Test
    public void matchesAreListedAndOpenTheGoods() {
        GoodsSearchItemSActivity activity = search("苹果");
        String shown = texts(activity);
        assertTrue(shown, shown.contains("烟台苹果") && shown.contains("红富士 10 斤装"));
        // Non-matching goods must be left out and the searching text gone once the result is
        // shown.
        assertFalse(shown, shown.contains("五常大米") || shown.contains("搜索中"));
        RecyclerView list = activity.findViewById(R.id.itemS);
        // Tapping the first row starts GoodsDetailActivity carrying goodsID 2.
        list.getChildAt(0).performClick();
        Intent next = started(activity);
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("goodsID", 0));
    }

    @Test
    public void noMatchShowsTheTips() {
        String shown = texts(search("榴莲"));
        assertTrue(shown, shown.contains("暂时没有数据") && shown.contains("搜索其他关键字试试"));
    }
}
