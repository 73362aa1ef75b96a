/*
 * Stand-in for the JPush SDK (not served; push is a service that is not rebuilt).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
