package com.drametro.czcb.moudle.bean;

/**
 * The main account a sub-account is bound to, with the ids of the binding.
 */
public class FromSubUser {
    private String mainSubId;
    private String mainUserId;
    private String subUserId;
    private String name;
    private String phone;

    public String getMainSubId() {
        return mainSubId;
    }

    public String getMainUserId() {
        return mainUserId;
    }

    public String getSubUserId() {
        return subUserId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
