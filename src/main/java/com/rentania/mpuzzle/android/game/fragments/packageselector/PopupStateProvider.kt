/*
 * Reports whether any popups are currently enabled.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

interface PopupStateProvider {
    fun anyPopupsEnabled(): Boolean
}
