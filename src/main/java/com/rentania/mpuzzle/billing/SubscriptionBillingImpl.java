/*
 * Implements SubscriptionBilling by passing every flag, time, source and auto-renew id straight to
 * the shared GameSettings instance, so state set through one object is visible to any other user
 * of that instance. Receipts are kept there as one JSON string of an id-to-receipt map;
 * getSubscribeReceipts parses it, saveSubscribeReceipts writes it, and saveSubscribeReceipt chains
 * the two. Offline play is limited by a game counter kept in the same settings.
 */
package com.rentania.mpuzzle.billing;

import androidx.annotation.Nullable;

import app.device.NetworkUtils;
import app.json.GsonProvider;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.user.SubscriptionAutoRenew;
import com.rentania.utils.analytics.SubscribeSource;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class SubscriptionBillingImpl implements SubscriptionBilling {

    /**
     * Taken once at construction; all getters and setters below read or write this object.
     */
    private final GameSettings constants;

    public SubscriptionBillingImpl() {
        constants = GameSettings.getInstance();
    }
    @Override
    public boolean canPlayOfflineSubscribeGame() {
        // With the network available, offline games are not limited.
        if (NetworkUtils.isInternetAvailable()) {
            return true;
        } else {
            // Without the network, play is allowed while fewer than 10 offline games are counted:
            // a count of 9 gives true, a count of 10 gives false.
            return constants.getOfflineGamesCount() < 10;
        }
    }

    @Override
    public long getServerSubscribeTime() {
        return constants.getServerSubscribeTime();
    }

    @Override
    public HashMap<String, String> getSubscribeReceipts() {
        String string = constants.getSubscribeReceipts();
        // An empty stored string means nothing was saved yet, so a new empty mutable map is
        // returned instead of parsing.
        if (string.isEmpty()) {
            return new HashMap<>();
        }
        // The TypeToken keeps the generic HashMap<String, String> type, so Gson builds a map of
        // strings instead of a raw map.
        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        return GsonProvider.getGson().fromJson(string, type);
    }

    @Override
    public @Nullable SubscriptionAutoRenew getSubscriptionAutoRenew() {
        // Turns the stored integer back into an enum value; the result may be null, as the
        // annotation allows.
        return SubscriptionAutoRenew.byId(constants.getSubscriptionAutoRenew());
    }

    @Override
    public SubscribeSource getSubscriptionTypeBilling() {
        return constants.getSubscriptionTypeBilling();
    }

    @Override
    public SubscribeSource getSubscriptionTypeServer() {
        return constants.getSubscriptionTypeServer();
    }

    @Override
    public void incrementPlayOfflineSubscribeGame() {
        // Adds one to the counter that canPlayOfflineSubscribeGame compares against 10.
        int count = constants.getOfflineGamesCount();
        constants.setOfflineGamesCount(count + 1);
    }

    @Override
    public boolean isBillingSubscribeActive() {
        return constants.isBillingSubsribeActive();
    }

    @Override
    public boolean isServerSubscribeActive() {
        return constants.isServerSubscribeActive();
    }

    @Override
    public boolean isSubscribeWasPurchased() {
        return constants.isSubscribeWasPurchased();
    }

    @Override
    public void saveSubscribeReceipt(String id, String receipt) {
        // Reads the whole map and puts the receipt, replacing any entry with the same id, then
        // writes the full map back.
        HashMap<String, String> map = getSubscribeReceipts();
        map.put(id, receipt);
        saveSubscribeReceipts(map);
    }

    @Override
    public void saveSubscribeReceipts(HashMap<String, String> receipts) {
        // Stored as a JSON object string, the format that getSubscribeReceipts parses.
        String string = GsonProvider.getGson().toJson(receipts);
        constants.setSubscribeReceipts(string);
    }

    @Override
    public void setBillingSubscribeActive(boolean isBillingSubsribeActive) {
        constants.setBillingSubscribeActive(isBillingSubsribeActive);
    }

    @Override
    public void setServerSubscribeActive(boolean isServerSubscribeActive) {
        constants.setServerSubscribeActive(isServerSubscribeActive);
    }

    @Override
    public void setServerSubscribeTime(long premiumForDays) {
        constants.setServerSubscribeTime(premiumForDays);
    }

    @Override
    public void setSubscribeWasPurchased(boolean subscribeWasPurchased) {
        constants.setSubscribeWasPurchased(subscribeWasPurchased);
    }

    @Override
    public void setSubscriptionAutoRenew(int autoRenewId) {
        constants.setSubscriptionAutoRenew(autoRenewId);
    }

    @Override
    public void setSubscriptionTypeBilling(@Nullable SubscribeSource subscriptionSource) {
        constants.setSubscriptionTypeBilling(subscriptionSource);
    }

    @Override
    public void setSubscriptionTypeServer(@Nullable SubscribeSource subscriptionSource) {
        constants.setSubscriptionTypeServer(subscriptionSource);
    }
}
