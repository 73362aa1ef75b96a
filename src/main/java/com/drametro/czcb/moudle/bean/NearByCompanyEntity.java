/*
 * Serializable company-listing record. distance and distance_space are doubles that explicitly
 * start at 0, while vendor and isClaim are Strings, not numbers or booleans.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class NearByCompanyEntity implements Serializable {

    public int id;
    public String name;
    public String nick;
    public String avatar;
    public String supply;
    public String coordinate;
    public String workexp;
    public double distance = 0;
    public double distance_space = 0;
    public String position;
    public String vendor;
    public String companyName;
    public String isClaim;
    public String others;
    public int targetId;
}
