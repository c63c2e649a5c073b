/*
 * Declares the navigation the action presenter needs: the decor room and the info screen.
 */
package com.evrito.feature.sollavex.presentation.action

interface SollaVexActionRouter {
    
    fun showDecorRoom()
    fun showInfo()
}
