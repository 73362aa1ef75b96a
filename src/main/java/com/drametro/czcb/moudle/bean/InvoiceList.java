/*
 * Holds a list of inner-class items. The inner class is named list, the same as the field, so
 * context decides which one the name means.
 */
package com.drametro.czcb.moudle.bean;

import java.util.List;

public class InvoiceList {

    
    public List<list> list;

    public class list {
        
        public long created;
        
        public int invoiceMoney;
        
        public String invoiceNumber;
        
        /**
         * invoiceYm and updated are typed Object, unlike the long created and invoiceDate.
         */
        public Object invoiceYm;
        
        public int invoiceStatus;
        
        public long invoiceDate;
        
        public Object updated;
        
        public int companyId;
    }
}
