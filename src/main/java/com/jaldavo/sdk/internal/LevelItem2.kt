/*
 * Immutable level entry holding display data, a connection flag, completion state and its Level3;
 * toString reports it under the name LevelItem.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.widget.difficulty.LevelItem

data class LevelItem2(
    val number: Int,
    val name: String,
    val icon: String,
    val needConnection: Boolean,
    val isCompleted: Boolean,
    val level: Level3
) : MarkerInterface7 {
    override fun toString(): String =
        "LevelItem(number=$number, name=$name, icon=$icon, needConnection=$needConnection, isCompleted=$isCompleted, level=$level)"
}
