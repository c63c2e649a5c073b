/*
 * Logs app events to Facebook through one AppEventsLogger, which getLogger builds lazily from the
 * application context held by ResUtils. Each public method puts its string parameters in a Bundle
 * and logs one event. Purchases and price views also pass a numeric amount, and a level-up is
 * passed on to EvritoAnalyticsManager as well.
 */
package com.rentania.utils.analytics;

import android.os.Bundle;

import com.rentania.utils.ResUtils;
import com.rentania.utils.StringUtils;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookAnalyticsUtils {

    private static AppEventsLogger mLogger;

    /**
     * Synchronized so that concurrent first calls create only one logger; later calls return the
     * cached one.
     */
    private static synchronized AppEventsLogger getLogger() {
        if (mLogger == null) {
            mLogger = AppEventsLogger.newLogger(ResUtils.getInstance().getAppContext());
        }
        return mLogger;
    }

    public static void sendEvent(String action, String eventValue) {
        Bundle param = new Bundle();
        param.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, eventValue);
        getLogger().logEvent(action, param);
    }

    public static void sendBuyEvent(String price, String productId, String currency) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        parameters.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, "1");
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
        // Double.valueOf throws NumberFormatException on text that is not a number, and
        // Currency.getInstance throws IllegalArgumentException on a code that is not ISO 4217;
        // neither is caught. BigDecimal.valueOf uses the double's shortest string form, so "1.99"
        // becomes exactly 1.99.
        getLogger().logPurchase(BigDecimal.valueOf(Double.valueOf(price)), Currency.getInstance(currency), parameters);
    }

    public static void logFbAdWatched(String source, String label) {
        Bundle param = new Bundle();
        param.putString("Network", source);
        param.putString("Ad_Type", label);
        getLogger().logEvent("AdWatched", param);
    }

    public static void logFbAdClicked(String source, String label) {
        Bundle param = new Bundle();
        param.putString("Network", source);
        param.putString("Ad_Type", label);
        getLogger().logEvent("AdClick", param);
    }

    public static void logFbAdImpression(String source, String label) {
        Bundle param = new Bundle();
        param.putString("Network", source);
        param.putString("Ad_Type", label);
        getLogger().logEvent("AdImpression", param);
    }

    public static void sendPriceEvent(String itemName, String price, String currency) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, itemName);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "");
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        String priceStr = StringUtils.removeSpecialSymbols(price);

        // The cleaned price becomes the event's float value to sum. Text that still fails to parse
        // makes Float.valueOf throw NumberFormatException.
        getLogger().logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, Float.valueOf(priceStr).floatValue(), params);
    }

    public static void friendsInvited(int count) {
        Bundle param = new Bundle();
        // The count is sent as a decimal string, so 3 becomes "3".
        param.putString("NumberInvited ", count + "");
        getLogger().logEvent("FriendsInvited ", param);
    }

    public static void userRegistered() {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "Facebook");
        getLogger().logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
    }

    /**
     * The level goes to Facebook as the "fb_level" parameter of the standard level-up event, and
     * then to EvritoAnalyticsManager.
     */
    public static void newLevelAchieved(int level) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_LEVEL, level + "");
        getLogger().logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params);
        EvritoAnalyticsManager.getInstance().sendLevelUpEvent(level);
    }
}
