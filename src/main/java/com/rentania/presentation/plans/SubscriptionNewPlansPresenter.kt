/*
 * Declares the presenter callbacks for SubscriptionNewPlansView: closing, and choosing week, month
 * or year subscriptions.
 */
package com.rentania.presentation.plans

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface SubscriptionNewPlansPresenter : MvpView<SubscriptionNewPlansView> {
    fun onCloseBtnClicked()
    fun onWeekSubscriptionClicked()
    fun onMonthSubscriptionClicked()
    fun onYearSubscriptionClicked()
}
