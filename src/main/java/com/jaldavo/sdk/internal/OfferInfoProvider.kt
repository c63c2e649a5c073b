package com.jaldavo.sdk.internal

/**
 * Supplies offer data, and also acts as a coroutine scope through CoroutineScope2.
 */
interface OfferInfoProvider : CoroutineScope2 {
    fun getOfferData():PM
}
