/*
 * Groups four boolean debug flags with a ScaleMode value that is held as gameMenuType.
 */
package com.rentania.mpuzzle.android.game.data

import app.scene.ScaleMode

data class DebugSettings(
    val isPieceIdEnabled: Boolean,
    val isPiecePositionEnabled: Boolean,
    val isGridEnabled: Boolean,
    val isFPSEnabled: Boolean,
    val gameMenuType: ScaleMode
)
