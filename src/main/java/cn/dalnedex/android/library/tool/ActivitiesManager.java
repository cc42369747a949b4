/*
 * Keeps a process-wide list of the activities that have been created and not yet destroyed. The
 * list is filled and emptied by lifecycle callbacks once attach has registered this object with
 * the application. The query methods read that list to find the top activity or to count
 * activities. The finish methods call finish on members of it, and each removal arrives later
 * through onActivityDestroyed. attach must run before any activity is created, or those activities
 * are never listed.
 */
package cn.dalnedex.android.library.tool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application's live activities, in the order they were created (tracked through the
 * lifecycle callbacks that BaseApplication registers with attach).
 */
public class ActivitiesManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivitiesManager INSTANCE = new ActivitiesManager();

    /**
     * A copy-on-write list, so the finish loops iterate a snapshot and are not disturbed when
     * onActivityDestroyed removes entries during or after them.
     */
    private final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static ActivitiesManager getInstance() {
        return INSTANCE;
    }

    public void attach(Application application) {
        // Clearing drops any activities recorded before this attach.
        activities.clear();
        application.registerActivityLifecycleCallbacks(this);
    }

    public List<Activity> activities() {
        // A copy, so callers cannot change the tracked list through it.
        return new ArrayList<>(activities);
    }

    public int holdActivityCount() {
        // Counts finishing activities too, since they stay listed until destroyed.
        return activities.size();
    }

    /**
     * The newest activity that is not finishing (else the newest), or null.
     */
    public Activity currentActivity() {
        // Scans from newest to oldest: with [A, B] where B is finishing, A is returned; if both
        // are finishing, B is.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Matches the exact class only, so subclasses of cls are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public void finishAllActivityExceptOne(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    public void appExit(Context context) {
        finishAllActivity();
        // Kills the process right after the finish requests, so the activities' destroy callbacks
        // may not run.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
