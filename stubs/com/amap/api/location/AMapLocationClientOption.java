/*
 * Stand-in for the AMap location SDK (locating is the device's job and AMap's service): how to
 * locate.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    /**
     * Milliseconds between two fixes while locating.
     */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public enum AMapLocationMode {
        /**
         * GPS and network fixes.
         */
        Hight_Accuracy
    }
}
