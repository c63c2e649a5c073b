/*
 * Decides when to auto-show a charity subscription offer and manages the downloaded skin that
 * supplies its resources and texts. At construction it observes subscription changes on the main
 * thread and records an achievement for charity purchases. Skin downloads run under skinMutex: the
 * new skin is saved first, then the old directory is removed. Auto-show requires that the
 * subscription can be bought, the start conditions are met, a wait interval has passed since
 * onCharityShown was last called (3 days after a deep link or AF link flag, otherwise 7), and a
 * skin is stored.
 */
package com.rentania.domain

import achievement.AchievementBuySubscriptionEvent
import achievement.CharityType
import com.rentania.data.SubscriptionTexts
import com.rentania.data.skin.Skin
import com.rentania.data.skin.SkinDownloader
import com.rentania.data.skin.SkinProvider2
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.SubscriptionData
import com.rentania.utils.FileUtils
import com.rentania.utils.ScreenDensity
import com.rentania.utils.analytics.SubscribeSource
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CharitySubscriptionManagerImpl(
    private val startConditionsInteractor: StartConditionsChecker,
    private val storage: CharityStorage,
    private val achievementsManager: AchievementManager,
    private val subscribeManager: SubscribeManager,
    private val skinDownloader: SkinDownloader,
    private val skinProvider: SkinProvider2,
    private val logger: Log2,
) : StartupManager {

    /**
     * Held by both downloadSkin and deleteSkin, so their bodies never run concurrently with each
     * other.
     */
    private val skinMutex = Mutex()

    init {
        subscribeManager.subscriptionObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onSubscriptionChanged(it) }
    }

    private fun onSubscriptionChanged(subscriptionData: SubscriptionData) {
        // Only charity-sourced subscriptions register the achievement; other sources are ignored.
        if (subscriptionData.type == SubscribeSource.CHARITY) {
            achievementsManager.registerEvent(AchievementBuySubscriptionEvent(CharityType.CHARITY))
        }
    }

    override suspend fun initSkin(resourcesScale: ScreenDensity) {
        Mutex().withLock {
            downloadSkin(resourcesScale)
        }
    }

    private suspend fun deleteSkin(): Unit? = skinMutex.withLock {
        val skin = skinProvider.getSkin() ?: return null
        skinProvider.deleteSkin()
        FileUtils.deleteDirectory(skin.directory)
        logger.log("Skin ${skin.id} deleted")
    }

    /**
     * Returns null and leaves the stored skin unchanged when the downloader yields nothing.
     */
    private suspend fun downloadSkin(resourcesScale: ScreenDensity): Skin? = skinMutex.withLock {
        val oldSkin = skinProvider.getSkin()

        val newSkin = skinDownloader.download(124, resourcesScale, oldSkin) ?: return null
        // The new skin is stored before the old directory is deleted, so the provider always
        // points at a skin whose files still exist.
        skinProvider.updateSkin(newSkin)
        logger.log("Skin ${newSkin.id} ${newSkin.lastModified} saved")

        if (oldSkin != null) {
            FileUtils.deleteDirectory(oldSkin.directory)
            logger.log("Old skin ${oldSkin.id} ${oldSkin.lastModified} deleted")
        }

        return newSkin
    }

    override suspend fun isTimeForCharitySubscription(): Boolean {
        // This early return skips the start-condition and interval checks entirely.
        if (!subscribeManager.canBuySubscription(SubscribeSource.CHARITY)) {
            return false
        }
        // Suspends until the Rx source emits its Boolean.
        val isStartConditionMet = startConditionsInteractor.isCharitySubscriptionAutoShowMet().await()
        val isIntervalPassed = isAutoShowIntervalPassed()
        val isSkinReady = getSkin() != null
        return isStartConditionMet && isIntervalPassed && isSkinReady
    }

    private suspend fun getCharitySubscriptionIntervalDays(): Int {
        // Either link flag shortens the wait, e.g. 3 days is 259,200,000 ms, while 7 days is
        // 604,800,000 ms.
        return if (storage.isCharitySubscriptionByAFLink() || storage.isCharitySubscriptionByDeepLink()) 3 else 7
    }

    private suspend fun getCharitySubscriptionIntervalMillis(): Long {
        return TimeUnit.DAYS.toMillis(getCharitySubscriptionIntervalDays().toLong())
    }

    override suspend fun getResources() = getSkin()?.resources

    private suspend fun getSkin() = skinProvider.getSkin()

    /**
     * Null when there is no skin or the skin has no localization.
     */
    override suspend fun getLocalization() = getSkin()?.localization?.run { SubscriptionTexts(this) }

    override suspend fun onCharityShown() {
        storage.setCharityAutoShownLastTime(System.currentTimeMillis())
    }

    private suspend fun isAutoShowIntervalPassed(): Boolean {
        val now = System.currentTimeMillis()
        val elapsed = now - storage.getCharityAutoShownLastTime()
        // Strictly greater, so equal time does not pass. Example: last shown 4 days ago gives
        // 345,600,000 ms, which passes the 3-day interval but not the 7-day one.
        return elapsed > getCharitySubscriptionIntervalMillis()
    }

    override suspend fun checkDeeplink(deepLinkPath: String) {
        // Substring match, so any path containing this text sets the flag, which is only ever set
        // to true here.
        if (deepLinkPath.contains("charitySubscription")) {
            storage.setCharitySubscriptionByDeepLink(true)
        }
    }

    override suspend fun isSkinReady(): Boolean = getSkin() != null

    override suspend fun setCharitySubscriptionByAFLink() {
        storage.setCharitySubscriptionByAFLink(true)
    }

    companion object
}
