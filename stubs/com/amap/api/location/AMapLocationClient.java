/*
 * Stand-in for the AMap location SDK (locating is the device's job and AMap's service): reports
 * what Android's LocationManager knows. While started it reads the last known GPS or network
 * location every interval and hands it to the listener on the main thread, named after the nearest
 * city of the POI data file; when the device knows no location the listener gets an error code
 * instead.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

public class AMapLocationClient {
    /**
     * Farther than this from every known place, the city is left empty.
     */
    private static final float CITY_RADIUS_METRES = 100000f;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /**
     * The first fix comes on the main thread's next turn, the next ones every interval until
     * stopLocation. Starting again while started changes nothing.
     */
    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(tick);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (started) {
                mainHandler.removeCallbacks(tick);
                mainHandler.postDelayed(tick, option.getInterval());
            }
        }
    };

    private AMapLocation locate() {
        Location best = null;
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            try {
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    Location last = lastKnown(manager, provider);
                    if (last != null && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                }
            } catch (SecurityException e) {
                return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            }
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败，设备当前没有可用的位置信息");
        }
        AMapLocation location = new AMapLocation(best);
        float[] distance = new float[1];
        PoiItem nearest = PoiData.nearest(best.getLatitude(), best.getLongitude(), distance);
        if (nearest != null && distance[0] <= CITY_RADIUS_METRES) {
            location.city = nearest.getCityName();
            location.province = nearest.getProvinceName();
        }
        return location;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            // the device has no such provider
            return null;
        }
    }
}
