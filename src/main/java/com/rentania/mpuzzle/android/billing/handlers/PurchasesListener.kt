/*
 * Declares listenPurchases, which takes a CoroutineScope supplied by the caller.
 */
package com.rentania.mpuzzle.android.billing.handlers

import kotlinx.coroutines.CoroutineScope

interface PurchasesListener {

    fun listenPurchases(coroutineScope: CoroutineScope);

}
