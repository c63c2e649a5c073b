/*
 * Persists subscription and offline-play state by mapping every PlayerControl method onto the
 * GameSettings singleton taken once in the constructor. Most methods form getter and setter pairs
 * over one setting, e.g. seekTo and getPosition share the server subscribe time. getExtras,
 * saveMap and putValue keep a string map as JSON in the receipts setting, and isReady combines
 * network state with the offline counter that stop increments.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Each PlayerControl method reads or writes one GameSettings entry, e.g. setMuted writes
 * setSubscribeIsActive and setVolume writes setSubscriptionAutoRenew.
 */
public class PreferencesStore implements PlayerControl {

    private final GameSettings prefs;

    public PreferencesStore() {
        prefs = GameSettings.getInstance();
    }

    @Override
    public void stop() {
        // Adds one to the offline games count that isReady checks, e.g. 9 becomes 10.
        int div = prefs.getOfflineGamesCount();
        prefs.setOfflineGamesCount(div + 1);
    }

    @Override
    public void setPlaceholder(@Nullable SubscriptionType playerType) {
        prefs.setSubscriptionTypeBilling(playerType);
    }

    @Override
    @Nullable
    public SubscriptionInfo getError() {
        // Reads the auto-renew value that setVolume writes and converts it through
        // SubscriptionInfo.from.
        return SubscriptionInfo.from(prefs.getSubscriptionAutoRenew());
    }

    @Override
    public HashMap<String, String> getExtras() {
        String string = prefs.getSubscribeReceipts();
        // An empty stored string means no map has been saved, so a new empty map is returned for
        // callers such as putValue to fill.
        if (string.isEmpty()) {
            return new HashMap<>();
        }
        Gson gson = GsonFactory.getGson();
        // The TypeToken keeps the generic HashMap<String, String> type so Gson builds a map of
        // strings.
        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        return gson.fromJson(string, type);
    }

    public void saveMap(HashMap<String, String> map) {
        Gson gson = GsonFactory.getGson();
        String string = gson.toJson(map);
        prefs.setSubscribeReceipts(string);
    }

    @Override
    public long getPosition() {
        return prefs.getServerSubscribeTime();
    }

    @Override
    public SubscriptionType getCurrent() {
        return prefs.getSubscriptionTypeBilling();
    }


    @Override
    public void putValue(String key, String value) {
        // Each call reparses the whole stored map, replaces any earlier value for key, and writes
        // the full map back as JSON.
        HashMap<String, String> extras = getExtras();
        extras.put(key, value);
        saveMap(extras);
    }

    @Override
    public void setNext(@Nullable SubscriptionType playerType) {
        prefs.setSubscriptionTypeServer(playerType);
    }

    @Override
    public void setPlaying(boolean playWhenReady) {
        prefs.setBillingSubscribeActive(playWhenReady);
    }

    @Override
    public void seekTo(long position) {
        prefs.setServerSubscribeTime(position);
    }

    @Override
    public void setMuted(boolean value) {
        // Writes the server subscribe active flag, which isPlaying reads back.
        prefs.setServerSubscribeActive(value);
    }

    @Override
    public boolean isPlaying() {
        return prefs.isServerSubscribeActive();
    }

    @Override
    public void setVolume(int volume) {
        prefs.setSubscriptionAutoRenew(volume);
    }

    @Override
    public boolean isReady() {
        boolean connected = DeviceUtils2.hasInternetConnection();
        if (connected) {
            return true;
        }
        // Offline play is allowed only while fewer than 10 offline games are counted: 9 passes, 10
        // fails; with a connection the count is never read.
        int offline = prefs.getOfflineGamesCount();
        return offline < 10;
    }


    @Override
    public SubscriptionType getSource() {
        return prefs.getSubscriptionTypeServer();
    }

    @Override
    public boolean isBuffering() {
        return prefs.isSubscribeWasPurchased();
    }

    @Override
    public void setLooping(boolean looping) {
        prefs.setSubscribeWasPurchased(looping);
    }

    @Override
    public boolean isPaused() {
        return prefs.isBillingSubsribeActive();
    }

}
