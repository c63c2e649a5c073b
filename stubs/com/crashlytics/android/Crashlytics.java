// Stand-in for com.crashlytics.sdk.android:crashlytics (Fabric-era Crashlytics kit): crash keys,
// user ids and caught exceptions are dropped; nothing is kept or sent.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    public static void logException(Throwable throwable) {
    }

    public static void setUserIdentifier(String identifier) {
    }

    public static void setString(String key, String value) {
    }

    public static void setDouble(String key, double value) {
    }

    public static void setFloat(String key, float value) {
    }

    public static void setInt(String key, int value) {
    }

    public static void setBool(String key, boolean value) {
    }

    public static class Builder {
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
