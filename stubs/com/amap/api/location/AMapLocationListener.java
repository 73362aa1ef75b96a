/*
 * Stand-in for the AMap location SDK (locating is the device's job and AMap's service): receives
 * the fixes.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
