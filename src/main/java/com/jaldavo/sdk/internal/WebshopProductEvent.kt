/*
 * Event that records a package id on creation; trackResult then adds the success flag and sends
 * the event.
 */
package com.jaldavo.sdk.internal

class WebshopProductEvent(private val packageId: String) : AbTest("ApiWebshopProduct") {
    init {
        addParameter("packageId", packageId)
    }

    fun trackResult(success: Boolean) {
        addParameter("success", success.toString())
        send()
    }
}
