package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

/**
 * A city with its districts, comma separated.
 */
public class AreaListEntity implements Serializable {
    public String city;
    public String districts;
}
