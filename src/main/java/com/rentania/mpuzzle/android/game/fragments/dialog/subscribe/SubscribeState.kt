/*
 * Serializable value holding one SubscriptionItem each for week, month and year, none nullable.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import java.io.Serializable

data class SubscribeState(
    val weekSubscription: SubscriptionItem,
    val monthSubscription: SubscriptionItem,
    val yearSubscription: SubscriptionItem,
) : Serializable
