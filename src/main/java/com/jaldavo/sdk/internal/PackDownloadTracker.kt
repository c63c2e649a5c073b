/*
 * Takes pack download callbacks for start, progress, completion and failure, and exposes PackEvent
 * values as a stream and as state.
 */
package com.jaldavo.sdk.internal

interface PackDownloadTracker {
    fun getPackStateStream(): DataFlow<PackEvent>
    fun getPackStates(): StateDataFlow<PackEvent>

    fun onPackStarted(packId: String)
    fun onPackProgress(loaded: Long, total: Long, percent: Int, packId: String)
    fun onPackCompleted(packId: String)
    fun onPackFailed(packId: String)
}
