/*
 * Serializable snapshot holding a nullable list of level-up infos.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import app.levels.LevelUpInfo
import java.io.Serializable

data class LevelsListState(
    val levelUps: List<LevelUpInfo>?
) : Serializable
