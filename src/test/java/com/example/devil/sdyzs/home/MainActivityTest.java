/*
 * Checks the main screen's bottom tabs. The stored grouponFlag decides whether the 社团 tab is added
 * as a sixth tab. The card tab needs a login before it can open. Goods links with bad data leave
 * the screen as a plain start would. Each test writes the flag before building the activity, so
 * setup reads the value the test chose.
 */
package com.example.devil.sdyzs.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.mine.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class MainActivityTest extends AppTestCase {

    /**
     * commit writes the preference synchronously, so the activity built on the next line already
     * reads the new flag.
     */
    private static void grouponFlag(int flag) {
        context().getSharedPreferences("app_default", Context.MODE_PRIVATE).edit().putInt("grouponFlag", flag).commit();
    }

    /**
     * Joins each tab's trimmed R.id.tvTab label with one space; five tabs give "首页 品类 卡券 溯源 我的",
     * and the last trim drops the trailing space.
     */
    private static String tabTexts(MainActivity main) {
        TabWidget tabs = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tvTab)).getText().toString().trim()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void fiveTabsWithoutGroupBuying() {
        grouponFlag(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页 品类 卡券 溯源 我的", tabTexts(main));
    }

    @Test
    public void sixTabsWhenGrouponFlagIsOne() {
        grouponFlag(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页 品类 社团 卡券 溯源 我的", tabTexts(main));
    }

    @Test
    public void loggedOutCardTabOpensLogin() {
        grouponFlag(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // With grouponFlag 0, tab index 2 is the 卡券 tab.
        host.getTabWidget().getChildTabViewAt(2).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda may only
        // capture effectively final locals.
        waitFor("login screen", () -> (next[0] = started(main)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The tap must not switch tabs when logged out: the host stays on tab 0.
        assertEquals(0, host.getCurrentTab());
    }

    @Test
    public void loggedInCardTabStays() {
        grouponFlag(0);
        login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        host.getTabWidget().getChildTabViewAt(2).performClick();
        // Lets queued work run, so a late start of the login screen would be caught by the loop
        // below.
        idleAwhile();
        assertEquals(2, host.getCurrentTab());
        // Drains every intent the activity started and checks that none is the login screen.
        for (Intent next = started(main); next != null; next = started(main)) {
            assertNotEquals(LoginActivity.class.getName(), String.valueOf(next.getComponent()));
        }
    }

    @Test
    public void malformedGoodsLinkOpensTheAppAsWithoutALink() {
        grouponFlag(0);
        // None of these links carries a goodsid the app can use. Each one must give the same five
        // tabs as a start with no link and must open no further screen.
        for (String link : new String[]{"sdyzs://goods", "sdyzs://goods?goodsid=12", "sdyzs://goods?goodsid=abc:1"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
            assertEquals("首页 品类 卡券 溯源 我的", tabTexts(main));
            // screenStarted skips intents that have no component, so permission requests do not
            // count as a screen.
            assertEquals(null, HomeViews.screenStarted(main));
        }
    }
}
