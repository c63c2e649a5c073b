// Stand-in for com.appsflyer:af-android-sdk (AppsFlyerConversionListener): the attribution
// callbacks the app implements, in the current names and the older (4.x) install-conversion
// names that AppFlayerUtils still overrides. The stand-in SDK never calls them.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    default void onConversionDataSuccess(Map<String, Object> conversionData) {
    }

    default void onConversionDataFail(String errorMessage) {
    }

    default void onInstallConversionDataLoaded(Map<String, String> conversionData) {
    }

    default void onInstallConversionFailure(String errorMessage) {
    }

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
