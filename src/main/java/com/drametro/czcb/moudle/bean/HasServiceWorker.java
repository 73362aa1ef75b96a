/*
 * Groups three lists of inner-class elements: service levels, types and worker entries. LevelList
 * and TypeList each carry an isSelect flag and SwaList an isChecked flag. These flags start false
 * and are the only fields given initial values.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;
import java.util.List;

public class HasServiceWorker {

    public List<LevelList> levelList;
    public List<SwaList> swaList;
    public List<TypeList> typeList;

    public class LevelList implements Serializable {
        /**
         * created and updated are typed Object here and in TypeList, so readers must check the
         * runtime type before use.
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


    public class TypeList implements Serializable {
        public Object created;
        public String typeCode;
        public String typeName;
        public Object updated;
        public boolean isSelect = false;
    }

    public class SwaList implements Serializable {
        public String avatar;
        /**
         * The time-named fields in SwaList are longs, so an unset one reads 0.
         */
        public long cancelOrderTime;
        public int companyId;
        public long created;
        public long goWorkerTime;
        public int id;
        public String idCardno;
        public String name;
        public long oneOrderTime;
        public long outworkTime;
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
