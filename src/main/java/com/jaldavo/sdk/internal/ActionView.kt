package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * MvpView typed with BillingCallback, plus dismissal and banner loading.
 */
interface ActionView : MvpView<BillingCallback> {

    fun dismissView()

    fun loadBanner()

}
