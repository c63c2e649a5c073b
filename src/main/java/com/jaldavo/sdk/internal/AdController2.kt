/*
 * Contract for one ad's lifecycle: suspending load, show and reward-wait calls each report
 * success, alongside state queries, pause and resume, reset and destroy.
 */
package com.jaldavo.sdk.internal

interface AdController2 {
    suspend fun loadAd(): Boolean
    fun isAdAvailable(): Boolean
    fun isExpired(): Boolean

    suspend fun showAd(): Boolean
    fun isShowing(): Boolean

    fun pause()
    fun resume()

    suspend fun awaitReward(): Boolean
    fun isClosed(): Boolean
    fun isDismissed(): Boolean

    fun isCompleted(): Boolean
    fun isLoading(): Boolean
    fun isReady(): Boolean
    fun isMuted(): Boolean

    fun reset()
    fun destroy()
}
