/*
 * Contract for reading and writing player preferences and state flags: device info, premium, first
 * launch, the audio, vibration and notification toggles, offline mode, ads config, tutorial,
 * rating and sync state. Most flags come as a setter paired with a getter, but some are declared
 * one way only, so implementations decide storage and defaults.
 */
package com.jaldavo.sdk.internal

interface PlayerSettings {

    fun getDeviceInfo(): MoneyboxSettingsData

    fun isPremium(): Boolean

    fun setDeviceInfo(
        deviceInfo: MoneyboxSettingsData
    )

    fun setFirstLaunch(
        isFirstLaunch: Boolean
    )

    fun isFirstLaunch(): Boolean

    fun setMusicOn(
        musicOn: Boolean
    )

    fun setSoundOn(
        soundOn: Boolean
    )

    fun setVibrationOn(
        vibrationOn: Boolean
    )

    fun setNotificationsOn(
        notificationsOn: Boolean
    )

    fun isMusicOn(): Boolean

    fun isSoundOn(): Boolean

    fun isNotificationsOn(): Boolean

    fun isVibrationOn(): Boolean

    fun setPremium(
        isPremium: Boolean
    )

    /**
     * Read-only here, like isDebugMode; this interface declares no setter for either.
     */
    fun isLoggedIn(): Boolean

    fun isDebugMode(): Boolean


    fun isOffline(): Boolean

    fun setOffline(
        isOffline: Boolean
    )

    fun getAdsConfig(): AdsConfig

    fun setAdsConfig(
        adsConfig: AdsConfig
    )

    /**
     * Write-only here, like setRewardGiven; no matching getter is declared.
     */
    fun setAdsEnabled(
        enabled: Boolean
    )

    fun setTutorialShown(
        isShown: Boolean
    )

    fun isTutorialShown(): Boolean

    fun setRewardGiven(
        isRewardGiven: Boolean
    )

    fun setRated(
        isRated: Boolean
    )

    fun isRated(): Boolean

    /**
     * The Boolean and Long travel together, and getSyncState returns the same Pair type.
     */
    fun setSyncState(
        syncState: Pair<Boolean, Long>
    )

    fun getSyncState(): Pair<Boolean, Long>

}
