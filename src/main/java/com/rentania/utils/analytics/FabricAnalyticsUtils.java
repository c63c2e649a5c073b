package com.rentania.utils.analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;

import java.math.BigDecimal;
import java.util.Currency;

public class FabricAnalyticsUtils {

    public static void sendEvent(String action) {
        Answers.getInstance().logCustom(new CustomEvent(action));
    }

    /**
     * A non-numeric price throws NumberFormatException, and an unknown currency code throws
     * IllegalArgumentException. Neither is caught. The price keeps the exact decimal value
     * of the string.
     */
    public static void sendBuyEvent(String price, String productId, String currency) {
        PurchaseEvent event = new PurchaseEvent()
                .putItemPrice(new BigDecimal(price.trim()))
                .putCurrency(Currency.getInstance(currency))
                .putItemId(productId)
                .putSuccess(true);
        Answers.getInstance().logPurchase(event);
    }
}
