/*
 * Drives the commander-choice screen and its place picker under Robolectric against the stub
 * server, feeding in by hand what the AMap SDK would deliver: location fixes through
 * onLocationChanged, POI results through onPoiSearched and permission answers through
 * onRequestPermissionsResult. The list is checked as the joined text of its rows, so order and
 * hidden rows show up as substrings. Every screen goes through start, which records its
 * controller, and the @After method winds each one down so its location client is stopped before
 * the next test runs.
 */
package com.example.devil.sdyzs.groupbuying;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.groupbuying.ui.RegimentalActivity;
import com.example.devil.sdyzs.groupbuying.ui.SelectLocationActivity;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RegimentalActivity: commander choice by location, and its SelectLocationActivity. */
public class RegimentalActivityTest extends AppTestCase {

    /**
     * Every controller that start has built in this test, in build order; JUnit makes a fresh
     * instance per test, so the list never carries screens across tests.
     */
    private final ArrayList<ActivityController<?>> controllers = new ArrayList<>();

    /** Ends the screens, so their AMap location clients stop before the next test. */
    @After
    public void destroy() {
        for (ActivityController<?> controller : controllers) {
            // setup leaves each screen resumed, so it is taken through pause and stop before
            // destroy, in lifecycle order.
            controller.pause().stop().destroy();
        }
    }

    /**
     * With located true the fine-location permission is granted before setup, so the screen
     * already holds it when created; with false nothing is granted and the screen asks for it,
     * which the permission test relies on.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent, boolean located) {
        if (located) {
            shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Opens the screen for the given commanderID with permission granted, hands it one fix, and
     * returns once a row containing 自提点 is shown, that is once the commander list has loaded and
     * been drawn.
     */
    private RegimentalActivity located(int commanderID, double lat, double lng) {
        RegimentalActivity activity = start(RegimentalActivity.class,
                new Intent(context(), RegimentalActivity.class).putExtra("commanderID", commanderID), true);
        // The fix, as the AMap location client delivers it.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAddress("北京市东城区王府井大街 1 号");
        activity.onLocationChanged(fix);
        waitFor("commanders", () -> rows(activity).contains("自提点"));
        return activity;
    }

    private static String rows(Activity activity) {
        return texts(activity.findViewById(R.id.regiment_listView));
    }

    @Test
    public void nearestFirstAndChoosingOneSavesItAndAnswers413() {
        login(1);
        RegimentalActivity activity = located(-1, 39.9151, 116.4108);
        assertEquals("北京市东城区王府井大街 1 号", ((TextView) activity.findViewById(R.id.regiment_address)).getText().toString());
        String rows = rows(activity);
        // Sorted by distance from the fix; the closed point (Status 0) is not listed.
        assertTrue(rows, rows.startsWith("王府井自提点\n北京市东城区王府井大街 88 号\n20m\n选择\n朝阳门自提点\n"));
        assertTrue(rows.indexOf("朝阳门自提点") < rows.indexOf("中关村自提点"));
        assertTrue(!rows.contains("西单自提点"));
        assertEquals("1", server.calls("getCommanderList").get(0).get("MemberID"));

        ListView list = activity.findViewById(R.id.regiment_listView);
        // Row 1 is the second-nearest point; its confirm dialog gives the distance as 2km, and
        // only pressing sure saves the choice and closes the screen.
        list.getChildAt(1).findViewById(R.id.regiment_item_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您选择的团长距离您2km", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        // The choice is stored as JSON under regimentalBean in the Regimental preferences; the
        // empty default makes a missing save fail the contains check with an empty message.
        String saved = context().getSharedPreferences("Regimental", Context.MODE_PRIVATE).getString("regimentalBean", "");
        assertTrue(saved, saved.contains("\"CommanderName\":\"陈刚\"") && saved.contains("\"CommanderID\":12"));
        assertEquals(413, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing() && shadowOf(activity).getResultIntent() != null);
    }

    @Test
    public void savedCommanderOnTopAndMarked() {
        login(1);
        // A commander is saved before the screen opens and commanderID 13 is passed; the matching
        // row comes first with its check image in place of the select button.
        GroupBuyingFragmentTest.saveCommander(GroupBuyingFragmentTest.SAVED_COMMANDER);
        RegimentalActivity activity = located(13, 39.9151, 116.4108);
        assertTrue(rows(activity).startsWith("中关村自提点\n"));
        View top = ((ListView) activity.findViewById(R.id.regiment_listView)).getChildAt(0);
        assertEquals(View.VISIBLE, top.findViewById(R.id.regiment_item_select_image).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.regiment_item_select).getVisibility());
    }

