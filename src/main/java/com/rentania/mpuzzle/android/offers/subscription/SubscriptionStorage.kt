/*
 * Suspend persistence for subscriber status, two timestamps and a skin, each as a save and load
 * pair; status and skin accept null.
 */
package com.rentania.mpuzzle.android.offers.subscription

import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkin
import subscription.offers.SubscriberStatus

interface SubscriptionStorage {
    suspend fun saveState(state: SubscriberStatus?)
    suspend fun loadState(): SubscriberStatus?

    suspend fun saveStartTime(value: Long)
    suspend fun loadStartTime(): Long

    suspend fun saveShowTime(value: Long)
    suspend fun loadShowTime(): Long

    suspend fun setSkin(skin: SubscriptionSkin?)
    suspend fun getSkin(): SubscriptionSkin?
}
