/*
 * Keeps process-wide Dagger component state. init builds the app-level component from the
 * application context and derives the shared factory from it. attachActivity uses that factory to
 * build a per-activity component and records the activity in CurrentActivityHolder, and release
 * clears both. init must run before attachActivity, because sharedComponent stays null until then
 * and attachActivity would throw a NullPointerException. getInstance lazily creates the single
 * holder under the class lock.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import app.di.MainActivityComponentFactory;
import app.di4.AppComponent;
import app.di4.AppModule;
import app.di4.DaggerAppComponent;
import app.di5.CurrentActivityHolder;
import com.rentania.mpuzzle.android.activities.MainActivity;

public class AppComponentHolder {
    private static AppComponentHolder instance;

    // SDK app component
    private AppComponent appComponent;
    // activity specific component
    private app.di5.AppComponent activityComponent;
    private MainActivityComponentFactory sharedComponent;

    public static synchronized AppComponentHolder getInstance() {
        if (instance == null) {
            instance = new AppComponentHolder();
        }
        return instance;
    }

    public void release() {
        CurrentActivityHolder.INSTANCE.clear();
        activityComponent = null;
    }

    /**
     * Each call replaces any previous activity component. getActivityComponent returns null again
     * after release.
     */
    public app.di5.AppComponent attachActivity(MainActivity activity){
        activityComponent = sharedComponent.createMainActivityComponent(new app.di5.AppModule(activity));
        CurrentActivityHolder.INSTANCE.set(activity);
        return getActivityComponent();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public app.di5.AppComponent getActivityComponent() {
        return activityComponent;
    }

    public void init(Context applicationContext) {
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(applicationContext)).build();
        sharedComponent = appComponent.createViewModelComponent();
    }

}
