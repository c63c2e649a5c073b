package com.jaldavo.sdk.internal;

import android.content.Context;

import com.rentania.mpuzzle.android.activities.MainActivity;

public class AppComponentHolder {
    private static AppComponentHolder instance;

    // SDK app component
    private AppComponent appComponent;
    // activity specific component
    private MainActivityInjector activityComponent;
    private ActivityComponentFactory sharedComponent;

    /**
     * Synchronized so that concurrent first calls share a single instance.
     */
    public static synchronized AppComponentHolder getInstance() {
        if (instance == null) {
            instance = new AppComponentHolder();
        }
        return instance;
    }

    /**
     * The app component is kept, so attachActivity works again without another init.
     */
    public void release() {
        ActivityHolder.INSTANCE.clear();
        activityComponent = null;
    }

    /**
     * init must run first, because sharedComponent is only set there.
     */
    public MainActivityInjector attachActivity(MainActivity activity){
        activityComponent = sharedComponent.createActivityComponent(new ComponentModule(activity));
        ActivityHolder.INSTANCE.setActivity(activity);
        return getActivityComponent();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Null before attachActivity and again after release.
     */
    public MainActivityInjector getActivityComponent() {
        return activityComponent;
    }

    public void init(Context applicationContext) {
        appComponent = ComponentBindings.builder().accept(new SdkModule(applicationContext)).build();
        sharedComponent = appComponent.getSharedComponent();
    }

}
