/*
 * Manages a downloaded resource pack that supplies resources and localized strings for a charity
 * subscription offer, and decides when that offer may be shown automatically. downloadSkin runs
 * fetch, update, apply and old-pack deletion under one shared mutex, while the public getters read
 * the stored pack through skinProvider. At construction it listens for subscription events on the
 * Android main thread and publishes an achievement when a charity subscription arrives. Show
 * timing combines start conditions, a stored last-shown timestamp written by updateLastShownTime,
 * and a day interval chosen from storage flags.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.rentania.mpuzzle.android.user.SubscriptionData
import achievement.AchievementEvent
import com.rentania.utils.ScreenDensity

class SkinCharityManager(
    private val startConditions: StartConditionsInteractor,
    private val storage: SkinDataStore,
    private val achievementsManager: AchievementsManager,
    private val subscribeManager: SubscriptionManager,
    private val skinDownloader: SkinUpdater,
    private val skinProvider: SkinRepository2,
    private val logger: Logger2
) : CharitySubscriptionManager {
    /**
     * Shared by every downloadSkin call, so two updates cannot both read the same old pack and
     * then each apply a pack and delete that old directory.
     */
    private val mutex = Mutex()

    private suspend fun downloadSkin(resourcesScale: ScreenDensity): ResourcePack? {
        mutex.withLock {
            val oldSkin = skinProvider.fetchSkin()
            val newSkin = skinDownloader.updateSkin(
                appId = 124,
                resourcesScale = resourcesScale,
                oldSkin = oldSkin
            )

            // A null result from updateSkin leaves the current pack in place, and null is
            // returned.
            if (newSkin != null) {
                skinProvider.applySkin(skin = newSkin)
                logger.log("Skin ${newSkin.id} ${newSkin.lastModified} saved")

                // The old directory is deleted only after applySkin returns, so an exception from
                // applySkin leaves the old files on disk.
                if (oldSkin != null) {
                    FileUtils2.delete(oldSkin.directory)
                    logger.log("Old skin ${oldSkin.id} ${oldSkin.lastModified} deleted")
                }
            }

            return newSkin
        }
    }

    init {
        // Events are handled on the main thread for as long as the upstream stream emits.
        subscribeManager.events.observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                showCharityPromo(data)
            }
    }

    companion object {}

    override suspend fun getResources(): CharitySubscriptionResources? {
        return getSkin()?.resources
    }

    override suspend fun isTimeForCharitySubscription(): Boolean {
        if (!subscribeManager.isTypeAvailable(SubscriptionType.CHARITY)) {
            return false
        }
        // All three conditions are always evaluated
        val startConditionsMet = startConditions.check().await()
        val intervalPassed = isAutoShowIntervalPassed()
        val skinReady = getSkin() != null
        return startConditionsMet && intervalPassed && skinReady
    }

    override suspend fun updateLastShownTime() {
        storage.saveLastShownTime(time = System.currentTimeMillis())
    }

    override suspend fun initSkin(resourcesScale: ScreenDensity) {
        val mutex = Mutex()
        mutex.withLock {
            downloadSkin(resourcesScale)
        }
    }

    override suspend fun getLocalization(): LocalizedStrings? {
        // Returns null both when no pack is stored and when the pack has no localization.
        val localization = getSkin()?.localization ?: return null
        return LocalizedStrings(strings = localization)
    }

    override suspend fun handleDeepLink(deepLinkPath: String) {
        // A path such as "charitySubscription/open" sets the pending flag, and any other path is
        // ignored.
        if (deepLinkPath.startsWith("charitySubscription")) {
            storage.setDeepLinkPending(isPending = true)
        }
    }

    override suspend fun resetCharityState() {
        storage.setCharityReset(value = true)
    }

    override suspend fun isSkinReady(): Boolean {
        return getSkin() != null
    }

    private suspend fun getSkin(): ResourcePack? {
        return skinProvider.fetchSkin()
    }

    private suspend fun isAutoShowIntervalPassed(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict. With a 7-day interval of 604,800,000 ms, exactly 7 days since
        // the last show gives false, and 8 days gives true.
        return (currentTime - storage.getLastShownTime()) > getCharitySubscriptionIntervalMillis()
    }

    private fun showCharityPromo(subscriptionData: SubscriptionData) {
        if (subscriptionData.type == SubscriptionType.CHARITY) {
            achievementsManager.publish(AchievementEvent(achievement = AchievementType.CHARITY))
        }
    }

    private suspend fun getCharitySubscriptionIntervalMillis(): Long {
        val intervalDays = getCharitySubscriptionIntervalDays()
        // For example, 3 days converts to 259,200,000 ms.
        return TimeUnit.DAYS.toMillis(intervalDays.toLong())
    }

    private suspend fun getCharitySubscriptionIntervalDays(): Int {
        // Either interval flag gives 3 days, and when neither is set the interval is 7 days.
        return when {
            storage.isIntervalShort() -> 3
            storage.isIntervalNormal() -> 3
            else -> 7
        }
    }
}
