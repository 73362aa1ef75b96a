/*
 * Wraps one list of SwaList items that extend the adapter library's SectionEntity, so each item
 * can serve as a header row or a data row in a sectioned list.
 */
package com.drametro.czcb.moudle.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

public class HistoryWorker {

    public List<SwaList> list;

    public class SwaList extends SectionEntity implements Serializable {
        public String avatar;
        public long cancelOrderTime;
        public int companyId;
        public long created;
        /**
         * goWorkTime and goWorkerTime are separate fields; writing one does not change the other.
         */
        public long goWorkTime;
        public long goWorkerTime;
        public int id;
        public String idCardNo;
        public String name;
        public String nation;
        public String nativePlace;
        public long oneOrderTime;
        public long outWorkTime;
        public String professionalId;
        public String reason;
        public int serviceLevel;
        public int serviceStatus;
        public int sex;
        public long updated;
        public String usedCompanyId;
        public String workName;
        public int workStatus;
        public int workerId;
        public int age;
        public boolean isChecked = false;

        /**
         * This is the only constructor. It passes isHeader and the header text to SectionEntity,
         * so every instance must state whether it is a header, and a no-argument construction is
         * not possible.
         */
        public SwaList(boolean isHeader, String header) {
            super(isHeader, header);
        }

    }
}
