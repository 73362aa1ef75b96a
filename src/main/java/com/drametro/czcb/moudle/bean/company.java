/*
 * Holds a status int and a reason string, nothing more.
 */
package com.drametro.czcb.moudle.bean;

public class company {

    public String reason;
    public int status;
}
