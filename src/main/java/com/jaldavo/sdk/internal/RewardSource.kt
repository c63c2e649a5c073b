package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job

/**
 * Supplies reward data as an AsyncSink and is also a Job.
 */
@ApiMarker
interface RewardSource : Job {

    fun getRewardData(): AsyncSink
}
