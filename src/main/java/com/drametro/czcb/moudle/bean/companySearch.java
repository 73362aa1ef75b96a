/*
 * Wraps a list of NearByCompanyEntity. The inner class named list has the same fields but is not
 * the element type of that field.
 */
package com.drametro.czcb.moudle.bean;

import java.util.List;

public class companySearch {



    public List<NearByCompanyEntity> list;

    public class list {

        public String supply;
        public String companyName;
        public String isClaim;
        public String nick;
        public String avatar;
        public String others;
        public String coordinate;
        public String vendor;
        public String workexp;
        public int id;
        public String name;
        public String position;
        public double distance;
        public double distance_space;
        public int targetId;

    }
}
