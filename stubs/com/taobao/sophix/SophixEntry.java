/*
 * Stand-in for the Sophix hot-fix SDK (not served; a patch service that is not rebuilt).
 */
package com.taobao.sophix;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SophixEntry {
    Class<?> value();
}
