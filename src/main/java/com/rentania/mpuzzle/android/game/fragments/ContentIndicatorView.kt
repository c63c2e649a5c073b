/*
 * Declares two calls that switch a view between content and an indicator.
 */
package com.rentania.mpuzzle.android.game.fragments

interface ContentIndicatorView {
    fun showContent()
    fun showIndicator()
}
