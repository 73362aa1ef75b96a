/*
 * Serializable record of an account's profile, with a nested CompanyBean for the company's own
 * details and no methods. Most values are Strings, including status, created and id, so callers
 * must parse them when they need numbers.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class CompanyDataEntity implements Serializable {

    public String status;
    public String mobile;
    public String nick;
    public String person;
    public String contact;
    public String created;
    public CompanyBean company;
    public String avatar;
    public String qrcode;
    public String type;
    public String id;
    public String username;
    public int point;
    /**
     * point and vendor are ints that read 0 until assigned; vendor's initializer states that same
     * default.
     */
    public int vendor = 0;

    public class CompanyBean implements Serializable {

        public String city;
        public String credentials;
        public String province;
        public String coordinate;
        /**
         * award is the only int in CompanyBean; every other field is a String and starts null.
         */
        public int award ;
        public String street;
        public String imgs;
        public String position;
        public String district;
        public String name;
        public String status;
        public String desc;
        public String workexp;
        public String userId;
        public String reason;
    }
}
