/*
 * Bundles the settings for starting one puzzle game: image, difficulty, mode, tray, backgrounds,
 * skins, menu, cutout, sorting and feature flags. Only imageUri can be reassigned. The derived
 * properties are computed from difficulty and cutout on every read and are never stored.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import java.io.File
import app.scene.MenuData
import com.rentania.mpuzzle.android.game.data.CutoutData
import app.pattern.GroupingConfig
import app.pattern.DifficultyLevel

class GameConfig(
    var imageUri: Uri,
    val difficulty: Difficulty2,
    val localizedName: String?,
    val gameMode: GameMode,
    val trayInfo: TrayInfo,
    val backgroundsData: BackgroundsData,
    val skin: File?,
    val backgroundLoadingSkin: File?,
    val menuData: MenuData,
    val canShare: Boolean,
    val cutout: CutoutData,
    val isAfterCutPieces: Boolean,
    val isVibrationAvailable: Boolean,
    val piecesSortingData: GroupingConfig?,
    val isTutorial: Boolean,
    val isFixRightPiecesOnEdgeEnabled: Boolean
) {
    val difficultySettings: DifficultyLevel
        get() = difficulty.difficultyLevel

    val isDifficultyRandomized: Boolean
        get() = difficulty.rotation

    val isGameModeSupportsHints: Boolean
        get() = difficulty.patternType.isCircle()

    /**
     * True for every cutout type except StorageType.CIRCLE.
     */
    val hasNonCircularCutout: Boolean
        get() = cutout.type != StorageType.CIRCLE
}
