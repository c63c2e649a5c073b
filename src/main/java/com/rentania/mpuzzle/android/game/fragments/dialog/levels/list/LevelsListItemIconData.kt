/*
 * Holds two float coordinates and two integer sizes, and is Java-serializable.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import java.io.Serializable

data class LevelsListItemIconData(val x: Float, val y: Float, val w: Int, val h: Int) : Serializable
