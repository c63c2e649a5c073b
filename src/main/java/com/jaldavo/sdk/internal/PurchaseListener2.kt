package com.jaldavo.sdk.internal

/**
 * A BaseView of ObdeVikView that also has confirm and cancel callbacks.
 */
interface PurchaseListener2 : BaseView<ObdeVikView> {
    fun onConfirm()

    fun onCancel()
}
