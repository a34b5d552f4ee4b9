package com.example.devil.sdyzs.groupbuying.ui;

import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.example.devil.sdyzs.mine.SKSelectLocationActivity;

/**
 * The commander screen's location picker: the same map and nearby-place list as
 * mine/SKSelectLocationActivity, but a tapped place is returned in the form RegimentalActivity
 * reads: result 666 with provinceName, cityName, adName, snippet and latitude/longitude as doubles.
 */
public class SelectLocationActivity extends SKSelectLocationActivity {

    @Override
    protected Intent placeResult(PoiItem item) {
        Intent intent = new Intent();
        intent.putExtra("provinceName", item.getProvinceName());
        intent.putExtra("cityName", item.getCityName());
        intent.putExtra("adName", item.getAdName());
        intent.putExtra("snippet", item.getSnippet());
        LatLonPoint latLonPoint = item.getLatLonPoint();
        intent.putExtra("latitude", latLonPoint.getLatitude());
        intent.putExtra("longitude", latLonPoint.getLongitude());
        return intent;
    }
}
