/*
 * Describes one company profile through scalar fields, a list of MyCompanyEntity entries and a
 * list of RecruitmentBean postings. It has no methods, so callers read and write the public fields
 * directly.
 */
package com.drametro.czcb.moudle.bean;

import java.util.List;

public class CompanyDetailsEntity {

    public int follow;
    public String name;
    public String workexp;
    public String coordinate;
    public double distance;
    public int vendor;
    public String id;
    public String avatar;
    public String contact;
    public String person;
    public String position;
    public String desc;
    public String imgs;
    public List<MyCompanyEntity> company;
    public List<RecruitmentBean> recruitment;

    /**
     * Static nested, so it can be created without a CompanyDetailsEntity. Every String field
     * except remark starts non-null.
     */
    public static class RecruitmentBean {
        public String desc = "";
        public String minSalary = "";
        public String id = "";
        /**
         * created starts as the text "0", not "", so parsing an unset value as a number gives 0.
         */
        public String created = "0";
        public String name = "";
        public String status = "";
        public String type = "";
        public String minAge = "";
        public String worktype = "";
        public String remark;
        public String maxAge = "";
        public String salary = "";
        public String maxSalary = "";
        /**
         * sex starts at 3 rather than int's default of 0.
         */
        public int sex = 3;
        public String number = "";
        public String others = "";
        public String extraWork = "";
        public String supply = "";



    }
}
