/*
 * Contract for a permission result: success, or a list of strings on denial.
 */
package com.drametro.czcb.framework.base.callback;

import java.util.List;

public interface PermissionCallback {
    void permissionSuccess();

    void permissionDenied(List<String> data);
}
