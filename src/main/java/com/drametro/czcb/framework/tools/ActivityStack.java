package com.drametro.czcb.framework.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities in start order, kept by the lifecycle callbacks AppInitializer registers.
 * The last one is the current activity.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void killActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void killActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) killActivity(activity);
        }
    }

    /**
     * Finishes every activity except those of the given class, which stay as the root.
     */
    public void killOtherExitThisActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) killActivity(activity);
        }
    }

    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            killActivity(activity);
        }
    }
}
