/*
 * Holds a single int protocolType that reads 0 until assigned.
 */
package com.drametro.czcb.moudle.bean;

public class UserProtocolIsAgree {
    public int protocolType;

}
