/*
 * Opens the points screen for a logged-in member and reads the points TextView once it has text.
 * Member 1 gets a number from the stub server; member 9 gets the no-points message.
 */
package com.example.devil.sdyzs.wxapi;

import android.widget.TextView;

import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.s50.IntegralNum;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The points screen (s50.IntegralNum, opened from the mine tab). */
public class IntegralNumTest extends AppTestCase {

    private String points() {
        // Each call builds a fresh activity, so login must happen before points() is called.
        IntegralNum screen = Robolectric.buildActivity(IntegralNum.class).setup().get();
        TextView points = screen.findViewById(R.id.userpoint);
        // The value arrives asynchronously, so the helper waits until the TextView is non-empty
        // before reading it.
        waitFor("the points", () -> points.length() > 0);
        return points.getText().toString();
    }

    @Test
    public void showsTheMembersPoints() {
        login(1);
        assertEquals("1280", points());
    }

    @Test
    public void unknownMemberHasNoPoints() {
        login(9);
        assertEquals("暂无积分信息", points());
    }
}
