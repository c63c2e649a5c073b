/*
 * Callbacks for showing the level-up box and for exiting with a LevelUpInfo.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import app.levels.LevelUpInfo

interface LevelUpListener {
    fun onLevelUpShowBox()
    fun onLevelUpExit(levelUpInfo: LevelUpInfo)
}
