/*
 * Starts and stops Flurry analytics sessions once an application id has been set. Every call
 * returns at once when AdBanner.canSendPrivateInfo() is false. Init and session start also need a
 * non-null context and id, so calls made before setAppId do nothing.
 */
package com.rentania.utils.analytics;

import android.content.Context;
import android.util.Log;

import com.rentania.utils.FabricUtils;
import com.rentania.utils.ad.AdBanner;
import com.flurry.android.FlurryAgent;

public final class FlurryUtils {

    private static String FLURRY_APPLICATION_ID = null;

    private FlurryUtils() {
    }

    /**
     * Stores the id and initialises Flurry right away. If private info may not be sent at that
     * moment, onInitDelayed can later run init and session start with the stored id.
     */
    public static void setAppId(Context context, String id) {
        FLURRY_APPLICATION_ID = id;
        onCreate(context);
    }

    private static void onCreate(Context context) {
        if(!AdBanner.canSendPrivateInfo()) {
            return;
        }

        if((context != null) && (FLURRY_APPLICATION_ID != null)) {
            FlurryAgent.init(context, FLURRY_APPLICATION_ID);
        }
    }

    public static void onInitDelayed(Context context) {
        FlurryUtils.onCreate(context);
        FlurryUtils.onStartSession(context);
    }

    public static void onStartSession(Context context) {
        if(!AdBanner.canSendPrivateInfo()) {
            return;
        }

        try {
            if((context != null) && (FLURRY_APPLICATION_ID != null)) {
                FlurryAgent.onStartSession(context);
            }
        } catch (Exception e) {
            FabricUtils.logException(e);
            Log.e("Flurry crash", e.toString());
        }
    }

    public static void onEndSession(Context context) {
        if(!AdBanner.canSendPrivateInfo()) {
            return;
        }

        if(context != null) {
            try {
                FlurryAgent.onEndSession(context);
            } catch (Exception e) {
                FabricUtils.logException(e);
                Log.e("Flurry crash", e.toString());
            }
        }
    }
}
