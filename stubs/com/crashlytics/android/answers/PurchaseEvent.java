// Stand-in for com.crashlytics.sdk.android:answers (PurchaseEvent): a purchase analytics event,
// filled through chained setters.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class PurchaseEvent {
    public PurchaseEvent putItemPrice(BigDecimal itemPrice) {
        return this;
    }

    public PurchaseEvent putCurrency(Currency currency) {
        return this;
    }

    public PurchaseEvent putItemId(String itemId) {
        return this;
    }

    public PurchaseEvent putSuccess(boolean success) {
        return this;
    }
}
