/*
 * Plain holder of four String fields and an int extra that reads zero until set.
 */
package com.drametro.czcb.moudle.bean;

public class ChargeCoinEntity {

    public String point;
    public String money;
    public String id;
    public String type;
    public int    extra;
}
