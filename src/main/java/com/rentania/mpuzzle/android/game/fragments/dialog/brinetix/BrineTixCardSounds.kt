/*
 * Sound hooks for card explosion, opening, and indexed show and hide steps.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

interface BrineTixCardSounds {

    fun playCardExplosion()

    fun playCardHide(index: Int, count: Int)

    fun playCardOpening()

    fun playCardShow(index: Int, count: Int)

}
