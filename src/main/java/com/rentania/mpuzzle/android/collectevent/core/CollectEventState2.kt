/*
 * Exposes the collect event's phase through boolean queries and changes it through transitionTo
 * methods; callback holds an optional CollectEventCallback whose methods share names with several
 * of those transitions.
 */
package com.rentania.mpuzzle.android.collectevent.core

interface CollectEventState2 {
    var callback: CollectEventCallback?

    val isBeginPopup: Boolean
    val isIdle: Boolean
    val isWaiting: Boolean
    val isActive: Boolean
    val isFinished: Boolean

    fun transitionToBeginPopup()
    fun transitionToIdle()
    fun transitionToWaiting()
    fun transitionToStarting()
    fun transitionToActive()
    fun transitionToFinished()
    fun transitionToPreparing()
    fun transitionToRestarting()
}
