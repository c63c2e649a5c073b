/*
 * Callbacks through which the collect event dialog reports boosts, start and end to its host.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

interface CollectEventListener {
    fun onCollectEventOpenBoost()
    fun onCollectEventStarted()
    fun onCollectEventEnd()
}
