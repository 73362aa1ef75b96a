/*
 * Serializable message record. readTime and sendTime are longs, and the other numeric fields are
 * ints that read zero until set.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class UserMessage implements Serializable {

    public int sendUserId;
    public String activeCode;
    public long readTime;
    public String sendTitle;
    public int id;
    public int mId;
    public int sendMethods;
    public int sendType;
    public long sendTime;
    public String sendContent;
    public int sendRead;
    public int sendReceiveId;
}
