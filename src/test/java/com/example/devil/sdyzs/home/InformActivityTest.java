/*
 * Checks that the notice screen lists each notice's text together with its time, read from the
 * server's home data once the screen has loaded it.
 */
package com.example.devil.sdyzs.home;

import com.example.devil.sdyzs.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class InformActivityTest extends AppTestCase {

    @Test
    public void listsTheNotices() {
        InformActivity activity = Robolectric.buildActivity(InformActivity.class).setup().get();
        // The notices arrive after a server reply, so the test waits for one notice's text before
        // asserting on the whole screen.
        waitFor("notices", () -> texts(activity).contains("年货节开始啦"));
        String shown = texts(activity);
        assertTrue(shown, shown.contains("年货节开始啦，全场提货券满百包邮\n2026-12-10 09:00:00"));
        assertTrue(shown, shown.contains("新用户注册即送优惠券一张\n2026-12-01 09:00:00"));
    }
}
