// Stand-in for com.tencent.tencentmap.mapsdk.maps.CameraUpdate (Tencent map SDK), not the real
// library: a move of the camera to a position.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
