/*
 * Serializable worker history record with an isChecked flag that starts false; time fields are
 * longs that read 0 until set.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;

public class WorkerHistory implements Serializable{
    public long created;
    public int workStatus;
    public long oneOrderTime;
    public String idCardNo;
    public int workerId;
    public int age;
    public String name;
    public int sex;
    public int companyId;
    public int serviceStatus;
    public long updated;
    public String reason;
    public int serviceLevel;
    public long cancelOrderTime;
    /**
     * idCardno differs from idCardNo only in case; they are two separate fields holding separate
     * values.
     */
    public String idCardno;
    public String workName;
    public String professionalId;
    public long goWorkerTime;
    public long outWorkTime;
    public String nativePlace;
    public String nation;
    public boolean isChecked = false;
    public String avatar;
    public int id;

}
