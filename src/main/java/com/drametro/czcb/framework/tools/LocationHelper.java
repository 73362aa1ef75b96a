package com.drametro.czcb.framework.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.moudle.bean.CompanyDataEntity;

/**
 * The signed-in user's stored state: token and login flag, the phone's location, and the company
 * data of the last userinfo reply. Everything lives in one SharedPreferences file, so it survives
 * a restart.
 */
public class LocationHelper {
    private static volatile LocationHelper instance;
    private final Context app;
    private final SharedPreferences sp;

    private LocationHelper(Context app) {
        this.app = app;
        sp = app.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * Callers may pass a null context (no activity open yet); the application is used then.
     */
    public static synchronized LocationHelper getInstence(Context context) {
        Context app = context != null ? context.getApplicationContext() : CustomAppication.getContext();
        if (instance == null || instance.app != app) instance = new LocationHelper(app);
        return instance;
    }

    public String token() {
        return sp.getString("token", "");
    }

    public void setToken(String token) {
        sp.edit().putString("token", token).apply();
    }

    public boolean isLogin() {
        return sp.getBoolean("isLogin", false);
    }

    public void setIsLogin(boolean isLogin) {
        sp.edit().putBoolean("isLogin", isLogin).apply();
    }

    /**
     * Set on logout or login expiry, cleared once the service rules are agreed to.
     */
    public void setSIn(boolean sIn) {
        sp.edit().putBoolean("sIn", sIn).apply();
    }

    /**
     * "longitude,latitude", empty until a location was stored.
     */
    public String getLongLat() {
        return sp.getString("longLat", "");
    }

    public void setLongLat(String longLat) {
        sp.edit().putString("longLat", longLat).apply();
    }

    /**
     * Locates the phone through the AMap client until a fix comes, then keeps it as the map home
     * does and stops.
     */
    public void startLocation() {
        final AMapLocationClient client = new AMapLocationClient(app);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0) {
                    CustomAppication.location = new LatLng(location.getLatitude(), location.getLongitude());
                    setLongLat(location.getLongitude() + "," + location.getLatitude());
                    setCity(location.getCity());
                    client.stopLocation();
                }
            }
        });
        client.startLocation();
    }

    public String getCity() {
        return sp.getString("city", "");
    }

    public void setCity(String city) {
        sp.edit().putString("city", city).apply();
    }

    public long getTime() {
        return sp.getLong("urgeTime", 0);
    }

    public void putTime(long time) {
        sp.edit().putLong("urgeTime", time).apply();
    }

    public void setService(boolean service) {
        sp.edit().putBoolean("service", service).apply();
    }

    public boolean IsNeedShow() {
        return sp.getBoolean("isNeedShow", true);
    }

    public void setIsNeedShow(boolean isNeedShow) {
        sp.edit().putBoolean("isNeedShow", isNeedShow).apply();
    }

    /**
     * Keeps what the screens read back later: the company's user id, name and district, the
     * account's avatar, phone, QR code, type and coin balance.
     */
    public void saveCompanyData(CompanyDataEntity entity) {
        SharedPreferences.Editor editor = sp.edit()
                .putString("avatar", entity.avatar)
                .putString("phone", entity.mobile)
                .putString("qrcode", entity.qrcode)
                .putString("type", entity.type)
                .putInt("point", entity.point);
        if (entity.company != null) {
            editor.putString("userId", entity.company.userId).putString("name", entity.company.name)
                    .putString("district", entity.company.district);
        }
        editor.apply();
    }

    public String userId() {
        return sp.getString("userId", "");
    }

    public String name() {
        return sp.getString("name", "");
    }

    public String avatar() {
        return sp.getString("avatar", "");
    }

    public String phone() {
        return sp.getString("phone", "");
    }

    public int getPoint() {
        return sp.getInt("point", 0);
    }

    /**
     * A sub-account's userinfo comes with type "3" (a company's own account has "2").
     */
    public boolean isSub() {
        return "3".equals(sp.getString("type", ""));
    }

    public String getDistrict() {
        return sp.getString("district", "");
    }

    public String getQrcode() {
        return sp.getString("qrcode", "");
    }

    public void setQrcode(String qrcode) {
        sp.edit().putString("qrcode", qrcode).apply();
    }
}
