package com.drametro.czcb.framework.base.basebean;

import java.util.List;

/**
 * One page of a paged list. page.total is the server's count of all rows, not of this page.
 */
public class BaseListEntity<T> {
    public List<T> list;
    public PageEntity page;

    public class PageEntity {
        public int total;
    }
}
