/*
 * Contract for reading and writing the persisted reward-given flag, both suspending.
 */
package com.evrito.feature.dravavo.domain

interface DravaVoSettings{

    suspend fun isRewardGiven(): Boolean

    suspend fun setRewardGiven(value: Boolean)
}
