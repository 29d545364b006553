// Stand-in for the Google Maps SDK (play-services-maps, which no registry here serves): draws no map,
// keeps what the code sets.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
