/*
 * Defines what a subscription description screen must do: build and show its description items,
 * set up charity visuals from title and image files, reflect discount, loading and error state,
 * adapt the confirm button to the event type, and close.
 */
package com.rentania.presentation.description

import app.subscription.description.SubscriptionDescriptionItem
import com.rentania.domain.EventType
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionItem
import java.io.File

interface SubscriptionDescriptionView {
    /**
     * Only builds and returns the item list; updateSubscriptionDescriptionItems is the separate
     * call that shows a list.
     */
    fun generateSubscriptionDescriptionItems(shortText: Boolean) : List<SubscriptionDescriptionItem>
    fun updateSubscriptionDescriptionItems(items: List<SubscriptionDescriptionItem>)
    fun initCharityViews(popupTitleValue: String, doveFile: File, cloudsUpperFile: File, cloudsLowerFile: File, popupBgFile: File)
    fun setDiscountBadgeVisibility(isVisible: Boolean)
    fun updateConfirmButton(subscriptionPopupType: EventType)
    fun showCharityPrices(subscription: SubscriptionItem)
    fun setLoadingVisibility(isVisible: Boolean)
    fun showError()
    fun close()
}
