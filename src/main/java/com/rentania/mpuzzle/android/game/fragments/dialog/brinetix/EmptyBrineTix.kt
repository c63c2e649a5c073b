/*
 * Card data with no content; it maps to a plain image icon.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

class EmptyBrineTix : BrineTixData()
