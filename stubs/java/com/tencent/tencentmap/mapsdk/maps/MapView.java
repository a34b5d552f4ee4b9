// Stand-in for com.tencent.tencentmap.mapsdk.maps.MapView (Tencent map SDK), not the real library;
// the served SDK 4.3.9.9 cannot run here: MapView's static initializer loads libtxmapengine.so, an
// Android-only native library. This plain View draws a grey area with a dot and the title of each
// marker (placed relative to the camera target), and its lifecycle methods do nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class MapView extends View {
    private final TencentMap map = new TencentMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE8));
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.getCameraPosition();
        float density = getResources().getDisplayMetrics().density;
        // Degrees to pixels at the camera's zoom (256 px per world width at zoom 0).
        double scale = camera == null ? 0 : 256 * Math.pow(2, camera.zoom) / 360 * density;
        paint.setTextSize(14 * density);
        for (Marker marker : map.getMarkers()) {
            LatLng p = marker.getPosition();
            float x = getWidth() / 2f;
            float y = getHeight() / 2f;
            if (camera != null && camera.target != null && p != null) {
                x += (float) ((p.longitude - camera.target.longitude) * scale);
                y -= (float) ((p.latitude - camera.target.latitude) * scale);
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, 6 * density, paint);
            if (marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(marker.getTitle(), x + 8 * density, y, paint);
            }
        }
    }
}
