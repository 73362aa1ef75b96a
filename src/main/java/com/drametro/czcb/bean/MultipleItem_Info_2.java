package com.drametro.czcb.bean;

import java.io.Serializable;

/**
 * A posted recruitment. created is a timestamp in milliseconds, status "1" means still recruiting.
 */
public class MultipleItem_Info_2 implements Serializable {
    public String id;
    public String name;
    public String worktype;
    public String created;
    public String status;
}
