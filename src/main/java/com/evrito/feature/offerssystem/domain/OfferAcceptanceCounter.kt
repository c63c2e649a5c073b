/*
 * Holds accepted and not-accepted counts for an offer, with comparisons against a given value and
 * reset operations.
 */
package com.evrito.feature.offerssystem.domain

interface OfferAcceptanceCounter {
    var accepted: Int
    var notAccepted: Int

    fun isSameOrBiggerAccepted(toCompareValue: Int) : Boolean
    fun isSameOrBiggerNotAccepted(toCompareValue: Int) : Boolean

    val isActive: Boolean
    fun resetNotAccepted()
    fun resetAll()
}
