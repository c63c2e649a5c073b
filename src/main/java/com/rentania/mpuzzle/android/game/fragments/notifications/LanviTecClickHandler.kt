/*
 * Contract for reacting to a tap on a studio-app entry.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications

interface LanviTecClickHandler {
    fun handleLanviTecAppClick(appId: String, bundleId: String, location: LanviTecLocation)
}
