// Stand-in for com.tencent.tencentmap.mapsdk.maps.TencentMap (Tencent map SDK), not the real
// library; the served SDK 4.3.9.9 cannot run here (its MapView loads an Android-only native
// library). It draws no tiles: it keeps the map type, the camera position and the markers added, and
// has its MapView redrawn when they change.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public static final int MAP_TYPE_NORMAL = 1000;

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition cameraPosition;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        mapView.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }
}
