/*
 * Bundles four lists (levels, professions, use records and worker entries) plus userMoney. Each
 * element type is a non-static inner class with public fields. Each carries a selection flag that
 * starts false: isSelect, or isChecked in SwaList. No other field has an initial value.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;
import java.util.List;

public class NoServiceWorker {

    public List<LevelList> levelList;
    public List<PcList> pcList;
    public List<SwaList> swaList;
    public List<UseList> useList;
    /**
     * userMoney is text, not a number, so parse it before doing arithmetic.
     */
    public String userMoney;

    public class LevelList implements Serializable {
        /**
         * created and updated are typed Object in LevelList, PcList and UseList, so their runtime
         * type must be checked before use.
         */
        public Object created;
        public int id;
        public String levelCode;
        public String levelName;
        public String levelValue;
        public String serviceName;
        public Object updated;
        public boolean isSelect = false;
    }

    public class PcList implements Serializable {
        public Object created;
        public int id;
        public String professionalCode;
        /**
         * PcList holds both an int id and a String professionalId.
         */
        public String professionalId;
        public String professionalName;
        public int professionalType;
        public Object updated;
        public boolean isSelect = false;
    }

    public class UseList implements Serializable {
        public Object created;
        /**
         * In UseList id is a String, unlike the int id of the other element classes.
         */
        public String id;
        public Object updated;
        public String usedCode;
        public String usedCompanyId;
        /**
         * usedCreateTime and usedUpdateTime are millisecond timestamps.
         */
        public long usedCreateTime;
        public String usedId;
        public long usedUpdateTime;
        public String workName;
        public boolean isSelect = false;
    }

    public class SwaList implements Serializable {
        public String avatar;
        public long cancelOrderTime;
        public int companyId;
        /**
         * created, oneOrderTime and outworkTime are millisecond timestamps, long like goWorkTime,
         * cancelOrderTime and updated.
         */
        public long created;
        public long goWorkTime;
        public int id;
        public String idCardno;
        public String name;
        public long oneOrderTime;
        public long outworkTime;
        /**
         * professionalId is a String here, while ProfessionalCode declares it as an int, so
         * matching the two needs a conversion.
         */
        public String professionalId;
        public String reason;
        public int serviceLevel;
        public int serviceStatus;
        public long updated;
        public String usedCompanyId;
        public String workName;
        public int workStatus;
        public int workerId;
        public boolean isChecked = false;
    }
}
