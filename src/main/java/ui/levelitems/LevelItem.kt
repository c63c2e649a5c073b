/*
 * List row data for a playable level, wrapping its Level.
 */
package ui.levelitems

import app.levels.Level

data class LevelItem(
    val number: Int,
    val name: String,
    val icon: String,
    val needConnection: Boolean,
    val isCompleted: Boolean,
    val level: Level
) : ListItem
