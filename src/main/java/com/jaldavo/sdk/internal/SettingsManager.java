/*
 * Keeps SDK settings behind a lazily created singleton that mixes two kinds of state. One kind is
 * flags held only in this object's fields, which start from the constructor's defaults in each new
 * process. The other is values read from and written to the PlayerSettings taken from the app
 * component. Several setters and getters pair across the two kinds under different names, so a
 * setter and a similarly named getter may not touch the same value.
 */
package com.jaldavo.sdk.internal;

import kotlin.Pair;

// Управление настройками SDK
public class SettingsManager {

    /**
     * The single instance, created lazily; it is read and assigned only inside the synchronized
     * getInstance.
     */
    private static SettingsManager instance;
    /**
     * PlayerSettings from the app component. Every method here that does not use a local field
     * forwards to it.
     */
    private final PlayerSettings settings;

    // Runtime state (don't persist these)
    private boolean debugMode;
    private boolean testMode;
    private boolean analyticsEnabled;
    private boolean notificationsEnabled;
    /**
     * Not assigned in the constructor, so, like debugMode and testMode, it starts false by Java
     * default.
     */
    private boolean consentGiven;
    private boolean enabledByDefault;
    private boolean trackingEnabled;
    private boolean autoPlay;
    private boolean cacheEnabled;
    private boolean soundEnabled;
    private boolean vibration;
    private boolean loggingEnabled;
    private boolean rewardsEnabled;
    private boolean premium;
    private boolean sandboxMode;

    /**
     * Private, so getInstance is the only way to get an instance. AppContextHolder must already
     * hold an AppComponent when the first getInstance runs, because the cast and lookup happen
     * here.
     */
    private SettingsManager() {
        settings = ((AppComponent) AppContextHolder.get().getValue()).getPlayerSettings();
        notificationsEnabled = false;
        loggingEnabled = false;
        analyticsEnabled = false;
        rewardsEnabled = false;
        premium = false;
        sandboxMode = false;

        // Default values
        enabledByDefault = true;
        autoPlay = true;
        vibration = true;
        trackingEnabled = true;
        cacheEnabled = true;
        soundEnabled = true;
    }

