/*
 * Stand-in for the AMap map SDK (its 3D renderer is native and cannot load here): where the map's
 * location layer gets its fixes from.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
