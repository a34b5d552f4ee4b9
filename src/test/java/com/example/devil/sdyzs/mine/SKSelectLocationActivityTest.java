/*
 * Drives the map picker by calling its location and place-search callbacks directly, then reads
 * its list, its next started activity and the result it sets. The first test runs in a fixed
 * order: a fix, then places, then a wait for laid-out rows, then the search button, then a tap.
 * The tapped place comes back as string extras with result code 666. The second test checks that
 * the locate button leaves the map alone without a usable fix.
 */
package com.example.devil.sdyzs.mine;

import android.content.Intent;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.example.devil.sdyzs.AppTestCase;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.groupbuying.ui.InPutTipsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map picker. AMap's location and place-search services can't be reached here, so the
 * test gives the activity what those SDKs would call it with: one location fix and the nearby places.
 */
public class SKSelectLocationActivityTest extends AppTestCase {

    /**
     * Every place gets the same province, city and district, so the returned extras can be
     * checked; the id is "B0" plus the title length, giving "B07" and "B05" for the two places
     * used.
     */
    private static PoiItem place(String title, double lat, double lng) {
        PoiItem item = new PoiItem("B0" + title.length(), new LatLonPoint(lat, lng), title, "王府井大街");
        item.setProvinceName("北京市");
        item.setCityName("北京市");
        item.setAdName("东城区");
        return item;
    }

    /**
     * The tall h800dp screen lets the ListView lay out both rows as child views, which the
     * child-count wait and getChildAt(1) below rely on.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void fixListsNearbyPlacesAndATapReturnsOne() {
        SKSelectLocationActivity picker = Robolectric.buildActivity(SKSelectLocationActivity.class).setup().get();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9139);
        fix.setLongitude(116.4172);
        // Error code 0 marks a usable fix, unlike the 12 in the next test.
        fix.setErrorCode(0);
        picker.onLocationChanged(fix);
        ArrayList<PoiItem> places = new ArrayList<>();
        places.add(place("王府井百货大楼", 39.9147, 116.4112));
        places.add(place("故宫博物院", 39.9163, 116.3972));
        // 1000 is the code AMap passes for a successful search; these two places make up the whole
        // result.
        picker.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 30, 1, places), 1000);
        ListView list = (ListView) picker.findViewById(R.id.location_listview);
        waitFor("places", () -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        System.out.println("---- 地图选点 ----\n" + texts(picker));
        assertTrue(texts(picker).contains("故宫博物院"));

        picker.findViewById(R.id.search_rl).performClick();
        assertEquals(InPutTipsActivity.class.getName(), shadowOf(picker).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Position 1 is the second place added, 故宫博物院, so its fields are the ones expected back.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(picker.isFinishing());
        assertEquals(666, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("北京市", result.getStringExtra("provinceName"));
        assertEquals("东城区", result.getStringExtra("adName"));
        assertEquals("故宫博物院", result.getStringExtra("title"));
        // The coordinates come back as strings with the same digits given to the LatLonPoint.
        assertEquals("39.9163", result.getStringExtra("latitude"));
        assertEquals("116.3972", result.getStringExtra("longitude"));
    }

    /** Locate before the first fix, and after a failed one: the map stays where it was. */
    @Test
    public void locateWithoutAFixLeavesTheMap() {
        SKSelectLocationActivity picker = Robolectric.buildActivity(SKSelectLocationActivity.class).setup().get();
        AMap map = ((MapView) picker.findViewById(R.id.mapView)).getMap();
        picker.findViewById(R.id.location_bt).performClick();
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12);
        picker.onLocationChanged(failed);
        picker.findViewById(R.id.location_bt).performClick();
        // Lets any map move posted by the two clicks run before the map's location is read.
        idleAwhile();
        assertNull(map.getMyLocation());
    }
}
