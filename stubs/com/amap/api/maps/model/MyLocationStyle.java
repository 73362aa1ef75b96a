/*
 * Stand-in for the AMap map SDK (its 3D renderer is native and cannot load here): how the location
 * layer shows the user.
 */
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private long interval = 1000;
    private BitmapDescriptor icon;
    private int type;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }
}
