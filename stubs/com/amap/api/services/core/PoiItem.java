/*
 * Stand-in for the AMap search SDK (its search is a service on AMap's servers): a place.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint point;
    private final String cityName;
    private final String provinceName;

    PoiItem(String title, String snippet, LatLonPoint point, String cityName, String provinceName) {
        this.title = title;
        this.snippet = snippet;
        this.point = point;
        this.cityName = cityName;
        this.provinceName = provinceName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The address.
     */
    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
