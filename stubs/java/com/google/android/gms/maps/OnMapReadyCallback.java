// Stand-in for the Google Maps SDK (play-services-maps, which no registry here serves): draws no map,
// keeps what the code sets.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
