// Stand-in for com.crashlytics.sdk.android:crashlytics-core (CrashlyticsCore): only its builder is
// used, to configure the stand-in Crashlytics kit.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    public static class Builder {
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
