/*
 * Manages one promotional offer and its downloaded skin. After login it clears a stored offer that
 * the config no longer lists or that is no longer actual by server time, picks a new actual offer
 * from the config when none is stored, and then downloads the skin for the stored offer.
 * initAfterLogin runs these three steps in that order. Skin deletion and download share skinMutex,
 * so the provider and the skin directories change one at a time. isAvailable decides whether the
 * offer may be shown, and onShow records the show time used by its once-per-day rule.
 */
package com.evrito.feature.qualavan.domain

import app.config.QualaVanConfig
import app.config.QualaVanConfig.OfferConfig
import app.time.ServerTimeUtils
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.CalendarUtils
import com.rentania.utils.FileUtils
import com.rentania.utils.ScreenDensity
import com.rentania.utils.TimeUtils
import com.evrito.feature.qualavan.data.QualaVanDataStore
import com.evrito.feature.qualavan.data.QualaVanOffer
import com.evrito.feature.qualavan.data.skin.QualaVanResources
import com.evrito.feature.qualavan.data.skin.QualaVanSkin
import com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader
import com.evrito.feature.qualavan.data.skin.QualaVanSkinProvider
import com.evrito.feature.qualavan.data.skin.QualaVanStrings
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Calendar

internal class QualaVanManagerImpl(
    private val startConditions: StartConditionsChecker,
    private val logger: SaleLogger,
    private val skinProvider: QualaVanSkinProvider,
    private val skinDownloader: QualaVanSkinDownloader,
    private val gameConfigsManager: GameConfigsManager,
    private val dataStore: QualaVanDataStore,
    private val vipAccountStorage: VipAccountChecker,
) : QualaVanManager {

    /**
     * Serializes whole initAfterLogin passes, so two concurrent logins cannot both find no stored
     * offer and each choose one.
     */
    private val initMutex = Mutex()
    /**
     * Held around every change to the stored skin, so a delete and a download never interleave on
     * the provider or on skin directories.
     */
    private val skinMutex = Mutex()

    private suspend fun checkCurrentOffer() {
        logger.log("Check current offer")
        val config = getConfig()
        val currentOffer = dataStore.getCurrentOffer()
        if (config == null || currentOffer == null) return

        logger.log("Current offer is $currentOffer")
        val offerConfig = config.offers[currentOffer]
        // An offer missing from the config is cleared too, so initCurrentOffer can choose a new one
        val actual = offerConfig?.let { it.isActual(getServerTime()) } ?: false
        if (actual) return

        // Resetting the show time to 0 keeps the next offer from being blocked by isShownToday,
        // because epoch millis never fall on the current server date.
        logger.log("Current offer $currentOffer is not actual anymore")
        dataStore.setCurrentOffer(null)
        dataStore.setShowTime(0)
        deleteSkin()
    }

    /**
     * Returns without action when no skin is stored. The provider record is cleared before the
     * directory is removed.
     */
    private suspend fun deleteSkin(): Unit = skinMutex.withLock {
        val skin = getSkin()
        skin ?: return
        skinProvider.deleteSkin()
        FileUtils.deleteDirectory(skin.directory)

        logger.log("Skin ${skin.id} deleted")
    }

    private suspend fun downloadSkin(
        skinId: Int,
        resourcesScale: ScreenDensity,
    ): Unit = skinMutex.withLock {
        // The old skin is read inside the lock and passed to the downloader. If download returns
        // null, the method returns and the current skin stays in place.
        val oldSkin = getSkin()
        val skin = skinDownloader.download(skinId, resourcesScale, oldSkin)
        skin ?: return
        skinProvider.updateSkin(skin)

        logger.log("Skin ${skin.id} ${skin.lastModified} saved")

        // The old directory is removed only after the provider points at the new skin, so a stored
        // skin never refers to a deleted directory.
        if (oldSkin != null) {
            FileUtils.deleteDirectory(oldSkin.directory)

            logger.log("Old skin ${oldSkin.id} ${oldSkin.lastModified} deleted")
        }
    }

    private suspend fun getConfig(): QualaVanConfig? {
        return gameConfigsManager.getQualaVanConfig()
    }

    /**
     * Returns null when no offer id is stored, no config is loaded, or the stored id is not in the
     * config.
     */
    private suspend fun getCurrentOfferConfig(): OfferConfig? {
        val offerId = (dataStore.getCurrentOffer() ?: return null)
        val config = (getConfig() ?: return null)
        return config.offers?.get(offerId)
    }

    private fun getServerTime(): Calendar {
        return ServerTimeUtils.getServerCalendar()
    }

    private suspend fun getSkin(): QualaVanSkin? {
        return skinProvider.getSkin()
    }

    /**
     * Keeps an already stored offer, which is why checkCurrentOffer must run first to clear a
     * stale one.
     */
    private suspend fun initCurrentOffer() {
        if (dataStore.getCurrentOffer() != null) {
            return
        }

        logger.log("Init current offer")
        if (!canEnable()) {
            return
        }
        val config = (getConfig() ?: return)
        // Takes the first actual entry in the map's iteration order. For example, if A has expired
        // and B is actual, B is stored.
        val offer = config.offers.entries.firstOrNull { it.value.isActual(getServerTime()) }
        offer ?: return

        val offerId = offer.key
        dataStore.setCurrentOffer(offerId)
        logger.log("Set current offer: $offerId")
    }

    /**
     * Does nothing when there is no current offer config, for example when canEnable refused to
     * choose one.
     */
    private suspend fun initSkin(
        resourcesScale: ScreenDensity,
    ) {
        logger.log("Init skin")
        val offerConfig = (getCurrentOfferConfig() ?: return)
        downloadSkin(offerConfig.skinId, resourcesScale)
    }

    /**
     * Only consulted when choosing a new offer. An offer that is already stored is not cleared
     * here for a VIP account.
     */
    private fun canEnable(): Boolean {
        if (vipAccountStorage.isVipAccount) {
            logger.log("Not enabled: VIP account")
            return false
        }
        if (!ServerTimeUtils.isServerTimeSynced()) {
            logger.log("Not enabled: server time not synced")
            return false
        }
        return true
    }

    /**
     * After a reset the show time is 0, whose date is never today, so this returns false.
     */
    private suspend fun isShownToday(): Boolean {
        val nativeTime = TimeUtils.getCalendar(dataStore.getShowTime())!!
        return CalendarUtils.isSameDate(nativeTime, getServerTime())
    }

    override suspend fun getLocalization(): QualaVanStrings? {
        return getSkin()?.localization?.let {
            QualaVanStrings(it)
        }
    }

    override suspend fun getOffer(): QualaVanOffer? {
        return getCurrentOfferConfig()?.let {
            QualaVanOffer(
                it.sku,
                it.basePlanId,
                it.offerId,
                it.popupAnalyticsName,
                it.subscriptionAnalyticsName,
                it.textColor,
            )
        }
    }

    override suspend fun getResources(): QualaVanResources? {
        return getSkin()?.resources
    }

    override suspend fun initAfterLogin(resourcesScale: ScreenDensity) {
        initMutex.withLock {
            logger.log("Init after login")
            checkCurrentOffer()
            initCurrentOffer()
            initSkin(resourcesScale)
        }
    }

    /**
     * The checks run in this order and the first one that fails logs its reason. The skin check
     * comes first, so no offer lookup happens before anything has been downloaded.
     */
    override suspend fun isAvailable(): Boolean {
        if (getSkin() == null) {
            logger.log("Not available: no skin yet")
            return false
        }
        if (vipAccountStorage.isVipAccount) {
            logger.log("Not available: VIP account")
            return false
        }
        if (!startConditions.isQualaVanMet()) {
            logger.log("Not available: start conditions not met")
            return false
        }
        if (isShownToday()) {
            logger.log("Not available: already shown today")
            return false
        }
        val offerConfig = getCurrentOfferConfig()
        if (offerConfig == null) {
            logger.log("Not available: no current offer")
            return false
        }
        if (!offerConfig.isActual(getServerTime())) {
            logger.log("Not available: current offer not actual")
            return false
        }
        return true
    }

    /**
     * Stores the server time in millis, so isAvailable returns false for the rest of that server
     * date.
     */
    override suspend fun onShow() {
        dataStore.setShowTime(getServerTime().timeInMillis)
    }
}
