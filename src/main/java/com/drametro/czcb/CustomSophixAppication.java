/*
 * Starts the app through the Sophix hot-patch loader. While the base context is attached, it
 * installs MultiDex and then configures and initializes SophixManager. The nested annotated stub
 * class names the application class that the loader hands control to. The installed package's
 * version name is passed to the patch manager, and patch load results are written to the log.
 */
package com.drametro.czcb;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class CustomSophixAppication extends SophixApplication {
    /**
     * Log tag for both patch-load messages. It is an instance field because the anonymous listener
     * reads it through the enclosing application.
     */
    private final String tag = "SophixStubApplication";

    // 指向真实的Application
    @Keep
    @SophixEntry(com.drametro.czcb.CustomAppication.class)
    static class RealApplicationStub {
    }

    /**
     * super must run first, because MultiDex.install and the package-manager lookup both need the
     * base context that super sets. MultiDex is installed before Sophix is initialized.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        initSophix();
    }

    private void initSophix() {
        // Fallback version, used when the package lookup below throws. The exception is swallowed,
        // so initialization still goes ahead with "0.0.0".
        String appVersion ="0.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0)
                    .versionName;
        } catch (final Exception e) {
        }
        // Each setter returns the manager, so the whole chain configures one instance. Nothing
        // takes effect until initialize() is called at the end.
        SophixManager sophix = SophixManager.getInstance()
                .setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // Only codes 1 and 12 are logged. Any other code passed to onLoad is not
                        // logged.
                        if (code == 1) {
                            // 表明补丁加载成功
                            Log.i(tag, "sophix load patch success!");
                        } else if (code == 12) {
                            // 表明新补丁生效需要重启
                            Log.i(tag, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                });
        sophix.initialize();
    }

}
