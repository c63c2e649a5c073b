/*
 * Drives a subscription popup for CHARITY and NEW event types. On attach it launches a coroutine
 * that builds the action item list and, for charity, a header. It also starts loading either the
 * charity subscription or the subscription state, with a loading indicator around the request.
 * Later user actions go to the router for NEW popups, while the CHARITY plans button starts a
 * purchase of a fixed yearly plan. Every view call goes through the nullable view, so each update
 * is skipped while no view is attached.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.presentation.description.SubscribePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState
import com.rentania.mpuzzle.android.billing.SubscriptionOfferDetails
import com.rentania.domain.EventType

/**
 * Subscription Presenter
 */
class SubscriptionNewPresenter(
        coroutineScope: CoroutineScope,
        private val subscriptionInteractor: ProductRepository,
        private val router: SubscriptionPopupHandler,
        private val subscribeInfo: SubscribeInfo,
        override var subscribeState: SubscribeState?,
        private val subscriptionPopupType: EventType,
        private val offersManager: PurchaseState,
        private val billingSystem: BillingSystem2,
        private val charitySubscriptionManager: CharitySubscriptionManager,
        private val behaviourManager: PlayerController2,
        private val maintenanceManager: MaintenanceManager,
        private val subscriptionNewAnalyticsManager: SubscriptionHandler
) : SubscribePresenter, BasePresenter<SubscribePopupContract>(coroutineScope) {


    override fun attachView(view: SubscribePopupContract) {
        super.attachView(view)
        coroutineScope.launch {
            if (subscriptionPopupType == EventType.CHARITY) {
                val charityResources = charitySubscriptionManager.getResources()
                val charityStrings = charitySubscriptionManager.getStrings()
                // The header needs both resources and strings; if either is missing, no header is
                // shown and the items are still shown below.
                if (charityResources != null && charityStrings != null) {
                        this@SubscriptionNewPresenter.view?.showCharityHeader(
                                headerName = charityStrings.popupTitle,
                                url = charityResources.dove,
                                leftPicUrl = charityResources.cloudsUpper,
                                rightPicUrl = charityResources.cloudsLower,
                                bgImageUrl = charityResources.popupBg
                        )
                }
            }
            this@SubscriptionNewPresenter.view?.showItems(generateItems())
        }

        // This runs on every attach, whatever the popup type.
        subscriptionNewAnalyticsManager.unsubscribe(subscribeInfo)
        if (subscriptionPopupType == EventType.CHARITY) {
            // The preload runs in its own coroutine, so it and the charity load at the next line
            // do not wait for each other.
            coroutineScope.launch {
                charitySubscriptionManager.preloadCharity()
            }
            loadCharitySubscription()
        } else if (subscriptionPopupType == EventType.NEW) {
            loadSubscriptionsData()
        }

        this.view?.setPopupType(subscriptionPopupType)
    }

    /**
     * A successful load shows the subscription and hides the loading indicator; a failure only
     * calls showError.
     */
    private fun loadCharitySubscription() {
        view?.showLoading(true)
        coroutineScope.launch {
            // HTTP failures and non-runtime errors are reported as an error, other runtime exceptions propagate
            val result: Result<SubscriptionItem> = try {
                Result.success(subscriptionInteractor.getCharitySubscription())
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            if (result.isSuccess) {
                val subscription = result.getOrThrow()
                view?.let {
                    view?.showCharitySubscription(subscription)
                    it.showLoading(false)
                }
            } else if (result.exceptionOrNull() != null) {
                view?.showError()
            }
        }
    }

    private fun loadSubscriptionsData() {
        view?.showLoading(true)
        coroutineScope.launch {
            val data = subscriptionInteractor.getSubscriptionState()
            // A null state, or a missing view, falls through to showError; return@launch is what
            // keeps the success path from reaching it.
            if (data != null) {
                view?.let {
                    // Purchase is enabled when the user is already subscribed or the item has a
                    // sale; for example, not subscribed with a null sale gives false.
                    it.setPurchaseEnabled(
                       offersManager.isSubscribed() || data.subscriptionItem.sale != null
                    )
                    it.showLoading(false)
                    return@launch
                }
            }
            view?.showError()
        }
    }

    /**
     * Charity feature items come first, followed by the view's additional items for the current
     * behaviour; with no view, only the charity items are returned.
     */
    private suspend fun generateItems(): List<ActionItem> {
        val items = arrayListOf<ActionItem>()

        when (subscriptionPopupType) {
            // A null result from generateCharityItems, meaning missing resources or strings, adds
            // nothing.
            EventType.CHARITY -> { items += generateCharityItems() ?: listOf() }
            else -> {}
        }

        view?.let {
            items += it.getAdditionalItems(behaviourManager.getBehaviour())
        }
        if (subscriptionPopupType == EventType.CHARITY) {
            // For CHARITY, every item is made non-clickable, including the view's additional
            // items.
            items.forEach { item ->
                item.isClickable = false
            }
        }

        // When filtering is on, the five listed action types are dropped; for example, items with
        // PHOTOS and CHARITY_REPORT leave only CHARITY_REPORT.
        return if (behaviourManager.shouldFilterDefaults()) {
            val filterList = setOf(
                    ActionType2.PHOTOS,
                    ActionType2.NEW_SLICING_TYPE,
                    ActionType2.DIFFICULTY,
                    ActionType2.BACKGROUND,
                    ActionType2.DAILY
                )
            items.filter { it.action !in filterList }
        } else {
            items
        }
    }

    /**
     * While maintenance is active, the router dismisses the popup instead of purchasing; either
     * way the view is closed afterwards.
     */
    private fun purchaseSubscription(subscriptionId: String, subscriptionBasePlanId: String, subscriptionOfferId: String? = null) {
        if (maintenanceManager.isMaintenanceActive()) {
            router.dismiss()
        } else {
            val details = SubscriptionOfferDetails(subscriptionId, subscriptionBasePlanId, subscriptionOfferId)
            billingSystem.purchase(details, subscribeInfo)
        }
        view?.close()
    }

    /**
     * Actions reach the router only for NEW popups; for every other type they are ignored.
     */
    override fun onAction(action: ActionType2) {
        if (subscriptionPopupType == EventType.NEW) {
            router.showPopup(subscribeInfo, subscriptionPopupType, action)
        }
    }

    override fun onPlansClick() {
        if (subscriptionPopupType == EventType.NEW) {
            router.showPopup(subscribeInfo, subscriptionPopupType, ActionType2.VIEW_SUBSCRIPTION_PLANS)
        } else if (subscriptionPopupType == EventType.CHARITY) {
            // Charity purchases use this fixed product and base plan with no offer id.
            purchaseSubscription("subscription_1year", "p1y-charity")
        }
    }

    override fun onClose() {
        view?.close()
    }

    /**
     * Returns the four charity items in a fixed order: category, avatars, achievement and report.
     * It returns null unless both resources and strings are available.
     */
    private suspend fun generateCharityItems(): List<ActionItem>? {
        val charityResources = charitySubscriptionManager.getResources()
        val charityStrings = charitySubscriptionManager.getStrings()
        if (charityResources != null && charityStrings != null) {
            return listOf(
                    CharitySubscriptionItem(
                            descriptionImageUrl = charityResources.itemDescriptionCategory,
                            titleText = charityStrings.itemCategoryTitle,
                            descriptionText = charityStrings.itemCategoryDescription,
                            type = ActionType2.CHARITY_CATEGORY
                    ),
                    CharitySubscriptionItem(
                            descriptionImageUrl = charityResources.itemDescriptionAvatars,
                            titleText = charityStrings.itemAvatarsTitle,
                            descriptionText = charityStrings.itemAvatarsDescription,
                            type = ActionType2.CHARITY_AVATARS
                    ),
                    CharitySubscriptionItem(
                            descriptionImageUrl = charityResources.itemDescriptionAchieve,
                            titleText = charityStrings.itemAchievementTitle,
                            descriptionText = charityStrings.itemAchievementDescription,
                            type = ActionType2.CHARITY_ACHIEVEMENT
                    ),
                    CharitySubscriptionItem(
                            descriptionImageUrl = charityResources.itemDescriptionReports,
                            titleText = charityStrings.itemReportTitle,
                            descriptionText = charityStrings.itemReportDescription,
                            type = ActionType2.CHARITY_REPORT
                    )
            )
        }
        return null
    }
}
