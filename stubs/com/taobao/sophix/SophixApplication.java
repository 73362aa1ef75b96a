/*
 * Stand-in for the Sophix hot-fix SDK (not served; a patch service that is not rebuilt). The
 * manifest names CustomAppication itself, so this stub entry application is not the one started.
 */
package com.taobao.sophix;

import android.app.Application;

public abstract class SophixApplication extends Application {
}
