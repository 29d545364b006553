// Stand-in for the Google Maps SDK (play-services-maps, which no registry here serves): draws no map,
// keeps what the code sets so the structured-content map element can be built and clicked.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty frame standing where the map would be drawn.
 */
public class MapView extends FrameLayout {

    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(this);
        }
    }

    /**
     * Hands the map to the callback on the main thread, as soon as it is free. Needs onCreate first.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            throw new IllegalStateException("onCreate must be called before getMapAsync");
        }
        final GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }
}
