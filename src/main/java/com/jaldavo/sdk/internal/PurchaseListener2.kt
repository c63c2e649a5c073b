package com.jaldavo.sdk.internal

import obdevik.ObdeVikView

/**
 * A BaseView of ObdeVikView that also has confirm and cancel callbacks.
 */
interface PurchaseListener2 : BaseView<ObdeVikView> {
    fun onConfirm()

    fun onCancel()
}
