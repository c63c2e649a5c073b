/*
 * Collect-event prize pairing a store product with an optional mark Uri.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import app.collectevent.prize.CollectEventPrize

data class CollectEventPrizePackage(
    val product: StoreProduct,
    val markUri: Uri?,
) : CollectEventPrize
