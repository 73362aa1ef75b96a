/*
 * Holds two double and four int public fields, all zero until assigned.
 */
package com.drametro.czcb.moudle.bean;

public class CompanyServiceIndex {

    public double dayConsumer;
    public int auditingNum;
    public double balance;
    public int userId;
    public int serverNum;
    public int unServerNum;
}
