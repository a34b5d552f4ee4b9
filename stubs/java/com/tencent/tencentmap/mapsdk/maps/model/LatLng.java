// Stand-in for com.tencent.tencentmap.mapsdk.maps.model.LatLng (Tencent map SDK), not the real
// library; the served SDK 4.3.9.9 cannot run here (its MapView loads an Android-only native library).
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
