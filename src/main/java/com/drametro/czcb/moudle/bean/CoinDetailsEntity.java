package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

/**
 * One balance change. point is signed ("-10" spent, "100" added), created a timestamp in
 * milliseconds.
 */
public class CoinDetailsEntity implements Serializable {
    public String desc;
    public String created;
    public String point;
}
