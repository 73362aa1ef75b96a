/*
 * Pairs a time string with a list of ContractRecordEntity. toString renders the time in quotes and
 * the list by its own toString.
 */
package com.drametro.czcb.moudle.bean;

import java.util.List;

public class MyHisWorkerFakeEntity {

    public String time;
    public List<ContractRecordEntity> list;

    @Override
    public String toString() {
        return "MyCoinDetailsFakeEntity{" +
                "time='" + time + '\'' +
                ", list=" + list +
                '}';
    }
}