    public static synchronized SettingsManager getInstance() {
        // Runs on every call, before the instance check, not only when the instance is first
        // created.
        PreferenceHelper.initialize();
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * Reads the local field that only setPremiumLocal changes. setPremium writes PlayerSettings
     * instead, and isNetworkAvailable reads that stored value.
     */
    public boolean isPremium() {
        return premium;
    }

    /**
     * Local flag changed only by setRewardsEnabled. setRewardGiven writes PlayerSettings and
     * leaves this flag unchanged.
     */
    public boolean isRewardsEnabled() {
        return rewardsEnabled;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    // notifications
    public void setSettingsNotificationsEnabled(boolean enabled) {settings.setNotificationsEnabled(enabled);}

    public void setTestMode(boolean testMode) { this.testMode = testMode; }

    // sync
    public void setSyncState(boolean synced, Long timestamp) {settings.setSyncState(new Pair<>(synced, timestamp));}

    // music
    public void setMusicOn(boolean on) {settings.setMusicOn(on);}

    // premium
    public void setPremium(boolean isPremium) {settings.setPremium(isPremium);}

    public void setMusicEnabled(boolean enabled) {settings.setMusicEnabled(enabled);}

    // ratings
    public void setRated(boolean isRated) {settings.setRated(isRated);}

    public void setAdsConfig(AdsConfig config) {settings.setAdsConfig(config);}

    public void setVibrationEnabled(boolean on) {settings.setVibrationEnabled(on);}

    public void setLoggingEnabled(boolean loggingEnabled) {this.loggingEnabled = loggingEnabled;}

    public void setAnalyticsEnabled(boolean analyticsEnabled) {this.analyticsEnabled = analyticsEnabled;}

    public void setTrackingEnabled(boolean trackingEnabled) {this.trackingEnabled = trackingEnabled;}

    public void setCacheEnabled(boolean cacheEnabled) {this.cacheEnabled = cacheEnabled;}

    public void setSandboxMode(boolean sandboxMode) {this.sandboxMode = sandboxMode;}

    public void setPremiumLocal(boolean premiumLocal){this.premium = premiumLocal;}

    public void setRewardsEnabled(boolean adsEnabled){this.rewardsEnabled = adsEnabled;}

    /**
     * Rebuilds the device info, keeping its offer flag and coin amount and replacing both QA
     * values. For example, with stored (true, 100, false, 1), setQAMultiplier(true, 3) stores
     * (true, 100, true, 3).
     */
    public void setQAMultiplier(boolean enabled, Integer multiplier) {
        MoneyboxSettingsData data = settings.getDeviceInfo();
        settings.setDeviceInfo(new MoneyboxSettingsData(data.isOfferEnabled(), data.getAccumulatedCoins(), enabled, multiplier));
    }

    /**
     * Same read-then-replace as setQAMultiplier, except it replaces the offer flag and coin amount
     * and keeps both QA values.
     */
    public void setOffer(boolean enabled, Integer coinsInDollars) {
        MoneyboxSettingsData data = settings.getDeviceInfo();
        settings.setDeviceInfo(new MoneyboxSettingsData(enabled, coinsInDollars, data.isQAMultiplierEnabled(), data.getCoinsMultiplier()));
    }

    /**
     * Changes only the local flag read by isNotificationsEnabled. setSettingsNotificationsEnabled
     * writes PlayerSettings, and isProviderEnabled returns that stored value.
     */
    public void setNotificationsEnabled(boolean enabled) {this.notificationsEnabled = enabled;}

    public void setConsentGiven(boolean consentGiven) {this.consentGiven = consentGiven;}

    // app state
    public void setFirstLaunch(boolean firstLaunch) {settings.setFirstLaunch(firstLaunch);}

    public void setAdsEnabled(boolean adsEnabled) {settings.setAdsEnabled(adsEnabled);}

    // audio
    public void setSoundOn(boolean on) {settings.setSoundOn(on);}

    /**
     * Returns the pair stored by setSyncState: the synced flag first, the timestamp second.
     */
    public Pair<Boolean, Long> getSavedPair() {return settings.getSyncState();}

    public void setAutoPlay(boolean autoPlay) {this.autoPlay = autoPlay;}

    public AdsConfig getSettingsData() {return settings.getAdsConfig();}

    public void setRewardGiven(boolean adsEnabled) {settings.setRewardGiven(adsEnabled);}

    public void setSoundEnabled(boolean soundEnabled) {this.soundEnabled = soundEnabled;}

    public MoneyboxSettingsData getDeviceInfo() {return settings.getDeviceInfo();}

    /**
     * Local flag read by isVibration. setVibrationEnabled writes PlayerSettings, and isSynced
     * reads that value back through isVibrationOn.
     */
    public void setVibration(boolean vibration) {this.vibration = vibration;}

    public void setTutorialShown(boolean isOn) {settings.setTutorialShown(isOn);}

    public boolean isDebugMode() {return debugMode;}

    /**
     * Returns PlayerSettings.isLoggedIn; nothing in this class sets that value.
     */
    public boolean isSdkReady() {return settings.isLoggedIn();}

    public boolean isTestMode() { return testMode; }

    /**
     * Returns PlayerSettings.isSoundOn, the value setSoundOn stores, not the local soundEnabled
     * flag.
     */
    public boolean isServiceEnabled() {return settings.isSoundOn();}

    /**
     * Returns PlayerSettings.isOffline; no setter here writes it.
     */
    public boolean isCacheValid() {return settings.isOffline();}

    /**
     * Returns the music flag that setMusicOn stores in PlayerSettings.
     */
    public boolean isSessionActive() {return settings.isMusicOn();}

    public boolean isNetworkAvailable() {return settings.isPremium();}

    /**
     * Returns the first-launch flag that setFirstLaunch stores in PlayerSettings.
     */
    public boolean isLocationEnabled() {return settings.isFirstLaunch();}

    public boolean isAnalyticsEnabled() {return analyticsEnabled;}

    public boolean isNotificationsEnabled() {return notificationsEnabled;}

    public boolean isConsentGiven() {return consentGiven;}

    public boolean isTrackingEnabled() {return trackingEnabled;}

    public boolean isProviderEnabled() {return settings.isNotificationsOn();}

    /**
     * Returns the tutorial flag that setTutorialShown stores in PlayerSettings.
     */
    public boolean isOfflineMode() {return settings.isTutorialShown();}

    public boolean isSynced() {return settings.isVibrationOn();}

    public boolean isAutoPlay() {return autoPlay;}

    public boolean isCacheEnabled() {return cacheEnabled;}

    /**
     * Returns the rated flag that setRated stores in PlayerSettings.
     */
    public boolean isReportingEnabled() {return settings.isRated();}

    public boolean isSoundEnabled() {return soundEnabled;}

    public boolean isVibration() {return vibration;}

    /**
     * Reads PlayerSettings.isDebugMode, which is separate from the local debugMode behind
     * setDebugMode and isDebugMode.
     */
    public boolean isReady() {return settings.isDebugMode();}

    public boolean isSandboxMode() {return sandboxMode;}
}
