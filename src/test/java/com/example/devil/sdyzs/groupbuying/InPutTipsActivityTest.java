/*
 * Tests InPutTipsActivity, which sends the typed keyword to AMap Inputtips and lists the tips that
 * come back. The real query fails in this environment and its numeric code is toasted, so the
 * tests hand results straight to onGetInputtips with code 1000, the answer the screen lists.
 * Tapping a tip that has a point sets result 456 with latitude and longitude extras and finishes;
 * a tip without a point is ignored. A failed query leaves the rows already shown in place and
 * tappable.
 */
package com.example.devil.sdyzs.groupbuying;

import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.groupbuying.ui.InPutTipsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Place search by keyword (AMap Inputtips). */
public class InPutTipsActivityTest extends AppTestCase {

    @Test
    public void typingQueriesTipsAndATapAnswers456WithThePoint() {
        InPutTipsActivity activity = Robolectric.buildActivity(InPutTipsActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.input_edittext)).setText("中关村");
        // The AMap service can't be reached from here: the query comes back with an error code,
        // which the screen shows as it is.
        waitFor("the Inputtips answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the failure code as digits, so it must not be the 1000 of a listed
        // answer.
        assertNotEquals("1000", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d+"));

        // A successful answer, as the SDK hands it to the listener.
        Tip tip = new Tip();
        tip.setName("中关村广场");
        tip.setAddress("中关村大街 19 号");
        tip.setPostion(new LatLonPoint(39.9835, 116.3155));
        // Code 1000 makes the screen list the tips passed in.
        activity.onGetInputtips(Collections.singletonList(tip), 1000);
        ListView list = activity.findViewById(R.id.inputlist);
        waitFor("the tip", () -> texts(list).contains("中关村广场"));
        // A row shows the tip's name, then its address.
        assertEquals("中关村广场\n中关村大街 19 号\n", texts(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The tap answers with result code 456 and the tip's point, then finishes.
        assertEquals(456, shadowOf(activity).getResultCode());
        assertEquals(39.9835, shadowOf(activity).getResultIntent().getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(116.3155, shadowOf(activity).getResultIntent().getDoubleExtra("longitude", 0), 1e-9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTipWithoutPointIsIgnoredAndAFailedQueryKeepsTheRows() {
        InPutTipsActivity activity = Robolectric.buildActivity(InPutTipsActivity.class).setup().get();
        Tip keyword = new Tip();
        // A keyword suggestion: a name only, with no address and no point.
        keyword.setName("中关村");
        Tip place = new Tip();
        place.setName("中关村广场");
        place.setAddress("中关村大街 19 号");
        place.setPostion(new LatLonPoint(39.9835, 116.3155));
        activity.onGetInputtips(Arrays.asList(keyword, place), 1000);
        ListView list = activity.findViewById(R.id.inputlist);
        waitFor("the tips", () -> list.getChildCount() == 2);
        // A keyword suggestion has no point to answer with.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A tap on the pointless tip neither answers nor finishes.
        assertFalse(activity.isFinishing());

        // The next query fails (AMap can't be reached from here); the rows shown still answer.
        ((TextView) activity.findViewById(R.id.input_edittext)).setText("中关村广");
        waitFor("the failed answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // After the failed query the rows are unchanged: the keyword row with only its name, then
        // the place with its address.
        assertEquals("中关村\n中关村广场\n中关村大街 19 号\n", texts(list));
        // The second row still answers with its point, though the last query failed.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(456, shadowOf(activity).getResultCode());
        assertEquals(39.9835, shadowOf(activity).getResultIntent().getDoubleExtra("latitude", 0), 1e-9);
    }
}
