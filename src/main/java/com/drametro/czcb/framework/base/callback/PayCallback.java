/*
 * Contract for a payment result: a data string on success, a message on failure.
 */
package com.drametro.czcb.framework.base.callback;

public interface PayCallback {
    void paySuccess(String data);

    void payFail(String message);
}
