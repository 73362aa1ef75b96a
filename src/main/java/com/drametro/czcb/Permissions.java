/*
 * Holds permission name constants; its nested class defines one message permission string.
 */
package com.drametro.czcb;

/**
 * 权限类
 */
public final class Permissions {

    /**
     * 极光权限
     */
    public static final class JpushPermission {
        public static final String MESSAGE_PERMISSION = "com.drametro.czcb.permission.JPUSH_MESSAGE";
    }
}
