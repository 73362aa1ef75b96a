package com.drametro.czcb.moudle.bean;

/**
 * The new mine page's header: avatar, company name, phone coupons left and the QR code image.
 */
public class UserCenter {
    private String avatar;
    private String companyName;
    private String remainPhoneNum;
    private String qrcode;

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRemainPhoneNum() {
        return remainPhoneNum;
    }

    public String getQrcode() {
        return qrcode;
    }
}
