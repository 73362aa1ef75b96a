/*
 * Holds one recommended résumé as eleven read-only strings. Each field is private with a getter,
 * and nothing in the class assigns them, so every value is filled from outside the class.
 */
package com.drametro.czcb.moudle.bean;

/**
 * A résumé recommended to the company. resumeType "2" means the worker was already called.
 */
public class Resume {
    /**
     * The time stays the text it arrived as, so any sorting or date math must parse it first.
     */
    private String recommendTime;
    private String sex;
    private String jobType;
    private String name;
    /**
     * Age is a string too, so numeric checks need parsing.
     */
    private String age;
    private String replacePhone;
    private String weixinAvatar;
    private String resumeType;
    private String phone;
    private String companyId;
    private String recordId;

    public String getRecommendTime() {
        return recommendTime;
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

    public String getResumeType() {
        return resumeType;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getRecordId() {
        return recordId;
    }
}
