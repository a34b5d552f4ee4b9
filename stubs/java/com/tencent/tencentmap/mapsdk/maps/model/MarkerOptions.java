// Stand-in for com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions (Tencent map SDK), not the
// real library.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
