/*
 * Serializable set of five int unread counters, each zero until assigned.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class UnReadMessage implements Serializable {
    public int msgUnReadSize;
    public int clientMsgUnReadSize;
    public int otherMsgUnReadSize;
    public int sysMsgUnReadSize;
    public int warnMsgUnReadSize;
}
