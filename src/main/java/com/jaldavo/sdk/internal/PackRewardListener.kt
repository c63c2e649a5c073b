/*
 * Callback interface with a no-argument claim notification and an update carrying amount, optional
 * pack id and total.
 */
package com.jaldavo.sdk.internal

interface PackRewardListener {
    fun onRewardClaimed()

    fun onPackRewardUpdated(
        amount: Int,
        packId: String?,
        total: Int
    )
}
