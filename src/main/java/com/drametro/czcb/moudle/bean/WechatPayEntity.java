/*
 * Holds the fields of a WeChat Pay request as Strings, with a toString that prints every field,
 * sign included.
 */
package com.drametro.czcb.moudle.bean;

import com.google.gson.annotations.SerializedName;

public class WechatPayEntity {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * Gson maps the JSON key packageX to this field, and the annotation names the same key as the
     * field itself.
     */
    @SerializedName("packageX")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;

    @Override
    public String toString() {
        return "WechatPayEntity{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packageX='" + packageX + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
