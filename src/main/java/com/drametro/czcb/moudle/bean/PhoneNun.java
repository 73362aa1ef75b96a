package com.drametro.czcb.moudle.bean;

import java.util.List;

/**
 * Phone coupon counts and one page of the coupon top-ups.
 */
public class PhoneNun {
    private String remainPhoneNum;
    private String usedPhoneNum;
    private List<PhoneRechargeBean> phoneRecharge;

    public String getRemainPhoneNum() {
        return remainPhoneNum;
    }

    public String getUsedPhoneNum() {
        return usedPhoneNum;
    }

    public List<PhoneRechargeBean> getPhoneRecharge() {
        return phoneRecharge;
    }

    /**
     * phoneType "1" WeChat, "2" Alipay, "3" moved in from a deleted sub-account.
     */
    public static class PhoneRechargeBean {
        private String phoneNum;
        private String createTime;
        private String phoneType;

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPhoneType() {
            return phoneType;
        }
    }
}
