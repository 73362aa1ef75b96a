/*
 * Plain holder of company summary strings plus a double distance that reads 0.0 until set.
 */
package com.drametro.czcb.moudle.bean;

public class MyCompanyEntity {

    public String id;
    public String name;
    public String position;
    public String coordinate;
    public String workexp;
    public double distance;
    public String avatar;
    public String supply;
}
