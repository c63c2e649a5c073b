/*
 * Decides which timed subscription offer, if any, to show, based on the stored subscriber state
 * and the time elapsed since the stored offer start time. requestOffer returns no offer when the
 * feature is off or no skin is stored. Otherwise it recomputes and saves the subscriber state,
 * then builds an offer from ten-day cycles: seven days with no offer, then three days with a live
 * offer. init downloads the skin under a mutex, and the previous skin's directory is deleted only
 * after a new skin is saved. clearCache restarts the offer clock.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Subscription offer manager implementation
 */
internal class SubscriptionOfferManagerImpl(
    private val dataStore: SubscriptionOfferStorage,
    private val subscribeManager: SubscribeManager,
    private val premiumAccountStorage: PremiumAccountStorage,
    private val skinProvider: SkinStorage,
    private val skinDownloader: SkinDownloader,
    private val logger: SubscriptionOfferLogger,
) : SubscriptionOfferManager {
    /**
     * Serializes init so overlapping calls cannot start concurrent skin downloads.
     */
    private val initMutex = Mutex()
    /**
     * Guards the whole load, download, save and delete sequence, so the old skin handed to the
     * downloader is the one that gets replaced.
     */
    private val skinMutex = Mutex()

    companion object {
        private val windowMillis = TimeUnit.DAYS.toMillis(7L)
        private val gracePeriodMillis = TimeUnit.DAYS.toMillis(3L)
        // Ten days: a seven-day quiet window followed by a three-day offer period.
        private val cycleMillis = windowMillis + gracePeriodMillis
    }

    /**
     * Maps premium accounts, and subscribers who have access and are not disabled, to a null
     * state, which later yields no offer.
     */
    private suspend fun checkState() {
        val oldState = getSubscriptionState()

        val newSubscriptionState = when {
            premiumAccountStorage.isAccountPremium() -> null
            // Without access, a pending renewal marks an ex-subscriber, otherwise someone who
            // never subscribed.
            !subscribeManager.hasAccess() -> {
                if(subscribeManager.isRenewalNeeded())
                    SubscriberState.EX_SUBSCRIBER
                else
                    SubscriberState.NOT_SUBSCRIBER
            }
            subscribeManager.getCurrentInfo() == SubscriptionInfo.DISABLED -> SubscriberState.CANCELED_SUBSCRIBER

            else -> null
        }

        // An unchanged state writes nothing, so the saved check time records the last state change
        // rather than the last check.
        if (oldState == newSubscriptionState)
            return
        else {
            dataStore.saveSubscriberState(newSubscriptionState)
            dataStore.saveCheckTime(System.currentTimeMillis())
        }
    }

    /**
     * A null result from the downloader means nothing new arrived, and the old skin is kept.
     */
    private suspend fun downloadSkin(skinId: Int, resourcesScale: SkinScale) {
        skinMutex.withLock {
            loadSkin().also { oldSkin ->
                skinDownloader.loadSkin(skinId, resourcesScale, oldSkin)?.let { newSkin ->
                    skinProvider.saveSkin(newSkin)
                    logger.log("Skin ${newSkin.id} ${newSkin.lastModified} saved")
                    // The old directory is removed only after the new skin has been saved.
                    oldSkin?.let {
                        oldSkin.directory.rmdir()
                        logger.log("Old skin ${oldSkin.id} ${oldSkin.lastModified} deleted")
                    }
                }
            }
        }
    }

    private fun getOfferPoints(type: Flavor): Int {
        return when (type) {
            Flavor.CHOCOLATE -> 50
            Flavor.CARAMEL -> 25
            Flavor.SWEET -> 75
        }
    }

    /**
     * Any index outside 0..2 throws, so callers must keep the index in that range.
     */
    private fun offerTypeForIndex(index: Int): Flavor {
        return when (index) {
            0 -> Flavor.CARAMEL
            1 -> Flavor.CHOCOLATE
            2 -> Flavor.SWEET
            else -> throw IllegalArgumentException("Unknown offerId")
        }
    }

    /**
     * A null stored state yields no offer.
     */
    private suspend fun getOffer(): OfferModel? {
        return getSubscriptionState()?.let { state ->
            val offerStartTime = dataStore.getOfferStartTime()
            val timeDelta = System.currentTimeMillis() - offerStartTime

            buildOffer(state, offerStartTime, timeDelta)
        }
    }

    private fun buildOffer(
        subscriptionState: SubscriberState,
        offerStartTime: Long,
        timeDelta: Long,
    ): OfferModel? {
        return when (subscriptionState) {
            SubscriberState.NOT_SUBSCRIBER -> notSubscriberOffer(timeDelta, offerStartTime)
            SubscriberState.EX_SUBSCRIBER -> exSubscriberOffer(timeDelta, offerStartTime)
            SubscriberState.CANCELED_SUBSCRIBER -> canceledSubscriberOffer(timeDelta, offerStartTime)
        }
    }

    /**
     * Cancelled subscribers get one CHOCOLATE offer during the first three days after the start
     * time. It ends at start plus three days, and nothing follows.
     */
    private fun canceledSubscriberOffer(timeDelta: Long, offerStartTime: Long): OfferModel? {
        return if (timeDelta < gracePeriodMillis)
            createEvent(
                offerStartTime + gracePeriodMillis,
                Flavor.CHOCOLATE
            )
        else null
    }

    private fun exSubscriberOffer(
        timeDelta: Long,
        offerStartTime: Long,
    ): OfferModel? {
        // The check is strict. For timeDelta of 18 days, 18 mod 10 is 8 days, which is over 7, so
        // cycleIndex is 1, the offer is CHOCOLATE, and it finishes at start plus 20 days. Exactly
        // 7 days into a cycle gives no offer.
        return if (timeDelta % cycleMillis > windowMillis) {
            val cycleIndex = (timeDelta / cycleMillis).toInt()
            val finishTime = offerStartTime + cycleMillis * (cycleIndex + 1)

            // Cycles 0 to 2 use one flavor each. Every later cycle gives a trial offer instead.
            if (cycleIndex < Flavor.entries.size) {
                createEvent(finishTime, offerTypeForIndex(cycleIndex))
            }
            else {
                SubscriptionTrialOffer(finishTime)
            }
        } else null
    }

    private fun notSubscriberOffer(
        timeDelta: Long,
        offerStartTime: Long
    ): OfferModel? {
        // Here the flavors repeat indefinitely through the modulo. For example, cycle 4 maps to
        // index 1, which is CHOCOLATE.
        return if (timeDelta % cycleMillis > windowMillis) {
            val cycleIndex = (timeDelta / cycleMillis).toInt()
            createEvent(
                offerStartTime + cycleMillis * (cycleIndex + 1),
                offerTypeForIndex(cycleIndex % Flavor.entries.size)
            )
        } else null
    }

    private suspend fun loadSkin(): SubscriptionSkin? {
        return skinProvider.loadSkins()
    }

    private fun getSkinId(): Int = 166

    override suspend fun getResources(): SubscriptionOfferResources? {
        return loadSkin()?.resources
    }

    override suspend fun clearCache() {
        // Only the stored time is reset here. The subscriber state and skin files are left as they
        // are.
        dataStore.resetTime(System.currentTimeMillis())
    }

    override suspend fun requestOffer(): OfferModel? {
        if (!isFeatureEnabled()) {
            logger.log("No subscription offer: disabled")
            return null
        }

        if (loadSkin() == null) {
            logger.log("No subscription offer: no skin")
            return null
        }

        // The state is refreshed first, so getOffer reads the state just saved.
        checkState()
        return getOffer()
    }

    override suspend fun canShowOfferPopupToday(): Boolean {
        val dateFromDataStore = dataStore.getLastPopupTime()

        // Compares whole days since the epoch, so days roll over at UTC midnight. A popup at 23:59
        // UTC and a check at 00:01 UTC count as different days.
        val days1 = TimeUnit.MILLISECONDS.toDays(dateFromDataStore)
        val days2 = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
        return days1 != days2
    }

    private fun isFeatureEnabled(): Boolean = true

    override fun createEvent(
        finishTime: Long,
        type: Flavor
    ): OfferModel = SubscriptionOffer(finishTime, type, getOfferPoints(type))

    private suspend fun getSubscriptionState() = dataStore.getSubscriberState()

    override suspend fun init(resourcesScale: SkinScale) {
        initMutex.withLock {
            logger.log("Init")
            initSkin(resourcesScale)
        }
    }

    private suspend fun initSkin(resourcesScale: SkinScale) {
        logger.log("Init skin")
        downloadSkin(getSkinId(), resourcesScale)
    }
}
