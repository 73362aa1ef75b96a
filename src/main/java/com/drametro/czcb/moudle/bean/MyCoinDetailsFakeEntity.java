/*
 * Pairs a time string with a list of CoinDetailsEntity and shows both in toString.
 */
package com.drametro.czcb.moudle.bean;

import java.util.List;

public class MyCoinDetailsFakeEntity {

    public String time;
    public List<CoinDetailsEntity> list;

    @Override
    public String toString() {
        // The list is rendered by its own toString, and a null time or list prints as the text
        // null.
        return "MyCoinDetailsFakeEntity{" +
                "time='" + time + '\'' +
                ", list=" + list +
                '}';
    }
}
