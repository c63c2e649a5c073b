/*
 * Declares a way to remember a gift product code and act on it later.
 */
package com.evrito.feature.velvodor.domain

interface GiftScheduler {
    fun scheduleGift(productCode: String)

    fun checkScheduledGift()
}
