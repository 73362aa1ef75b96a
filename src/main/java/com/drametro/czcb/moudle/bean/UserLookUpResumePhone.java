/*
 * Serializable data holder with three public string fields and no behaviour.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class UserLookUpResumePhone implements Serializable{
    public String freeNum;
    public String remainPhoneNum;
    public String id;
}
