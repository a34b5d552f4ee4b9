/*
 * Tests the group-buy tab of MainActivity, which appears when grouponFlag 1 is stored in the
 * app_default preferences. openTab stores the flag, builds MainActivity, clicks the third tab and
 * waits for the goods grid to fill. A commander saved as JSON in the Regimental preferences is
 * what the tab shows in its commander row and passes to the chooser. The tests cover the
 * goods-list request parameters, sold-out and ended labels, the countdown, the way to the
 * group-buy checkout and the commander row reloading after a choice.
 */
package com.example.devil.sdyzs.groupbuying;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.category.GoodsDetailActivity;
import com.example.devil.sdyzs.category.GroupBuyActivity;
import com.example.devil.sdyzs.groupbuying.ui.RegimentalActivity;
import com.example.devil.sdyzs.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 社团 tab (GroupBuyingFragment in MainActivity, shown when GrouponFlag is 1). */
public class GroupBuyingFragmentTest extends AppTestCase {

    /**
     * Commander 13, in the JSON shape the tab reads back from the preferences.
     */
    static final String SAVED_COMMANDER = "{\"CommanderName\":\"赵敏\",\"Latitude\":39.983,\"Longitude\":116.316,"
            + "\"PicFace\":\"commander13.jpg\",\"CommanderID\":13,\"Address\":\"北京市海淀区中关村大街 27 号\",\"PhoneNum\":\"13700003333\"}";

    /**
     * commit writes synchronously, so the value is in place before the next activity is built.
     */
    static void saveCommander(String json) {
        context().getSharedPreferences("Regimental", Context.MODE_PRIVATE).edit().putString("regimentalBean", json).commit();
    }

    private MainActivity openTab() {
        // The flag must be stored before setup, as the tabs are laid out while the activity is
        // created.
        context().getSharedPreferences("app_default", Context.MODE_PRIVATE).edit().putInt("grouponFlag", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        waitFor("group-buy goods", () -> texts(main).contains("赣南脐橙"));
        return main;
    }

    @Test
    public void tabShowsGoodsCountdownAndSavedCommander() throws Exception {
        login(1);
        saveCommander(SAVED_COMMANDER);
        MainActivity main = openTab();
        String shown = texts(main);
        // The texts are joined with newlines in view order, so each check pins a whole run of
        // lines, such as a name followed by its price.
        assertTrue(shown.contains("团购\n赵敏\n"));
        assertTrue(shown.contains("赣南脐橙\n\uFFE529.9\n"));
        assertTrue(shown.contains("散养土鸡蛋\n\uFFE525.0\n商品已售罄\n"));
        assertTrue(shown.contains("东北小米\n\uFFE519.9\n活动已结束\n"));
        // The logged-in member is sent, not "0".
        assertEquals("1", server.calls("getGoodsList").get(0).get("MemberID"));
        assertEquals("3", server.calls("getGoodsList").get(0).get("GoodsType"));

        // The end time 2030-12-31 12:30:00 is 12:30 (HH), not 00:30.
        Matcher m = Pattern.compile("(\\d+)天(\\d+)时(\\d+)分(\\d+)秒").matcher(shown);
        assertTrue(shown, m.find());
        // Turns the shown countdown into seconds, e.g. 1天2时3分4秒 gives ((1 × 24 + 2) × 60 + 3) × 60
        // + 4 = 93784.
        long left = ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60
                + Long.parseLong(m.group(4));
        // Parsed with HH: read as a 12-hour hh, the end time would fall 12 hours (43200 s)
        // earlier, far outside the 30 s slack.
        long expected = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("2030-12-31 12:30:00").getTime()
                - System.currentTimeMillis()) / 1000;
        // The slack covers the time between the screen drawing the countdown and this line.
        assertTrue(left + " vs " + expected, Math.abs(left - expected) < 30);

        // Goods tap opens its detail, the same goods: 立即购买 leads to the group-buy checkout. The
        // commander row opens the chooser with the saved one.
        GridView grid = main.findViewById(R.id.group_grid);
        // The third cell is goods 5, whose detail must show the group price ￥29.90 rather than a
        // regular one.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        Intent detail = started(main);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("goodsID", 0));
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup().get();
        waitFor("group price", () -> ((TextView) goods.findViewById(R.id.price_Button)).getText().toString().equals("￥29.90"));
        goods.findViewById(R.id.purchase).performClick();
        assertEquals(GroupBuyActivity.class.getName(), started(goods).getComponent().getClassName());
        main.findViewById(R.id.group_user_rl).performClick();
        // The chooser is started for a result, so it is taken from the started-for-result queue,
        // carrying the saved commander's ID 13.
        ShadowActivity.IntentForResult choose = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RegimentalActivity.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals(13, choose.intent.getIntExtra("commanderID", 0));
    }

    @Test
    public void noCommanderUntilOneIsChosenThenRowReloads() {
        login(1);
        MainActivity main = openTab();
        TextView name = main.findViewById(R.id.group_name);
        // With nothing saved, the row shows the placeholder and the chooser gets commanderID -1.
        assertEquals("暂未选择团长", name.getText().toString());
        main.findViewById(R.id.group_user_rl).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(-1, choose.intent.getIntExtra("commanderID", 0));

        // RegimentalActivity saves the choice and answers 413.
        saveCommander(SAVED_COMMANDER);
        // Result code 413 makes the tab re-read the preferences; the name is checked right away
        // with no waiting.
        shadowOf(main).receiveResult(choose.intent, 413, new Intent());
        assertEquals("赵敏", name.getText().toString());
    }
}
