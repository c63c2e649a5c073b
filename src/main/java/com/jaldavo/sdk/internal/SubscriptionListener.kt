/*
 * Single-method callback for a product's subscription change, which may throw
 * InterruptedException.
 */
package com.jaldavo.sdk.internal

fun interface SubscriptionListener {
    @Throws(InterruptedException::class)
    fun onSubscriptionChanged(productCode: String, isSubscribed: Boolean)
}
