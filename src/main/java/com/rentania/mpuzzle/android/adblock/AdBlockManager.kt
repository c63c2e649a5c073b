package com.rentania.mpuzzle.android.adblock

interface AdBlockManager {

    fun isAdBlockActive(): Boolean

    /**
     * Asks the server for the current status; suspends during the network call.
     */
    suspend fun updateStatusFromServer()
}
