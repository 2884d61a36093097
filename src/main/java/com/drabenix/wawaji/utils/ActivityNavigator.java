package com.drabenix.wawaji.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drabenix.wawaji.utils.sdkutils.blankj.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of the app's open activities (BaseActivity adds and removes itself) and the dialogs
 * that are resumed, with the starts that need no activity of their own.
 */
public class ActivityNavigator {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final List<Fragment> resumedFragments = new ArrayList<>();

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The most recently added open activity of that class, or null.
     */
    public static Activity findActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public static void onFragmentResume(Fragment fragment) {
        if (!resumedFragments.contains(fragment)) {
            resumedFragments.add(fragment);
        }
    }

    public static void onFragmentPause(Fragment fragment) {
        resumedFragments.remove(fragment);
    }

    /**
     * Finishes every open activity, newest first.
     */
    public static void exitAll() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Finishes every open activity except those of the given class.
     */
    public static void finishOthers(Class<? extends Activity> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass() != cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Starts the activity from the top open activity, or from the application in a new task when
     * none is open.
     */
    public static void startActivity(Class<? extends Activity> cls) {
        Context context = activityStack.isEmpty() ? Utils.getApp() : activityStack.peek();
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Class<? extends Activity> cls) {
        startActivity(cls);
    }

    public static void launch(Class<? extends Activity> cls) {
        startActivity(cls);
    }

    public static void navigate(Class<? extends Activity> cls) {
        startActivity(cls);
    }

    public static void navigateTo(Class<? extends Activity> cls) {
        startActivity(cls);
    }
}
