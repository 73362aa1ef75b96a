/*
 * Serializable invoicing profile for a company: String details plus two ints.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class InvoiceEntity implements Serializable {

    /**
     * id is set explicitly to 0, so an instance that was never filled reads 0.
     */
    public int id = 0;
    public String created;
    public String updated;
    public String companyName;
    public String companyBankno;
    public String companyNumber;
    public String companyAddress;
    public String companyPhone;
    public String companyBank;
    public String companyMail;
    public String companyId;
    public String companyAuditName;
    public int userEnableRecharges;
}
