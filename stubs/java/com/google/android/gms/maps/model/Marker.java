// Stand-in for the Google Maps SDK (play-services-maps, which no registry here serves): draws no map,
// keeps what the code sets.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private String title;

    public Marker(LatLng position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
