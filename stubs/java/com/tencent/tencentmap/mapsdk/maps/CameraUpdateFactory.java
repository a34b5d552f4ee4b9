// Stand-in for com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory (Tencent map SDK), not the
// real library.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
