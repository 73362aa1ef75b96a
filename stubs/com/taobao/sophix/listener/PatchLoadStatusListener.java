/*
 * Stand-in for the Sophix hot-fix SDK (not served; a patch service that is not rebuilt).
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
