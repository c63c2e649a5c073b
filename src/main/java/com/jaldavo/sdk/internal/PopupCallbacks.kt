package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.presentation.plans.SubscriptionNewPlansView

/**
 * This inherits attachView and detachView from MvpView, with SubscriptionNewPlansView as the view type.
 */
interface PopupCallbacks: MvpView<SubscriptionNewPlansView> {
    fun onSecondaryClick()

    fun onShow()

    fun onCancel()

    fun onPrimaryClick()
}
