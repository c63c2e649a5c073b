/*
 * Wraps Crashlytics so the rest of the app can report exceptions and custom keys without checking
 * whether reporting is on. initFabric must run first. It registers Crashlytics with Fabric using
 * the app context from ResUtils and sets the shared isInited flag. Every other method returns
 * without doing anything until that flag is true.
 */
package com.rentania.utils;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

public final class FabricUtils {
    /**
     * This is false before initFabric runs and after initFabric(true), so keys and exceptions sent
     * at those times are dropped rather than queued.
     */
    private static boolean isInited = false;

    public static void initFabric(boolean disabled) {
        // Fabric.with runs even when reporting is disabled, registering a kit whose core is
        // switched off.
        Crashlytics crashlyticsKit = new Crashlytics.Builder()
            .core(new CrashlyticsCore.Builder()
                .disabled(disabled)
                .build())
            .build();

        // Initialize Fabric with the configured crashlytics.
        Fabric.with(ResUtils.getInstance().getAppContext(), crashlyticsKit);
        isInited = !disabled;
    }

    public static void setUserIdentifier(String userId) {
        if (!isInited) {
            return;
        }
        Crashlytics.setUserIdentifier(userId);
    }


    public static void setString(String key, String value) {
        if (!isInited) {
            return;
        }
        Crashlytics.setString(key, value);
    }

    public static void setDouble(String key, Double value) {
        if (!isInited) {
            return;
        }
        Crashlytics.setDouble(key, value);
    }

    public static void setFloat(String key, Float value) {
        if (!isInited) {
            return;
        }
        Crashlytics.setFloat(key, value);
    }

    public static void setInt(String key, Integer value) {
        if (!isInited) {
            return;
        }
        Crashlytics.setInt(key, value);
    }

    public static void setBool(String key, Boolean value) {
        if (!isInited) {
            return;
        }
        Crashlytics.setBool(key, value);
    }

    public static void logException(Exception e) {
        if (!isInited) {
            return;
        }
        Crashlytics.logException(e);
    }

    public static void logException(Throwable throwable) {
        if (!isInited) {
            return;
        }
        Crashlytics.logException(throwable);
    }
}
