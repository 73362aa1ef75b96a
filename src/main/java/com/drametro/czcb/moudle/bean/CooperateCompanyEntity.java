/*
 * Plain holder; relAdress and relCompanyImg start as "", the other string is null and the numbers
 * are zero.
 */
package com.drametro.czcb.moudle.bean;

public class CooperateCompanyEntity {

    public String relAdress="";
    public String relCompanyName;
    public int relId;
    public String relCompanyImg="";
    public int relNum;
    public long relTime;
    public int id;
}
