/*
 * Logs member 1 in, then steps the splash through accepting the agreement and waiting for the
 * update reply before tapping start. The intent the splash starts is used to build MainActivity,
 * whose home tab is checked once its goods have loaded. The checks cover the member count split
 * into four digit boxes, the first notice, and the goods shown on the home page.
 */
package com.example.devil.sdyzs.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start, as the README's start command runs it: SplashActivity, the agreement accepted,
 * MainActivity's home tab showing the stand-in server's data, printed.
 */
public class StartTest extends AppTestCase {

    @Test
    public void splashLeadsToHomeTabWithServerData() {
        login(1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement frame shows because nothing has stored its acceptance yet.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.frametext).getVisibility());
        splash.findViewById(R.id.confirmin).performClick();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_button).getVisibility());
        // The wait takes the start button becoming clickable as the sign that the update reply has
        // been handled.
        waitFor("checkUpdate reply", () -> splash.findViewById(R.id.splash_button).isClickable());
        splash.findViewById(R.id.splash_button).performClick();
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building MainActivity from the splash's own intent carries over whatever that intent
        // holds.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        // The goods load after a reply, and 烟台苹果 marks the home list as drawn.
        waitFor("home goods", () -> texts(main).contains("烟台苹果"));
        String shown = texts(main);
        System.out.println("---- MainActivity, home tab ----\n" + shown + "--------------------------------");

        // Two members in the data: the count shows 0002, one digit a box.
        assertEquals("0002", text(main, R.id.tv_qian) + text(main, R.id.tv_bai) + text(main, R.id.tv_shi) + text(main, R.id.tv_ge));
        // The notice bar shows the first notice's text, without its time.
        assertEquals("年货节开始啦，全场提货券满百包邮", text(main, R.id.content));
        assertTrue(shown.contains("五常大米"));
        // Not on the home page (HomePageFlag 0).
        assertTrue(!shown.contains("散养土鸡蛋"));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
