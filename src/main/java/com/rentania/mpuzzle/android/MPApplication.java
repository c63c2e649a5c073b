/*
 * Starts up the app: sets up crash reporting and global constants, and counts started activities
 * to find when the whole app enters or leaves the foreground. When a start raises the count from
 * 0, an app-started analytics event is sent on a new thread, and a session start request is sent
 * if the user is logged in. When a stop brings the count back to 0, the app-closed event is sent,
 * EventSessionEnd is posted, and a session end request is sent along with an analytics push.
 */
package com.rentania.mpuzzle.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.events.EventSessionEnd;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.utils.GoogleServicesUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.jaldavo.sdk.internal.AppEventBus;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

public class MPApplication extends MultiDexApplication {

    /**
     * Counts activities that have started and not yet stopped. On Android, the next activity
     * starts before the previous one stops, so moving between screens never brings this to 0.
     */
    int activitiesCount = 0;
    Handler mHandler = null;
    Runnable mRunnable = null;

    Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activitiesCount--;
            // application in background
            // paused activities count == 0
            if (activitiesCount == 0) {
                EvritoAnalyticsManager.getInstance().sendAppClosedEvent();

                // Created on the thread that runs lifecycle callbacks, the main thread.
                if (mHandler == null)
                    mHandler = new Handler();

                AppEventBus.getInstance().post(new EventSessionEnd());

                // The session end is sent whether or not the user is logged in, unlike the session
                // start.
                MPApplication.this.onSessionEnd(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activitiesCount == 0) {
                // The advertising id lookup and the started event run on a separate thread, not
                // inside the lifecycle callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EvritoAnalyticsManager.getInstance().sendAppStartedEvent(GoogleServicesUtils.getAdvertisingIdInfo());
                    }
                }).start();

                if (Session.getInstance().isLogged())
                    onSessionStart(activity);
            }
            // Incremented after the zero check, so only the first start of a foreground period
            // counts as an app start.
            activitiesCount++;
            // Coming back to the foreground cancels any pending mRunnable and clears both fields,
            // so the next background transition creates a new Handler.
            if (mHandler != null && mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
                mHandler = null;
                mRunnable = null;
            }
        }
    };
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting is set up first so that failures later in onCreate are reported.
        Fabric.with(this, new Crashlytics());

        registerActivityLifecycleCallbacks(activityCallbacks);

        initGlobalConstants();
        ResUtils.getInstance().initContext(getApplicationContext());

        // Relies on initGlobalConstants having already set DEBUG.
        if (!GlobalConstants.DEBUG)
            Crashlytics.setString("Lang", Locale.getDefault().getDisplayLanguage());

    }

    final void onSessionStart(Context ctx) {
        Client.getInstance(ctx).executeRequest(RequestType.SESSION_START);
    }

    final void onSessionEnd(Context ctx) {
        Client.getInstance(ctx).executeRequest(RequestType.SESSION_END);
        EvritoAnalyticsManager.getInstance().push(true);
    }

    /**
     * Only changes the two constants; the "Lang" crash key is set only in onCreate, so calling
     * this later does not add it.
     */
    public void setDebuggableRelease(){
        GlobalConstants.DEBUG = false;
        GlobalConstants.BUILD_TYPE = "release";
    }

    private void initGlobalConstants() {
        GlobalConstants.DEBUG = BuildConfig.DEBUG;

        GlobalConstants.VERSION_CODE = BuildConfig.VERSION_CODE;
        GlobalConstants.VERSION_NAME = BuildConfig.VERSION_NAME;
        GlobalConstants.DEVICE_TYPE = AdBanner.getInstance().isTabletSize(getApplicationContext()) ? "tablet" : "phone";

        // build type
        GlobalConstants.BUILD_TYPE = BuildConfig.BUILD_TYPE;
        GlobalConstants.FLAVOR = BuildConfig.FLAVOR;
        GlobalConstants.ADDITION_GRAPHICS_BUILD = BuildConfig.nbcf_module;
        GlobalConstants.CHRISMAS_GRAPHICS_BUILD = BuildConfig.christmas_module;

        // screen size
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // A nonzero SCREEN_SIZE set beforehand is kept; otherwise the masked layout size is
        // stored, e.g. SCREENLAYOUT_SIZE_LARGE.
        if (GlobalConstants.SCREEN_SIZE == 0) {
            GlobalConstants.SCREEN_SIZE = screenSize;
        }

        // device
        GlobalConstants.SUPPORT_URL = BuildConstants.FAQ_URL;
        GlobalConstants.DEVICE = BuildConstants.DEVICE;
        GlobalConstants.FIRM_NAME = BuildConstants.FIRM_NAME;
        GlobalConstants.APP_NAME = getString(R.string.app_name);
    }
}
