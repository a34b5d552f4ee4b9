// Stand-in for com.tencent.tencentmap.mapsdk.maps.model.Marker (Tencent map SDK), not the real
// library: a marker placed on the stand-in map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }
}
