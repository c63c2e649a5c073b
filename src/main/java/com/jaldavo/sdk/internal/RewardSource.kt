package com.jaldavo.sdk.internal

/**
 * Supplies reward data as an AsyncSink and is also a Job2.
 */
@ApiMarker
interface RewardSource : Job2 {

    fun getRewardData(): AsyncSink
}
