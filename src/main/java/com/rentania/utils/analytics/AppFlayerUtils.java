/*
 * Sets up AppsFlyer attribution for the application and sends in-app events to it. initAppsFlayer
 * registers a listener that only writes attribution data and errors to the debug log, then
 * initialises the SDK with the dev key. Next it starts tracking, which also sets the currency code
 * and, on the Amazon flavor, the Android ID. Only after that does a GDPR state of ALLOW_CANCELED
 * turn device tracking off. Every send method goes through the shared AppsFlyerLib instance and
 * passes its parameters as a map.
 */
package com.rentania.utils.analytics;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.rentania.mpuzzle.android.constansts.BuildFlavor;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ad.provider.ConsentStatus;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppFlayerUtils {

    private static final String TAG = "AppsFlyer_4.8.13"; //$NON-NLS-N$
    private static final String APP_FLAYER_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private static final String APP_FLAYER_GCM_KEY = "YOUR_GCM_PROJECT_ID";

    /**
     * Reads the Settings.Secure ANDROID_ID for this device; only the Amazon flavor uses it.
     */
    private static String getDeviceUniqueID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void initAppsFlayer(Application application) {
        Log.d(TAG, "init "); //$NON-NLS-N$
        AppsFlyerLib.getInstance().setGCMProjectID(APP_FLAYER_GCM_KEY);
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d(TAG, "attribute: " + attrName + " = " + conversionData.get(attrName)); //$NON-NLS-N$
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Log.d(TAG, " Key : " + attrName + " = " + conversionData.get(attrName)); //$NON-NLS-N$
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d(TAG, "error getting conversion data: " + errorMessage); //$NON-NLS-N$
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(TAG, "error onAttributionFailure : " + errorMessage); //$NON-NLS-N$
            }
        };

        AppsFlyerLib.getInstance().init(APP_FLAYER_KEY, conversionDataListener, application.getApplicationContext());
        startTracking(application);
        // This consent check runs after tracking has started. With ALLOW_CANCELED the SDK is
        // started first and then told to disable device tracking; any other state leaves tracking
        // on.
        if (GameSettings.getInstance().getGDPRState() == ConsentStatus.ALLOW_CANCELED) {
            AppsFlyerLib.getInstance().setDeviceTrackingDisabled(true);
        }
    }

    private static void startTracking(Application application) {
        Log.d(TAG, "startTracking "); //$NON-NLS-N$
        AppsFlyerLib.getInstance().startTracking(application);
        // Currency.getInstance(Locale) throws IllegalArgumentException when the default locale has
        // no supported country, such as a language-only locale. For a country without a currency
        // it returns null, and getCurrencyCode then throws. Both cases are logged to FabricUtils
        // and fall back to "USD".
        try {
            Locale currentLocale = Locale.getDefault();
            Currency currency = Currency.getInstance(currentLocale);
            String currencyCode = currency.getCurrencyCode();
            AppsFlyerLib.getInstance().setCurrencyCode(currencyCode);
        } catch (Exception e) {
            FabricUtils.logException(e);
            AppsFlyerLib.getInstance().setCurrencyCode("USD");
        }

        if (BuildFlavor.isAmazon()) {
            String android_id = getDeviceUniqueID(application.getApplicationContext());
            AppsFlyerLib.getInstance().setAndroidIdData(android_id);
        }
    }

    public static void sendOpenedFromPushEvent(Context context) {
         // The push-open event carries an empty parameter map.
         AppsFlyerLib.getInstance().trackEvent(context, "af_opened_from_push_notification", new HashMap<>());
    }

    public static void sendBuyEvent(Context context, String price, String productId, String currencyCode) {
        Log.d(TAG, "Event af_purchaseEventValue " + price + " productId " + productId + " CurrencyCode "+ currencyCode); //$NON-NLS-N$
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AFInAppEventParameterName.REVENUE, price);
        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, productId);
        eventValue.put(AFInAppEventParameterName.CURRENCY, currencyCode);
        // PARAM_1 carries the app version: the version name followed by the version code in
        // parentheses.
        eventValue.put(AFInAppEventParameterName.PARAM_1, GlobalConstants.VERSION_NAME + "(" + GlobalConstants.VERSION_CODE + ")");

        AppsFlyerLib.getInstance().trackEvent(context, AFInAppEventType.PURCHASE, eventValue);
    }

    /**
     * The single string becomes the DESCRIPTION parameter of a one-entry map, which then goes
     * through the map overload.
     */
    public static void sendEvent(Context context, String eventName, String eventValue) {
        Map<String, Object> eventV = new HashMap<>();
        eventV.put(AFInAppEventParameterName.DESCRIPTION, eventValue);
        sendEvent(context, eventName, eventV);
    }

    public static void sendEvent(Context context, String action, Map<String, Object> eventValue) {
        Log.d(TAG, "Event " + action + "EventValue " + eventValue); //$NON-NLS-N$
        AppsFlyerLib.getInstance().trackEvent(context, action, eventValue);
    }
}
