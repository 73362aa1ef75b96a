/*
 * Serializable money record; recordMoney is a String, so amounts must be parsed before any
 * arithmetic.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class UserMoneyRecordBean implements Serializable {

    public long createTime;
    public int recordType;
    public String recordId;
    public int channel;
    public String recordDesc;
    public String recordMoney;

}
