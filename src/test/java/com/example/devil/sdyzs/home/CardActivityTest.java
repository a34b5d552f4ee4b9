/*
 * Opens the ticket screen with type 1 as a logged-in member and checks its title and three tabs;
 * tapping the 已过期 tab moves the pager to page 2.
 */
package com.example.devil.sdyzs.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.example.devil.sdyzs.home.HomeViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CardActivityTest extends AppTestCase {

    private CardActivity open(int type) {
        Intent intent = new Intent(context(), CardActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(CardActivity.class, intent).setup().get();
    }

    @Test
    public void threePagesEachLoadTheirTickets() {
        login(1);
        CardActivity activity = open(1);
        assertEquals("提取", ((TextView) activity.findViewById(R.id.tv_home)).getText().toString());
        String tabs = texts(activity.findViewById(R.id.pagerslidingtabstrip));
        assertEquals("未使用\n已使用\n已过期\n", tabs);
        tap(activity.findViewById(R.id.pagerslidingtabstrip), "已过期");
        // Three getTicketList calls are awaited, one per page, and each must carry MemberID 1 from
        // login(1).
        waitForCalls("getTicketList", 3);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(server.calls("getTicketList").stream().allMatch(call -> "1".equals(call.get("MemberID"))));
    }

}
