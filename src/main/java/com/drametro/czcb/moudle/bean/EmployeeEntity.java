/*
 * Serializable person record made of String fields plus userlist, a list of the nested
 * UserListBean. The nested bean is a non-static inner class, so its instances come from an
 * enclosing EmployeeEntity.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;
import java.util.List;

public class EmployeeEntity implements Serializable {

    public String nativePlace;
    public String idCardNo;
    public String nation;
    public String province;
    public String sex;
    public String city;
    public String userid;
    public String created;
    public String district;
    public String idCard;
    public String age;
    public String id;
    public String name;
    public String worker;
    /**
     * userlist starts null, so code that iterates it must check it or assign it first.
     */
    public List<UserListBean> userlist;

    /**
     * Every field here is a String that starts null, including numeric-looking ones such as point
     * and vendor. Names such as Created, avater and mobie must be referenced exactly as spelled.
     */
    public class UserListBean implements Serializable {

        public String status;
        public String nick;
        public String point;
        public String qrcode;
        public String Created;
        public String type;
        public String id;
        public String slience;
        public String contact;
        public String password;
        public String worker;
        public String openId;
        public String updated;
        public String avater;
        public String company;
        public String mobie;
        public String name;
        public String person;
        public String username;
        public String vendor;
    }
}
