/*
 * Holds two result lists, companies and workers, each made of an inner class with only public
 * fields. Only workerlistBean implements Serializable.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;
import java.util.List;

public class NearByEmployeeBean {
    public List<companyListBean> companyList;
    /**
     * The field is named workerList but its element class is workerlistBean; keep both spellings
     * exactly as written.
     */
    public List<workerlistBean> workerList;

    public class workerlistBean implements Serializable {

        public String coordinate;
        public String worktype;
        public String resume;
        public String age;
        public int id;
        public double distance_space = 0;
        public String sex;
        public String position;
        public int isExperience;
        public String username;
        public String mobile;
        public String name;
        public String avatar;
        public String worktime;
        public String nation;
        public String nick;
        /**
         * distance is a String here, while distance_space is a double starting at 0, so the two
         * cannot be compared without parsing.
         */
        public String distance;
        public String nativeplace;
        public String supply;
        public String workName;
        public String workexp;

    }

    public class companyListBean {

        /**
         * Every String field in companyListBean starts as "", so reading one before assignment
         * gives empty text, not null.
         */
        public String city = "";
        public String coordinate = "";
        /**
         * created, user and updated are typed Object and start null.
         */
        public Object created;
        public String credentials = "";
        public String district = "";
        public int userId;
        public String imgs = "";
        public Object user;
        public String desc = "";
        public int id;
        public String position = "";
        public Object updated;
        public String workexp = "";
        public String name = "";
        public int status;
        public String province = "";
        public int award;
        public String street = "";
        public String regCode = "";
    }
}
