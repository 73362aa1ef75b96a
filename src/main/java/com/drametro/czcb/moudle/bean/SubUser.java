/*
 * Read-only holder for one sub-account. Its six string fields only have getters, and nothing in
 * the class sets them.
 */
package com.drametro.czcb.moudle.bean;

/**
 * A sub-account of the main account. subType "1" clerk (文员), "2" salesman (业务员).
 */
public class SubUser {
    private String name;
    private String phone;
    /**
     * Compared as text, so the codes are the strings "1" and "2", not ints.
     */
    private String subType;
    private String mainSubId;
    private String mainUserId;
    private String subUserId;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSubType() {
        return subType;
    }

    public String getMainSubId() {
        return mainSubId;
    }

    public String getMainUserId() {
        return mainUserId;
    }

    public String getSubUserId() {
        return subUserId;
    }
}
