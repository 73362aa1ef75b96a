/*
 * Full details of one recruitment posting as public fields. worktype, supply and others each have
 * a separate Text String beside them. created (a long) and sex (an int) are the only fields that
 * are not Strings.
 */
package com.drametro.czcb.moudle.bean;

public class RecruitmentDetailEntity {

    public String person;
    public String extraWork;
    public String desc;
    public String id;
    public String supplyText;
    public String maxAge;
    public long created;
    public String status;
    public String worktypeText;
    public String minSalary;
    public String worktype;
    public String maxSalary;
    public int sex;
    public String number;
    public String contact;
    public String userId;
    public String name;
    public String othersText;
    public String minAge;
    public String type;
    public String salary;
    public String companyName;
    public String remark;
    public String supply;
    public String others;
}
