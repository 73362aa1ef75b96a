/*
 * Splits a result into failList and successList, whose elements are inner classes. Failures carry
 * only a name; successes add service level and status strings.
 */
package com.drametro.czcb.moudle.bean;

import java.io.Serializable;
import java.util.List;

public class BuyServerSuccess {

    public List<FailList> failList;
    public List<SuccessList> successList;

    public class SuccessList implements Serializable {
        public String name;
        public String serviceLevel;
        public String serviceStatus;

    }

    public class FailList implements Serializable {
        public String name;
    }
}
