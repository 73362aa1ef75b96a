/*
 * Wraps CoinDetailsEntity for the adapter library's sectioned lists: one constructor builds a
 * header row, the other a data row.
 */
package com.drametro.czcb.moudle.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionCoinEntity extends SectionEntity<CoinDetailsEntity> {
    public MySectionCoinEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }


    public MySectionCoinEntity(CoinDetailsEntity entity) {
        super(entity);
    }

}
