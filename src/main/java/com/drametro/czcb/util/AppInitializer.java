/*
 * Registers one set of activity lifecycle callbacks so that ActivityStack gains each activity as
 * it is created and loses it when it is destroyed; the other callbacks do nothing.
 */
package com.drametro.czcb.util;

import android.app.Application;

import com.drametro.czcb.framework.tools.ActivityStack;

/**
 * Keeps ActivityStack in step with the activities the application creates and destroys.
 */
public class AppInitializer {
    /**
     * Should run before the first activity is created, since activities created earlier never
     * reach the stack; each call registers another callback set.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(android.app.Activity activity, android.os.Bundle savedInstanceState) {
                ActivityStack.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(android.app.Activity activity) {
            }

            @Override
            public void onActivityResumed(android.app.Activity activity) {
            }

            @Override
            public void onActivityPaused(android.app.Activity activity) {
            }

            @Override
            public void onActivityStopped(android.app.Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(android.app.Activity activity) {
                // Paired with the add above, so the stack follows each activity from creation to
                // destruction.
                ActivityStack.getInstance().removeActivity(activity);
            }
        });
    }
}
