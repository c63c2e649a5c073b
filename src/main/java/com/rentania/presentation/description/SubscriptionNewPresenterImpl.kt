/*
 * Presents the subscription description dialog in a mode chosen by the popup event type. In NEW
 * mode it sends the user to a plans screen, and in CHARITY mode it buys a fixed yearly plan
 * straight through billing. attachView drives setup: it launches a coroutine that builds the
 * description items (plus the charity visuals), sends the opened analytics event, starts the
 * mode's loading and sets the confirm button. Every view call goes through a nullable view, so
 * results that arrive with no attached view are dropped. Other event types still get items and a
 * button, but no loading, and their clicks do nothing.
 */
package com.rentania.presentation.description

import app.subscription.description.SubscriptionDescriptionItem
import app.subscription.description.SubscriptionDescriptionItemImageFile
import com.rentania.domain.EventType
import com.rentania.domain.PremiumFeature
import com.rentania.domain.StartupManager
import com.rentania.domain.SubscriptionEventSender
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.SubscriptionOfferDetails
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.maintenance.MaintenanceManager
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.rentania.utils.runCatchingCancelable

class SubscriptionNewPresenterImpl(
    coroutineScope: CoroutineScope,
    private val subscriptionInteractor: SubscriptionProvider,
    private val router: SubscribeRouter,
    private val subscribeInfo: SubscriptionInfo,
    override var subscribeState: SubscribeState?,
    private val subscriptionPopupType: EventType,
    private val offersManager: OffersManager,
    private val billingSystem: BillingSystem,
    private val charitySubscriptionManager: StartupManager,
    private val behaviourManager: BehaviourConfig,
    private val maintenanceManager: MaintenanceManager,
    private val subscriptionNewAnalyticsManager: SubscriptionEventSender
) : BasePresenter<SubscriptionDescriptionView>(coroutineScope), SubscribePresenter {

    override fun onCloseBtnClicked() {
        view?.close()
    }

    /**
     * NEW opens the plans screen with VIEW_SUBSCRIPTION_PLANS as the entry feature. CHARITY buys
     * the "subscription_1year" product on the "p1y-charity" base plan, with no offer id.
     */
    override fun onConfirmBtnClicked() {
        when (subscriptionPopupType) {
            EventType.NEW -> {
                // open subscribe new dialog
                router.openSubscriptionNewPlans(subscribeInfo, subscriptionPopupType, PremiumFeature.VIEW_SUBSCRIPTION_PLANS)
            }

            EventType.CHARITY -> {
                purchaseSubscription("subscription_1year", "p1y-charity")
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * While maintenance is running, the maintenance popup replaces the billing call. In both
     * branches the dialog is closed afterwards, so the user never returns to this screen after
     * tapping confirm.
     */
    private fun purchaseSubscription(subscriptionId: String, subscriptionBasePlanId: String, subscriptionOfferId: String? = null) {
        if (maintenanceManager.isMaintenanceRunningNow()) {
            router.showMaintenanceRunningPopup()
        } else {
            val offer = SubscriptionOfferDetails(
                subscriptionId,
                subscriptionBasePlanId,
                subscriptionOfferId
            )
            billingSystem.subscribeItem(offer, subscribeInfo)
        }
        view?.close()
    }

    /**
     * Only NEW mode forwards the tapped feature, so the plans screen can open at that feature.
     * Charity items are also marked non-clickable in generateItems.
     */
    override fun onSubscriptionItemDescriptionClicked(action: PremiumFeature) {
        when (subscriptionPopupType) {
            EventType.NEW -> {
                router.openSubscriptionNewPlans(subscribeInfo, subscriptionPopupType, action)
            }

            else -> {
                // do nothing
            }
        }
    }

    override fun attachView(view: SubscriptionDescriptionView) {
        super.attachView(view)
        // Charity visuals are shown only when both resources and localization load. The
        // description items are pushed either way. The view is read again after each suspension
        // because it may have been detached meanwhile.
        coroutineScope.launch {
            if (subscriptionPopupType == EventType.CHARITY) {
                val charityResources = charitySubscriptionManager.getResources()
                val charityLocalization = charitySubscriptionManager.getLocalization()
                if (charityResources != null && charityLocalization != null) {
                    this@SubscriptionNewPresenterImpl.view?.initCharityViews(
                        charityLocalization.popupTitle,
                        charityResources.dove,
                        charityResources.cloudsUpper,
                        charityResources.cloudsLower,
                        charityResources.popupBg
                    )
                }
            }
            this@SubscriptionNewPresenterImpl.view?.updateSubscriptionDescriptionItems(generateItems())
        }
        // Sent once per attach, independent of whether the item and price loading later succeeds.
        subscriptionNewAnalyticsManager.sendSubscriptionDlgOpenedEvent(subscribeInfo)
        when (subscriptionPopupType) {
            EventType.NEW -> {
                loadSubscriptionsData()
            }

            EventType.CHARITY -> {
                // Marking the charity popup as shown runs in its own coroutine, so price loading
                // below does not wait for it.
                coroutineScope.launch {
                    charitySubscriptionManager.onCharityShown()
                }
                loadCharitySubscription()
            }
            else -> {
                // do nothing
            }
        }
        this.view?.updateConfirmButton(subscriptionPopupType)
    }

    /**
     * Charity items come first, then the view's generic items. For example, 4 charity items plus 5
     * generic ones give 9, all made non-clickable in CHARITY mode. The feature filter is applied
     * last.
     */
    private suspend fun generateItems(): List<SubscriptionDescriptionItem> {
        val items = mutableListOf<SubscriptionDescriptionItem>()
        if (subscriptionPopupType == EventType.CHARITY) {
            // A null result (missing resources or localization) adds nothing, leaving only the
            // generic items.
            items.addAll(generateCharityItems() ?: mutableListOf())
        }
        // With no attached view, no generic items are added.
        items.addAll(this.view?.generateSubscriptionDescriptionItems(behaviourManager.isMoreFreeContentNewGroupC()) ?: mutableListOf())
        if (subscriptionPopupType == EventType.CHARITY) {
            items.forEach { it.isClickable = false }
        }
        // Example: with isMoreFreeContentNewTest true and items for PHOTOS, DAILY and one other
        // feature, only the other feature's item is returned.
        val disableClickActions = hashSetOf(PremiumFeature.PHOTOS, PremiumFeature.NEW_SLICING_TYPE, PremiumFeature.DIFFICULTY, PremiumFeature.BACKGROUND, PremiumFeature.DAILY)

        return if (behaviourManager.isMoreFreeContentNewTest()) items.filter { disableClickActions.contains(it.action).not() } else items
    }

    private suspend fun generateCharityItems(): List<SubscriptionDescriptionItem>? {
        val res = charitySubscriptionManager.getResources()
        val loc = charitySubscriptionManager.getLocalization()
        // Both resources and localization are needed, because each item pairs an image from one
        // with texts from the other.
        if (res == null || loc == null) return null
        return listOf(
            SubscriptionDescriptionItemImageFile(
                res.itemDescriptionCategory,
                loc.itemCategoryTitle,
                loc.itemCategoryDescription,
                PremiumFeature.CHARITY_CATEGORY
            ),
            SubscriptionDescriptionItemImageFile(
                res.itemDescriptionAvatars,
                loc.itemAvatarsTitle,
                loc.itemAvatarsDescription,
                PremiumFeature.CHARITY_AVATARS
            ),
            SubscriptionDescriptionItemImageFile(
                res.itemDescriptionAchieve,
                loc.itemAchievementTitle,
                loc.itemAchievementDescription,
                PremiumFeature.CHARITY_ACHIEVEMENT
            ),
            SubscriptionDescriptionItemImageFile(
                res.itemDescriptionReports,
                loc.itemReportTitle,
                loc.itemReportDescription,
                PremiumFeature.CHARITY_REPORT
            )
        )
    }

    /**
     * A successful call hides the loader even when it returns no item, in which case no prices are
     * shown.
     */
    private fun loadCharitySubscription() {
        view?.setLoadingVisibility(true)
        coroutineScope.launch {
            runCatchingCancelable {
                subscriptionInteractor.getCharitySubscriptionAsync()
            }
                .onSuccess {
                    it?.let { item -> view?.showCharityPrices(item) }
                    view?.setLoadingVisibility(false)
                }
                .onFailure {
                    view?.showError()
                }
        }
    }

    private fun loadSubscriptionsData() {
        view?.setLoadingVisibility(true)
        coroutineScope.launch {
            // A null state means the data could not be loaded, so the error view is shown. The
            // discount badge appears when the offer is active or the weekly plan carries a sale.
            val state = subscriptionInteractor.getSubscriptionState()
            if (state == null) {
                view?.showError()
            } else {
                view?.setDiscountBadgeVisibility(offersManager.isObdeVikActive() || state.weekSubscription.sale != null)
                view?.setLoadingVisibility(false)
            }
        }
    }
}
