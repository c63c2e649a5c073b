/*
 * Display contract the plans presenter drives: a loading flag, one update per plan, error and
 * close actions, and the promo discount flag.
 */
package com.rentania.presentation.plans

import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionItem

interface SubscriptionNewPlansView {
    fun close()
    fun showError()
    fun setLoadingVisibility(isVisible: Boolean)
    fun updateWeekPlan(subscription: SubscriptionItem)
    fun updateMonthPlan(subscription: SubscriptionItem)
    fun updateYearPlan(subscription: SubscriptionItem)
    fun closeAllSubscriptionDialogs()
    fun showDiscountFreeByPromocode(needShow: Boolean)
}
