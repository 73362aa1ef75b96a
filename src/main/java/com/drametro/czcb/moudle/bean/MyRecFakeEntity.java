/*
 * Pairs a time string with a list of MultipleItem_Info_2 items and shows both in toString; a null
 * time or list prints as the text null.
 */
package com.drametro.czcb.moudle.bean;

import com.drametro.czcb.bean.MultipleItem_Info_2;

import java.util.List;

public class MyRecFakeEntity {

    public String time;
    public List<MultipleItem_Info_2> list;

    @Override
    public String toString() {
        return "MyCoinDetailsFakeEntity{" +
                "time='" + time + '\'' +
                ", list=" + list +
                '}';
    }
}
