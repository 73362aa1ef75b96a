/*
 * Holds three contact strings as public fields, all null until assigned.
 */
package com.drametro.czcb.moudle.bean;

public class AllCustomServicelNumber {

    public String customPhone;
    public String chinaLifePhone;
    public String WXNumber;

}
