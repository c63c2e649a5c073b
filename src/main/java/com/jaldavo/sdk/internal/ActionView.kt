package com.jaldavo.sdk.internal

/**
 * BaseView typed with BillingCallback, plus dismissal and banner loading.
 */
interface ActionView : BaseView<BillingCallback> {

    fun dismissView()

    fun loadBanner()

}
