/*
 * Stand-in for the AMap search SDK (its search is a service on AMap's servers), also used by the
 * location stand-in to name the city: the places of the class-path file
 * com/amap/api/services/pois.json, searched by keyword and city, and the nearest of them to a
 * point.
 */
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiData {
    private static List<PoiItem> pois;

    private PoiData() {
    }

    public static synchronized List<PoiItem> all() {
        if (pois == null) {
            pois = Collections.unmodifiableList(load());
        }
        return pois;
    }

    /**
     * The places whose name or address contains the keyword, those of the given city first, as
     * AMap ranks them when the city does not limit the search ("杭州市" and "杭州" are the same
     * city; an empty city ranks all alike).
     */
    public static List<PoiItem> find(String keyword, String city) {
        List<PoiItem> found = new ArrayList<>();
        List<PoiItem> elsewhere = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim();
        if (key.isEmpty()) {
            return found;
        }
        for (PoiItem poi : all()) {
            if (poi.getTitle().contains(key) || poi.getSnippet().contains(key)) {
                (inCity(poi, city) ? found : elsewhere).add(poi);
            }
        }
        found.addAll(elsewhere);
        return found;
    }

    public static boolean inCity(PoiItem poi, String city) {
        return city == null || city.trim().isEmpty() || cityKey(poi.getCityName()).equals(cityKey(city));
    }

    private static String cityKey(String city) {
        String key = city.trim();
        return key.endsWith("市") ? key.substring(0, key.length() - 1) : key;
    }

    /**
     * The place nearest to the point, with its distance in metres; null when there are none.
     */
    public static PoiItem nearest(double latitude, double longitude, float[] distance) {
        PoiItem best = null;
        double bestMetres = Double.MAX_VALUE;
        for (PoiItem poi : all()) {
            double metres = metres(latitude, longitude, poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
            if (metres < bestMetres) {
                bestMetres = metres;
                best = poi;
            }
        }
        if (distance != null && distance.length > 0) {
            distance[0] = (float) bestMetres;
        }
        return best;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static List<PoiItem> load() {
        List<PoiItem> list = new ArrayList<>();
        try (InputStream in = PoiData.class.getResourceAsStream("/com/amap/api/services/pois.json")) {
            if (in == null) {
                return list;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new PoiItem(o.getString("name"), o.getString("address"),
                        new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")), o.getString("city"), o.getString("province")));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read pois.json", e);
        }
        return list;
    }
}
