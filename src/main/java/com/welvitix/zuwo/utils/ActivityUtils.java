package com.welvitix.zuwo.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, in the order they were created (BaseActivity adds and removes itself).
 */
public class ActivityUtils {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live activity except those whose simple class name is {@code keepName}.
     */
    public static void finishAllActivity(String keepName) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().getSimpleName().equals(keepName)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
