/*
 * Holds one contact-history entry read only through getters: the worker's details, the masked and
 * the full phone number, and the contact time, all kept as strings.
 */
package com.drametro.czcb.moudle.bean;

/**
 * A worker the user looked up, with the time of the contact.
 */
public class ContactRecord {
    /**
     * Field names serve as the JSON keys when parsed by name; renaming one leaves it null.
     */
    private String concatTime;
    private String sex;
    private String jobType;
    private String name;
    private String age;
    private String replacePhone;
    private String weixinAvatar;
    private String concatResumeId;
    private String phone;

    public String getConcatTime() {
        return concatTime;
    }

    public String getSex() {
        return sex;
    }

    public String getJobType() {
        return jobType;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getReplacePhone() {
        return replacePhone;
    }

    public String getWeixinAvatar() {
        return weixinAvatar;
    }

    public String getConcatResumeId() {
        return concatResumeId;
    }

    public String getPhone() {
        return phone;
    }
}
