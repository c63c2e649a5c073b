/*
 * Shows one reward in a popup and records it when the popup is dismissed. When the view attaches,
 * a product-type reward first has its product fetched into the shared product field, and in
 * DEFAULT mode a free package download is prepared for it. The image and description are shown
 * only after that, in the same coroutine. Claim, background tap and back all call claimReward,
 * which stores the reward by the route matching the offer type and then closes the popup.
 */
package com.rentania.presentation

import app.puzzle.model.Product
import app.rewards.OfferType
import app.rewards.BraneVexData
import app.rewards.BraneVexRepository
import app.rewards.RewardType
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.evrito.feature.weldedex.domain.WeldeDexRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BraneVexPresenterImpl(
    coroutineScope: CoroutineScope,
    private val rewardData: BraneVexData,
    private val mode: OfferType,
    private val appCoroutineScope: CoroutineScope,
    private val braneVexManager: BraneVexRepository,
    private val weldeDexManager: WeldeDexRepository,
    private val dataController: ShopRepository,
    private val downloadManager: PackDownloadManager3,
    private val billingSystem: BillingSystem
) : BasePresenter<BraneVexView>(coroutineScope), BraneVexPresenter {

    /**
     * Stays null until the fetch in attachView finishes, or for good if that fetch returns null; a
     * product reward then shows no image and an empty name.
     */
    var product: Product? = null

    private fun claimReward() {
        // Launched on appCoroutineScope instead of the presenter's scope, and not awaited, so
        // closePopup below runs at once while the reward is stored in the background.
        appCoroutineScope.launch {
            when (mode) {
                OfferType.CHURN_OFFER -> weldeDexManager.addRewards(listOf(rewardData.id))
                OfferType.DEFAULT -> braneVexManager.sendAppliedRewardId(rewardData.id)
            }
        }
        view?.closePopup()
    }

    private val isDefaultMode: Boolean get() = mode == OfferType.DEFAULT

    /*
    Example: 06.12.2033
     */
    private fun calculateExpiryDate(
        startSubscriptionDate: Date,
        subscriptionIntervalDays: String
    ): String {
        // Worked case: a start date on the 1st with value "5" gives the 6th of that month. A value
        // that is not an integer makes toInt throw NumberFormatException.
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        return Calendar.getInstance().apply {
            time = startSubscriptionDate
            // Adding to DAY_OF_MONTH rolls into later months and years: the 28th of a 31-day month
            // plus 5 lands on the 2nd of the next month.
            add(Calendar.DAY_OF_MONTH, subscriptionIntervalDays.toInt())
        }.time.let {
            format.format(it)
        }
    }

    private fun showRewardImage() {
        // A product reward with no loaded product shows no image at all.
        if (rewardData.type == RewardType.PRODUCT) {
            product?.let { view?.showProduct(it.bigIconUrl) }
        } else {
            view?.showContentImage(rewardData.type)
        }
    }

    private fun showRewardDescription() {
        val type = rewardData.type
        // rewardData.value means something different for each type: attachView uses it as the
        // product key, SUBSCRIPTION reads it as a day count, and COINS and BOOSTS_MAGNETS show it
        // as is.
        val data = when (type) {
            RewardType.PRODUCT -> product?.name.orEmpty()
            RewardType.COINS -> rewardData.value
            RewardType.SUBSCRIPTION -> calculateExpiryDate(
                rewardData.date,
                rewardData.value,
            )
            RewardType.BOOSTS_MAGNETS -> rewardData.value
        }
        view?.showTextDescription(type, data)
    }

    override fun onClaimClicked() {
        claimReward()
    }

    override fun onBgClick() {
        claimReward()
    } //same as "popup close" action

    override fun onBackClicked() {
        claimReward()
    }

    override fun attachView(view: BraneVexView) {
        super.attachView(view)
        // Fetch, download preparation and both show calls run in order inside one coroutine, so
        // the show methods see the product as loaded.
        coroutineScope.launch {
            if (rewardData.type == RewardType.PRODUCT) {
                product = dataController.getProductAsync(rewardData.value)
                // Churn offers skip download preparation, and so does a product fetch that
                // returned null.
                if (product != null && isDefaultMode) {
                    downloadManager.prepareDownloadPackage(
                        billingSystem,
                        PrepareInfoGenerator.generatePurchasePrepareInfo(
                            product!!.code, BillingHelper.PurchaseType.FREE
                        )
                    )
                }
            }
            showRewardImage()
            showRewardDescription()
        }
    }

    companion object
}
