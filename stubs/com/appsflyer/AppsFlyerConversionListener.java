// Stand-in for com.appsflyer:af-android-sdk (AppsFlyerConversionListener): the attribution
// callbacks the app implements; the stand-in SDK never calls them.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
