// Stand-in for com.appsflyer:af-android-sdk (AFInAppEventType): event names the app logs.
package com.appsflyer;

public final class AFInAppEventType {
    public static final String LEVEL_ACHIEVED = "af_level_achieved";
    public static final String PURCHASE = "af_purchase";

    private AFInAppEventType() {
    }
}
