/*
 * Classifies store products by their type string, matched case-insensitively, into location events
 * and other events.
 */
package com.jaldavo.sdk.internal

fun StoreProduct.isLocationEvent(): Boolean {
    return "location_event".equals(this.type, ignoreCase = true)
}

fun StoreProduct.isOtherEvent(): Boolean = !isInSpecialCategory && !isLocationEvent()
