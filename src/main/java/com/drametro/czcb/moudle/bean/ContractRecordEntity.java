/*
 * Serializable person record in which every field is a String that starts null, including age,
 * created and updated. A reader must parse numeric or time values itself.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class ContractRecordEntity implements Serializable {

    public String updated;
    public String id;
    public String avatar;
    public String name;
    public String created;
    public String sex;
    public String worktype;

    public String status;
    public String idCardNo;
    public String nick;
    public String idCard;
    public String nation;
    public String nativePlace;
    public String worktime;
    public String age;
    public String emergencyContact;
    public String emergencyPerson;
    public String resume;
    public String workexp;
    public String mobile;
}
