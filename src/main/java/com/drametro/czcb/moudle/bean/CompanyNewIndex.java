/*
 * Holds one home-page reply: the recommended workers, the banner image urls and the unread résumé
 * and message counts, each read through a getter. The fields are private with no setters or
 * constructor, so they are only filled by reflection-based parsing such as Gson's.
 */
package com.drametro.czcb.moudle.bean;

import java.util.List;

/**
 * One page of the new home: recommended workers, banner image urls and the unread résumé and
 * message counts.
 */
public class CompanyNewIndex {
    /**
     * Null when the reply carries no recordList; an empty page gives an empty list.
     */
    private List<RecordListBean> recordList;
    private List<String> banner;
    /**
     * Both counts stay strings as sent; a key absent from the reply leaves the field null, so
     * callers check before showing or parsing it as a number.
     */
    private String resumeNum;
    private String messageNum;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public List<String> getBanner() {
        return banner;
    }

    public String getResumeNum() {
        return resumeNum;
    }

    public String getMessageNum() {
        return messageNum;
    }

    /**
     * A recommended worker. replacePhone is the masked number shown, phone the one dialled.
     */
    public static class RecordListBean {
        private String sex;
        private String jobType;
        private String name;
        private String age;
        private String replacePhone;
        private String recommendTime;
        private String weixinAvatar;
        private String recordId;
        private String phone;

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

        public String getRecommendTime() {
            return recommendTime;
        }

        public String getWeixinAvatar() {
            return weixinAvatar;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getPhone() {
            return phone;
        }
    }
}
