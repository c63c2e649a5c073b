/*
 * Starts AppsFlyer tracking with the default locale's currency code and forwards named in-app
 * events to AppsFlyer.
 */
package com.zaldaren.utils;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.Currency;
import java.util.Locale;

public class AppFlurryUtils {

    public static final String PUZZLE_PURCHASED = "Puzzle purchased";
    public static final String PUZZLES_ASSEMBLED = "5 puzzled assenmbled";

    /**
     * Sets the key, the currency and the HTTP fallback, then calls sendTracking with the
     * application context; "USD" is used if setting the locale's currency code throws
     * IllegalArgumentException.
     */
    public static void initAppsFlayer(Context context) {
        Currency currency = Currency.getInstance(Locale.getDefault());

        AppsFlyerLib.setAppsFlyerKey("YOUR_APPSFLYER_KEY");
        try {
            AppsFlyerLib.setCurrencyCode(currency.getCurrencyCode());
        } catch (IllegalArgumentException ile) {
            AppsFlyerLib.setCurrencyCode("USD");
        }

        AppsFlyerLib.setUseHTTPFalback(true);
        AppsFlyerLib.sendTracking(context.getApplicationContext());
    }

    public static void sendEvent(Context ctx, String event, String details) {
        AppsFlyerLib.sendTrackingWithEvent(ctx, event, details);

    }
}
