/*
 * Callback contract pairing an accept action with an exit action.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

interface AcceptExitListener {
    fun accept()
    fun exit()
}
