/*
 * Player contract that follows the adapter lifecycle but takes no listener and plays ads with a
 * suspending call.
 */
package com.rentania.utils.audioad

interface AudioAdPlayer {

    suspend fun initialize(hasUserConsent: Boolean)

    fun onResume()

    fun onPause()

    fun prepareAd(params: List<AudioAdParams>)

    fun destroy()

    fun stopAd()

    suspend fun playAd()
}
