/*
 * Decides which subscription offer, if any, to show a user based on their subscription status and
 * how long ago that status last changed, and manages the downloaded skin whose resources the offer
 * uses. requestOffer first requires a skin, then calls checkState, which stores the status and
 * restarts the timer when the status changes; getOffer then turns the elapsed time into a discount
 * or trial offer. Skin downloads go through downloadMutex and init through initMutex, so
 * concurrent calls are serialized. The day of the last shown popup is stored separately through
 * onShow and canShowOfferPopupToday.
 */
package com.rentania.mpuzzle.android.offers.subscription

import com.rentania.mpuzzle.android.offers.subscription.skin.SkinDownloader
import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkin
import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkinProvider
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.SubscriptionAutoRenew
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.utils.FileUtils
import com.rentania.utils.ScreenDensity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import subscription.offers.Flavor
import subscription.offers.SubscriberStatus
import subscription.offers.SubscriptionDiscountOffer
import subscription.offers.SubscriptionOffer
import subscription.offers.SubscriptionTrialOffer
import subscription.offer.SubscriptionOfferResources

internal class SubscriptionOfferManagerImpl(
  private val dataStore: SubscriptionStorage,
  private val subscribeManager: SubscribeManager,
  private val premiumAccountStorage: PremiumAccountStorage,
  private val skinProvider: SubscriptionSkinProvider,
  private val skinDownloader: SkinDownloader,
  private val logger: SubscriptionLogger,
) : SubscriptionOfferManager {
  private val initMutex = Mutex()
  private val downloadMutex = Mutex()

  /**
   * A null status means no offer: the user has a premium account, or has an active subscription
   * that is not set to stop renewing. Otherwise an active subscription with auto-renew disabled is
   * CANCELED_SUBSCRIBER, a past purchase is EX_SUBSCRIBER, and anything else is NOT_SUBSCRIBER.
   */
  private suspend fun checkState() {
    val prevState = getState()
    val newState =
      if (premiumAccountStorage.hasPremiumAccount()) {
        null
      } else {
        val isSubscribed = subscribeManager.isSubscribeActive()
        if (isSubscribed) {
          if (subscribeManager.subscriptionAutoRenew == SubscriptionAutoRenew.DISABLED) {
            SubscriberStatus.CANCELED_SUBSCRIBER
          } else {
            null
          }
        } else {
          val wasSubscribed = subscribeManager.isSubscribeWasPurchased()
          if (wasSubscribed) SubscriberStatus.EX_SUBSCRIBER else SubscriberStatus.NOT_SUBSCRIBER
        }
      }

    // Comparing with the stored status keeps the start time fixed while the status stays the same.
    // A change to null also saves a new start time.
    if (prevState == newState) return

    // A state change restarts the offer cycle
    dataStore.saveState(newState)
    dataStore.saveStartTime(System.currentTimeMillis())
  }

  private suspend fun downloadSkin(
    skinId: Int,
    resourcesScale: ScreenDensity,
  ) = downloadMutex.withLock {
    // The current skin is passed to the downloader, and a null result leaves it in place.
    val oldSkin = getSkin()
    val newSkin = skinDownloader.download(skinId, resourcesScale, oldSkin)
    if (newSkin != null) {
      // The provider switches to the new skin before the old directory is deleted, so it never
      // points at files that have already been removed.
      skinProvider.updateSkin(newSkin)
      logger.log("Skin ${newSkin.id} ${newSkin.lastModified} saved")
      if (oldSkin != null) {
        FileUtils.deleteDirectory(oldSkin.directory)
        logger.log("Old skin ${oldSkin.id} ${oldSkin.lastModified} deleted")
      }
    }
  }

  private fun getDiscountPercent(type: Flavor) =
    when (type) {
      Flavor.CARAMEL -> 25
      Flavor.CHOCOLATE -> 50
      Flavor.SWEET -> 75
    }

  /**
   * Only indices 0 to 2 are valid. Callers either check the index against Flavor.entries.size or
   * reduce it with modulo first.
   */
  private fun toDiscountType(index: Int) =
    when (index) {
      0 -> Flavor.CARAMEL
      1 -> Flavor.CHOCOLATE
      2 -> Flavor.SWEET
      else -> throw IllegalArgumentException("Unknown offerId")
    }

  private suspend fun getOffer(): SubscriptionOffer? {
    val state = getState() ?: return null
    val startTime = dataStore.loadStartTime()
    val time = System.currentTimeMillis() - startTime
    return createOfferForState(state, startTime, time)
  }

  private fun createOfferForState(
    state: SubscriberStatus,
    startTime: Long,
    time: Long,
  ) = when (state) {
    SubscriberStatus.NOT_SUBSCRIBER -> createNotSubscriberOffer(time, startTime)
    SubscriberStatus.CANCELED_SUBSCRIBER -> createCanceledOffer(time, startTime)
    SubscriberStatus.EX_SUBSCRIBER -> createExSubscriberOffer(time, startTime)
  }

  /**
   * A canceled subscriber gets a single 50% CHOCOLATE offer during the first 3 days after the
   * status change, ending at start + 3 days. After that, no offer is made.
   */
  private fun createCanceledOffer(
    time: Long,
    startTime: Long,
  ) = when {
    time < TRIAL_WINDOW_MS -> {
      val finishTime = startTime + TRIAL_WINDOW_MS
      createSubscriptionDiscountOffer(finishTime, Flavor.CHOCOLATE)
    }
    else -> null
  }

  private fun createExSubscriberOffer(
    time: Long,
    startTime: Long,
  ) = when {
    // Each 10-day cycle is quiet for 7 days and shows an offer for the last 3. For example, at 18
    // days, 18 % 10 = 8 > 7, so offerId = 1 and the offer ends at start + 20 days.
    time % CYCLE_MS > SUBSCRIBER_WINDOW_MS -> {
      val offerId = (time / CYCLE_MS).toInt()
      val finishTime = startTime + (offerId + 1) * CYCLE_MS
      // Cycles 0 to 2 give the 25%, 50% and 75% discounts in turn. From cycle 3 on (day 37
      // onward), a trial offer is given instead.
      if (offerId < Flavor.entries.size) {
        createSubscriptionDiscountOffer(finishTime, toDiscountType(offerId))
      } else {
        SubscriptionTrialOffer(finishTime)
      }
    }
    else -> null
  }

  private fun createNotSubscriberOffer(
    time: Long,
    startTime: Long,
  ) = when {
    time % CYCLE_MS > SUBSCRIBER_WINDOW_MS -> {
      val offerId = (time / CYCLE_MS).toInt()
      val finishTime = startTime + (offerId + 1) * CYCLE_MS
      // A non-subscriber cycles through the discounts indefinitely. For example, cycle 4 gives 4 %
      // 3 = 1, which is the 50% CHOCOLATE discount.
      val discountIndex = offerId % Flavor.entries.size
      createSubscriptionDiscountOffer(finishTime, toDiscountType(discountIndex))
    }
    else -> null
  }

  private suspend fun getSkin(): SubscriptionSkin? = skinProvider.getSkin()

  private fun getSkinId(): Int = 166

  private suspend fun getState(): SubscriberStatus? = dataStore.loadState()

  private suspend fun initSkin(resourcesScale: ScreenDensity) {
    logger.log("Init skin")
    downloadSkin(getSkinId(), resourcesScale)
  }

  private fun isFeatureEnabled(): Boolean = true

  override suspend fun canShowOfferPopupToday(): Boolean {
    // Both values are whole days counted from the epoch, so a new day begins at UTC midnight
    // rather than local midnight.
    val showDay = TimeUnit.MILLISECONDS.toDays(dataStore.loadShowTime())
    val curDay = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
    return showDay != curDay
  }

  override fun createSubscriptionDiscountOffer(
    finishTime: Long,
    type: Flavor,
  ): SubscriptionOffer {
    val percent = getDiscountPercent(type)
    return SubscriptionDiscountOffer(finishTime, type, percent)
  }

  override suspend fun getResources(): SubscriptionOfferResources? {
    val skin = getSkin()
    return skin?.resources
  }

  override suspend fun init(resourcesScale: ScreenDensity) =
    initMutex.withLock {
      logger.log("Init")
      initSkin(resourcesScale)
    }

  override suspend fun onShow() {
    dataStore.saveShowTime(System.currentTimeMillis())
  }

  override suspend fun requestOffer(): SubscriptionOffer? {
    if (!isFeatureEnabled()) {
      logger.log("No subscription offer: disabled")
      return null
    }

    // Without a skin, the method returns early, so checkState does not run and the stored status
    // and start time stay unchanged.
    val skin = getSkin()
    if (skin == null) {
      logger.log("No subscription offer: no skin")
      return null
    }

    checkState()
    return getOffer()
  }

  companion object {
    private val SUBSCRIBER_WINDOW_MS = TimeUnit.DAYS.toMillis(7)
    private val TRIAL_WINDOW_MS = TimeUnit.DAYS.toMillis(3)
    /**
     * The cycle is 7 + 3 = 10 days.
     */
    private val CYCLE_MS = SUBSCRIBER_WINDOW_MS + TRIAL_WINDOW_MS
  }
}
