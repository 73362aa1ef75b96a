/*
 * Stand-in for the AMap map SDK (its 3D renderer is native and cannot load here): a change of the
 * camera (a zoom level, and a target if given).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * The map's zoom range is 3 to 20.
     */
    CameraPosition applyTo(CameraPosition camera) {
        float newZoom = Math.max(3f, Math.min(20f, zoom));
        return new CameraPosition(target != null ? target : camera.target, newZoom, camera.tilt, camera.bearing);
    }
}
