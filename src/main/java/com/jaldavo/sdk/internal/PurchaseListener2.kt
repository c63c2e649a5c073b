package com.jaldavo.sdk.internal

import obdevik.ObdeVikView
import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * A MvpView of ObdeVikView that also has confirm and cancel callbacks.
 */
interface PurchaseListener2 : MvpView<ObdeVikView> {
    fun onConfirm()

    fun onCancel()
}
