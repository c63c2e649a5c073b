/*
 * Declares the subscription state that billing code reads and writes: separate active flags and
 * sources for billing and server, a server subscribe time, a purchased flag, and an auto-renew
 * setting. The auto-renew setting is stored by integer id and read back as an enum value or null.
 * It also covers a limit on offline games and a map of receipts keyed by string.
 */
package com.rentania.mpuzzle.billing;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.user.SubscriptionAutoRenew;
import com.rentania.utils.analytics.SubscribeSource;

import java.util.HashMap;

public interface SubscriptionBilling {

    void setBillingSubscribeActive(boolean isBillingSubsribeActive);

    boolean isBillingSubscribeActive();

    void setServerSubscribeActive(boolean isServerSubscribeActive);

    boolean isServerSubscribeActive();

    void setServerSubscribeTime(long premiumForDays);

    long getServerSubscribeTime();

    void setSubscriptionAutoRenew(int autoRenewId);

    @Nullable
    SubscriptionAutoRenew getSubscriptionAutoRenew();

    void setSubscribeWasPurchased(boolean subscribeWasPurchased);

    boolean isSubscribeWasPurchased();

    void setSubscriptionTypeServer(@Nullable SubscribeSource subscriptionSource);

    SubscribeSource getSubscriptionTypeServer();

    void setSubscriptionTypeBilling(@Nullable SubscribeSource subscriptionSource);

    SubscribeSource getSubscriptionTypeBilling();

    boolean canPlayOfflineSubscribeGame();

    void incrementPlayOfflineSubscribeGame();

    HashMap<String, String> getSubscribeReceipts();

    /**
     * In the shown implementation this replaces the stored map as a whole, while
     * saveSubscribeReceipt adds or replaces one entry and keeps the rest.
     */
    void saveSubscribeReceipts(HashMap<String, String> values);

    void saveSubscribeReceipt(String key, String value);
}
