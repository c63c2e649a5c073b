package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Supplies offer data, and also acts as a coroutine scope through CoroutineScope.
 */
interface OfferInfoProvider : CoroutineScope {
    fun getOfferData():PM
}
