package com.drametro.czcb.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One row of the recruitment list: either a month header or a posted recruitment in t.
 */
public class MultipleItem_Info_1 extends SectionEntity<MultipleItem_Info_2> {

    public MultipleItem_Info_1(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MultipleItem_Info_1(MultipleItem_Info_2 info) {
        super(info);
    }
}
