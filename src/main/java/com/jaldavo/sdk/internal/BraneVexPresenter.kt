/*
 * Presents one reward to a BraneVexView. When a view attaches, a product reward's store product is
 * looked up, freely purchased in DEFAULT mode and stored, and then the icon and title are pushed
 * to the view. Claiming runs through showLoading, hideLoading and showError: each launches the
 * apply or remove call in the app scope and tells the view at once that the reward was claimed.
 * The product field links attachView to the icon and title updates, so those must run after
 * setProduct.
 */
package com.jaldavo.sdk.internal

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

internal class BraneVexPresenter(
    coroutineScope: CoroutineScope,
    private val rewardData: PersonalReward,
    private val mode: OfferType,
    private val appCoroutineScope: CoroutineScope,
    private val braneVexManager: RewardsSource,
    private val weldeDexManager: RewardsRepository,
    private val dataController: ShopRepository,
    private val downloadManager: PurchaseManager,
    private val billingSystem: BillingSystem2
) : BasePresenter<BraneVexView>(coroutineScope),
    ScreenView {

    /**
     * Null until attachView's lookup finishes, or when the lookup finds nothing; the icon is then
     * skipped and the title falls back to an empty string.
     */
    private var product: StoreProduct? = null

    private fun claimReward() {
        // Uses the app-wide scope passed in rather than the presenter's own scope, and the view is
        // notified below without waiting for this call to finish.
        appCoroutineScope.launch {
            when (mode) {
                OfferType.DEFAULT -> braneVexManager.applyReward(id = rewardData.id)
                // In CHURN_OFFER mode the reward is removed by id instead of applied.
                OfferType.CHURN_OFFER -> weldeDexManager.removeRewards(rewardIds = listOf(rewardData.id))
            }
        }
        view?.onRewardClaimed()
    }

    private fun isDefaultMode(): Boolean {
        return mode == OfferType.DEFAULT
    }

    /**
     * Adds the interval to the start date and formats it as day.month.year; for example, interval
     * "30" moves the date 30 days forward. toInt throws on a non-numeric interval.
     */
    private fun computeEndDate(startSubscriptionDate: Date, subscriptionIntervalDays: String): String {
        val sdf = SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.US)
        val c = Calendar.getInstance()
        c.time = startSubscriptionDate
        c.add(Calendar.DATE, subscriptionIntervalDays.toInt())
        return sdf.format(c.time)
    }

    private fun updateRewardIcon() {
        if (rewardData.type == RewardType.PRODUCT) {
            product?.let { view?.showCoverUrl(coverUrl = it.coverUrl) }
        } else {
            view?.showRewardIcon(rewardType = rewardData.type)
        }
    }

    private fun updateRewardTitle() {
        // Exhaustive over RewardType: COINS and BOOSTS_MAGNETS show the raw value, and
        // SUBSCRIPTION shows the computed end date.
        val title = when (rewardData.type) {
            RewardType.COINS -> rewardData.value
            RewardType.PRODUCT -> product?.name ?: ""
            RewardType.SUBSCRIPTION -> computeEndDate(rewardData.date, rewardData.value)
            RewardType.BOOSTS_MAGNETS -> rewardData.value
        }

        view?.showRewardTitle(type = rewardData.type, title = title)
    }

    override fun attachView(view: BraneVexView) {
        super.attachView(view)

        coroutineScope.launch {
            if (rewardData.type == RewardType.PRODUCT) {
                // For product rewards, value is the product code passed to the lookup.
                val model = dataController.fetchProduct(rewardData.value)

                // The free purchase only happens when the product exists and the mode is DEFAULT;
                // in CHURN_OFFER mode the product is still stored for display.
                if (model != null && isDefaultMode()) {
                    downloadManager.purchase(
                        billingSystem = billingSystem,
                        request = DownloadRequestFactory.create(
                            productCode = model.code,
                            accessType = Offers.AccessType.FREE
                        )
                    )
                }

                setProduct(product = model)
            }

            // Runs in the same coroutine after setProduct, so the icon and title see the fetched
            // product.
            updateRewardIcon()
            updateRewardTitle()
        }
    }

    fun setProduct(product: StoreProduct?) {
        this.product = product
    }

    /**
     * All three of these callbacks claim the reward, so each call launches another claim.
     */
    override fun showLoading() {
        claimReward()
    }

    override fun hideLoading() {
        claimReward()
    }

    override fun showError() {
        claimReward()
    }

    companion object {
        private const val DATE_FORMAT_PATTERN = "dd.MM.yyyy"
    }
}
