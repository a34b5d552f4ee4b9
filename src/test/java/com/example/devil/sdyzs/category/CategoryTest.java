/*
 * Robolectric tests of the category tab and category pages against the local test server's data.
 * Opening MainActivity's second tab lists classify cards with member 1's ticket counts. A card
 * opens CategoryDetailActivity with its classify ID, and a goods row there opens
 * GoodsDetailActivity. Another test makes getClassifyList answer null and checks that both screens
 * stay empty. A third opens a category without goods and checks that the empty-state label shows.
 */
package com.example.devil.sdyzs.category;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The category tab's cards, and a category's tickets and goods. */
public class CategoryTest extends AppTestCase {

    @Test
    public void categoryTabShowsCardsAndOpensDetail() {
        login(1);
        // Stores grouponFlag 0 in app_default before the activity is built, so MainActivity starts
        // with that value.
        context().getSharedPreferences("app_default", Context.MODE_PRIVATE).edit().putInt("grouponFlag", 0).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        // Waits on text from the reply rather than on the call count, so the cards are on screen
        // before they are read.
        waitFor("category cards", () -> texts(main).contains("粮油米面"));
        String shown = texts(main);
        // Member 1's usable tickets: two of grain goods, three of fruit, one of eggs (one more expired).
        assertTrue(shown, shown.contains("粮油米面\n拥有2张卡券") && shown.contains("拥有3张卡券") && shown.contains("东北黑土地的好粮"));
        assertTrue(shown, shown.contains("山货特产") && shown.contains("拥有0张卡券"));

        GridView grid = main.findViewById(R.id.category_card_list);
        // Child 1 is the second card, whose classify ID must be 2 as asserted below.
        grid.getChildAt(1).findViewById(R.id.cardView).performClick();
        // The click records the started intent at once, so it can be read without waiting.
        Intent next = started(main);
        assertEquals(CategoryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("goodsClassifyID", 0));

        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, next).setup().get();
        waitFor("category goods", () -> texts(detail).contains("赣南脐橙"));
        String page = texts(detail);
        assertTrue(page, page.contains("新鲜水果") && page.contains("满 50 减 10 优惠券") && page.contains("全场通用 满 100 减 5")
                && page.contains("有效期至: 2027-03-31") && page.contains("烟台苹果") && page.contains("赣南脐橙"));
        // The empty-goods label stays hidden because this category has goods.
        assertEquals(View.GONE, detail.findViewById(R.id.textview).getVisibility());

        RecyclerView goods = detail.findViewById(R.id.SelectedArea);
        // The first goods row, whose goodsID must be 2 as asserted below.
        goods.getChildAt(0).performClick();
        Intent open = started(detail);
        assertEquals(GoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("goodsID", 0));
    }

    /** Null replies (the stand-in answers "null") leave the category tab and page empty. */
    @Test
    public void nullClassifyRepliesAreIgnored() {
        // Registered before the activity starts, so the very first request already gets null.
        answerNull("getClassifyList");
        login(1);
        context().getSharedPreferences("app_default", Context.MODE_PRIVATE).edit().putInt("grouponFlag", 0).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        waitForCalls("getClassifyList", 1);
        // settle ensures the null reply has been handled, so an empty grid here is not just a
        // reply still in flight.
        settle();
        assertEquals(0, ((GridView) main.findViewById(R.id.category_card_list)).getChildCount());

        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class,
                new Intent(context(), CategoryDetailActivity.class).putExtra("goodsClassifyID", 2)).setup().get();
        // The detail page sends its own getClassifyList request, the second one in this test.
        waitForCalls("getClassifyList", 2);
        settle();
        // An empty title shows that nothing from the null reply was applied to the page.
        assertEquals("", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void categoryWithoutGoodsShowsEmptyText() {
        login(1);
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class,
                new Intent(context(), CategoryDetailActivity.class).putExtra("goodsClassifyID", 4)).setup().get();
        // Waiting for category 4's title ensures its reply has been applied before the empty
        // label's visibility is checked.
        waitFor("category title", () -> texts(detail).contains("山货特产"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.textview).getVisibility());
        assertTrue(texts(detail).contains("山货特产"));
    }
}
