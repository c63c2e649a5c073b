/*
 * Defines a fun interface, so a lambda can supply OfferItem lists for an optional offset.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

fun interface ItemSource {
    fun fetchItems(currentOffset: Int?): List<OfferItem>
}