    @Test
    public void withoutFixListIsMeasuredFromZeroZero() {
        login(1);
        RegimentalActivity activity = start(RegimentalActivity.class, new Intent(), true);
        // Here the served AMap location client brings no fix: after a while it reports a failed one
        // (0,0, no address), and the screen loads and sorts the list from there all the same.
        long end = System.currentTimeMillis() + 45000;
        // Idles in steps for up to 45 seconds, as the failed report only comes after a delay; the
        // loop ends at the first getCommanderList call, and waitFor then covers drawing the rows.
        while (server.calls("getCommanderList").isEmpty() && System.currentTimeMillis() < end) {
            idleAwhile();
        }
        waitFor("commanders", () -> rows(activity).contains("自提点"));
        assertEquals("", ((TextView) activity.findViewById(R.id.regiment_address)).getText().toString());
        // The address stays empty and the first row's distance is 122 followed by two digits in
        // km, measured from (0,0); (?s) lets .* run across the row's line breaks.
        assertTrue(rows(activity), rows(activity).matches("(?s)中关村自提点\n.*\n122\\d\\dkm\n.*"));
    }

    @Test
    public void deniedOrInterruptedPermissionShowsTheTip() {
        RegimentalActivity activity = start(RegimentalActivity.class, new Intent(), false);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("位置信息将用于推荐附近的团长和确认收货地址,\n请前往设置中心授权允许定位", texts(activity.findViewById(R.id.regiment_tip)).trim());
        assertEquals(View.GONE, activity.findViewById(R.id.regiment_listView).getVisibility());
        // An interrupted request (empty arrays) is a denial too.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.regiment_tip).getVisibility());
    }

    @Test
    public void emptyReplyClearsTheList() {
        login(1);
        RegimentalActivity activity = located(-1, 39.9151, 116.4108);
        // Every stub commander is set to Status 0 after the first load, so the refresh below gets
        // no listed commander back.
        for (JsonElement e : server.data("group").getAsJsonArray("commanders")) {
            e.getAsJsonObject().addProperty("Status", 0);
        }
        ListView list = activity.findViewById(R.id.regiment_listView);
        ((SmartRefreshLayout) activity.findViewById(R.id.smartrefresh)).autoRefresh();
        View tip = activity.findViewById(R.id.regiment_tip);
        // Waits for the tip and the emptied list together, so neither state is read before the
        // refresh reply is handled.
        waitFor("the empty notice", () -> tip.getVisibility() == View.VISIBLE && list.getChildCount() == 0);
        // An empty reply leaves no rows and says so.
        assertEquals(0, list.getChildCount());
        assertEquals("当前位置暂无团长", ((TextView) activity.findViewById(R.id.regiment_tip)).getText().toString());
    }

    @Test
    public void pickedPlaceBecomesTheAddressAndReloads() {
        login(1);
        RegimentalActivity activity = located(-1, 39.9151, 116.4108);
        // The select button starts the picker for a result with request code 665, which
        // receiveResult later needs to route the answer back.
        activity.findViewById(R.id.regiment_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectLocationActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(665, pick.requestCode);

        // The picker lists the nearby places the AMap POI search brings and answers 666.
        SelectLocationActivity picker = start(SelectLocationActivity.class, pick.intent, true);
        // A single hand-built POI; the picker shows its district name joined to its snippet, and
        // its region names and snippet make up the address the screen shows once chosen.
        PoiItem place = new PoiItem("B0", new LatLonPoint(39.9835, 116.3155), "中关村广场", "中关村大街 19 号");
        place.setProvinceName("北京市");
        place.setCityName("北京市");
        place.setAdName("海淀区");
        ArrayList<PoiItem> places = new ArrayList<>();
        places.add(place);
        // A one-page result holding that POI is handed to the picker with result code 1000, as the
        // SDK's callback would deliver it.
        picker.onPoiSearched(PoiResult.createPagedResult(new PoiSearch.Query("", "", ""), null, null, null, 1, 1, places), 1000);
        ListView list = picker.findViewById(R.id.location_listview);
        waitFor("the place", () -> texts(list).contains("中关村广场"));
        assertTrue(texts(list).contains("中关村广场\n海淀区中关村大街 19 号"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(666, shadowOf(picker).getResultCode());
        Intent answer = shadowOf(picker).getResultIntent();

        // The picker's answer is handed back against the original request intent, so the screen
        // sees request 665 with result 666, sets the address and reloads commanders near the
        // picked place.
        shadowOf(activity).receiveResult(pick.intent, 666, answer);
        assertEquals("北京市海淀区中关村大街 19 号", ((TextView) activity.findViewById(R.id.regiment_address)).getText().toString());
        waitFor("commanders near the place", () -> rows(activity).startsWith("中关村自提点\n"));
        assertTrue(rows(activity), rows(activity).startsWith("中关村自提点\n北京市海淀区中关村大街 27 号\n"));
    }
}
