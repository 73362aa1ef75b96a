/*
 * Generic response envelope with a status code in ret, a message in msg and a payload in data;
 * toString labels these status, info and body.
 */
package com.drametro.czcb.framework.base.basebean;

public class BaseEntity<T> {
    public int ret;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "BaseEntity{" +
                "status='" + ret + '\'' +
                ", info='" + msg + '\'' +
                ", body=" + data +
                '}';
    }
}
