/*
 * Keeps the application context for static helpers, and a list of the open BaseActivity screens
 * that exit finishes.
 */
package com.galdavex.plaqws.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    /**
     * Null until onCreate runs; ToastUtil relies on it.
     */
    public static Context context;

    /** The open screens, so that exit() can close them all. */
    static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static void exit() {
        // Iterates a copy so removals from the list cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
