/*
 * Wraps AreaListEntity for sectioned lists, with a header constructor, a data-row constructor and
 * a toString.
 */
package com.drametro.czcb.moudle.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionEntity extends SectionEntity<AreaListEntity> {
    public MySectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }


    /**
     * Builds a data row that holds entity, with isHeader false and no header text.
     */
    public MySectionEntity(AreaListEntity entity) {
        super(entity);
    }

    @Override
    public String toString() {
        // Shows the inherited isHeader, the wrapped item t and the header, with the header in
        // quotes.
        return "MySectionEntity{" +
                "isHeader=" + isHeader +
                ", t=" + t +
                ", header='" + header + '\'' +
                '}';
    }
}
