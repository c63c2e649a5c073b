/*
 * Tracks one time-limited promotional offer and its downloaded skin, and decides when the offer
 * popup may be shown. After login, initAfterLogin clears a stored offer that the loaded config no
 * longer lists or no longer marks actual, picks the first actual offer if none is stored, then
 * downloads that offer's skin. The offer id and last-shown timestamp live in the preferences
 * store, while the skin lives in the skin repository plus a file on disk. One mutex serializes the
 * whole post-login sequence and another serializes every skin replacement or deletion. The public
 * getters read the saved skin and the stored offer's config, and isAvailable adds VIP status,
 * start conditions and a once-per-day limit measured in server time.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.TimeUtils
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import java.util.Calendar
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.rentania.utils.FileUtils
import app.config.QualaVanConfig
import com.evrito.feature.qualavan.domain.QualaVanManager
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.evrito.feature.qualavan.data.QualaVanOffer
import com.rentania.utils.ScreenDensity

class QualaVanManagerImpl(
    private val startConditions: StartConditionsInteractor,
    private val logger: Logger,
    private val skinProvider: SkinRepository,
    private val skinDownloader: SkinDownloader,
    private val gameConfigsManager: GameConfigsManager,
    private val dataStore: UserPrefsDataSource,
    private val vipAccountStorage: VipAccountStorage
) : QualaVanManager {

    /*
     * Обычные функции работы с данными.
     */

    //проверяет текущее предложение на актуальность, сбрасывает, если уже не актуально
    private suspend fun checkCurrentOffer() {
        logger.log("Check current offer")

        val config = loadCurrentOfferConfig()
        val offer = dataStore.getOffer()
        // If the config fails to load, the stored offer is left untouched rather than reset.
        if (config == null || offer == null) {
            return
        }

        logger.log("Current offer is $offer")

        val currentOffer = config.offers[offer]
        // The offer is kept only if the config still contains its id and it is actual at the
        // current server time.
        if (currentOffer != null
            && OfferUtils.isActual(currentOffer, serverCalendar())
        ) {
            return
        }

        logger.log("Current offer $offer is not actual anymore")

        // Resetting the timestamp to zero also lifts the once-per-day limit, and the skin
        // belonging to the dropped offer is removed.
        dataStore.setOffer(null)
        dataStore.setTimestamp(0L)
        deleteSkin()
    }

    //скачивает новый скин и удаляет старый
    private suspend fun downloadSkin(skinId: Int, resourcesScale: ScreenDensity) {
        // Holding skinMutex keeps reading the old skin, saving the new one and deleting the old
        // file from interleaving with deleteSkin.
        skinMutex.withLock {
            val oldSkin = getSavedSkin()
            val newSkin = skinDownloader.download(skinId, resourcesScale, oldSkin)

            // When the downloader returns null, the previously saved skin and its file stay as
            // they are.
            if (newSkin == null) {
                return
            }

            skinProvider.saveSkin(newSkin)
            logger.log("Skin ${newSkin.id} ${newSkin.version} saved")

            // The old file is deleted only after the new skin is saved, so an earlier return
            // leaves the old skin usable.
            if (oldSkin != null) {
                FileUtils.delete(oldSkin.file)
                logger.log("Old skin ${oldSkin.id} ${oldSkin.version} deleted")
            }
        }
    }

    private suspend fun deleteSkin() {
        skinMutex.withLock {
            val skin = getSavedSkin() ?: return
            // Both the repository entry and the file on disk are removed.
            skinProvider.clear()
            FileUtils.delete(skin.file)
            logger.log("Skin ${skin.id} deleted")
        }
    }

    /*
     * Инициализация данных.
     */

    private suspend fun initCurrentOffer() {
        // A stored offer is never replaced here, which is why checkCurrentOffer must run first to
        // clear an expired one.
        if (dataStore.getOffer() != null) {
            return
        }

        logger.log("Init current offer")

        if (!isEnabled()) {
            return
        }

        val config = loadCurrentOfferConfig() ?: return

        // The first actual entry wins, so the choice among several actual offers depends on the
        // config map's iteration order.
        val currentOffer = config.offers.entries
            .firstOrNull { OfferUtils.isActual(it.value, serverCalendar()) }
            ?: return

        val offerId = currentOffer.key
        dataStore.setOffer(offerId)
        logger.log("Set current offer: $offerId")
    }

    //скачиваем скин для текущего offer
    private suspend fun initSkin(resourcesScale: ScreenDensity) {
        logger.log("Init skin")
        // Without a stored offer nothing is downloaded, and any existing skin stays in place.
        val currentOffer = getCurrentOfferConfig() ?: return
        downloadSkin(currentOffer.skinId, resourcesScale)
    }

    private suspend fun loadCurrentOfferConfig(): QualaVanConfig? =
        gameConfigsManager.getQualaVanConfig()

    private suspend fun getCurrentOfferConfig(): QualaVanConfig.OfferConfig? {
        val currentOfferId = dataStore.getOffer() ?: return null
        return loadCurrentOfferConfig()?.offers?.get(currentOfferId)
    }

    private fun isEnabled(): Boolean {
        if (vipAccountStorage.isVipAccount()) {
            logger.log("Not enabled: VIP account")
            return false
        }

        if (!Clock.hasServerTime()) {
            logger.log("Not enabled: server time not synced")
            return false
        }

        return true
    }

    private suspend fun isShownToday(): Boolean {
        val lastShownTime = dataStore.getTimestamp()
        // The non-null assertion throws if TimeUtils cannot build a calendar from the stored
        // timestamp.
        val lastShownDay = TimeUtils.getCalendar(lastShownTime)!!
        val today = serverCalendar()
        return isSameDay(lastShownDay, today)
    }

    // initMutex защищает инициализацию после логина, skinMutex - работу со скином
    private val initMutex = Mutex()
    private val skinMutex = Mutex()

    /*
     * Методы публичного интерфейса.
     */

    override suspend fun isAvailable(): Boolean =
        when {
            // Checks run in order and the first failing one decides the result and logs its
            // reason; the offer is checked for actuality again here because it may have expired
            // since initAfterLogin ran.
            getSavedSkin() == null -> {
                logger.log("Not available: no skin yet")
                false
            }
            vipAccountStorage.isVipAccount() -> {
                logger.log("Not available: VIP account")
                false
            }
            !startConditions.areConditionsMet() -> {
                logger.log("Not available: start conditions not met")
                false
            }
            isShownToday() -> {
                logger.log("Not available: already shown today")
                false
            }
            else -> {
                val currentOffer = getCurrentOfferConfig()
                when {
                    currentOffer == null -> {
                        logger.log("Not available: no current offer")
                        false
                    }
                    !OfferUtils.isActual(currentOffer, serverCalendar()) -> {
                        logger.log("Not available: current offer not actual")
                        false
                    }
                    else -> true
                }
            }
        }

    /**
     * Returns null when no skin has been saved yet.
     */
    override suspend fun getLocalization() =
        getSavedSkin()?.localization?.let(::LocalizedTextProvider)

    override suspend fun getResources() = getSavedSkin()?.resources

    /**
     * Returns null when no offer is stored or the config no longer has the stored id.
     */
    override suspend fun getOffer() =
        getCurrentOfferConfig()?.let { offer ->
            QualaVanOffer(
                offer.sku,
                offer.basePlanId,
                offer.offerId,
                offer.popupAnalyticsName,
                offer.subscriptionAnalyticsName,
                offer.textColor
            )
        }

    override suspend fun saveLastShownTime() {
        // Uses server time, the same clock that isShownToday compares against.
        dataStore.setTimestamp(serverCalendar().timeInMillis)
    }

    override suspend fun initAfterLogin(resourcesScale: ScreenDensity) {
        // The steps run in this order because the check clears a stale offer, the init picks a new
        // one, and initSkin downloads the skin for whichever offer is then stored.
        initMutex.withLock {
            logger.log("Init after login")
            checkCurrentOffer()
            initCurrentOffer()
            initSkin(resourcesScale)
        }
    }

    private fun serverCalendar(): Calendar = Clock.getServerCalendar()

    private suspend fun getSavedSkin() = skinProvider.loadSkin()
}
