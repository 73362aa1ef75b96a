/*
 * Stand-in for the AMap map SDK (its 3D renderer is native and cannot load here): a marker on the
 * map.
 */
package com.amap.api.maps.model;

public final class Marker {
    private final String title;
    private final boolean infoWindowEnable;
    private LatLng position;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.title = options.title;
        this.infoWindowEnable = options.infoWindowEnable;
        this.position = options.position;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Shown only where the marker allows an info window.
     */
    public void showInfoWindow() {
        infoWindowShown = infoWindowEnable;
    }
}
