// Stand-in for com.appsflyer:af-android-sdk (AppsFlyerLib): no served version has the ad-revenue
// API the code calls. Attribution and events are dropped: nothing is kept, nothing is sent, and no
// conversion data ever arrives.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    // One id for the life of the process, in place of the install id the SDK would hand out.
    private final String uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return "stand-in";
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void start(Context context) {
    }

    public void enableTCFDataCollection(boolean enable) {
    }

    public void anonymizeUser(boolean anonymize) {
    }

    public void setCustomerUserId(String id) {
    }

    public void setCurrencyCode(String currencyCode) {
    }

    public void setAndroidIdData(String androidId) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void logAdRevenue(AFAdRevenueData adRevenueData, Map<String, ?> additionalParameters) {
    }

    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature,
            String purchaseData, String price, String currency, Map<String, String> additionalParameters) {
    }

    public void updateServerUninstallToken(Context context, String token) {
    }

    // The older (4.x) calls that com.rentania.utils.analytics.AppFlayerUtils still makes.

    public void setGCMProjectID(String projectId) {
    }

    public void startTracking(Application application) {
    }

    public void setDeviceTrackingDisabled(boolean disabled) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
