/*
 * Bundles everything needed to start a puzzle: the image, difficulty, visuals, cutout and feature
 * flags. @JvmField exposes the fields directly to Java, and imageUri is the only one that can be
 * reassigned. The getters below are recomputed from difficulty and cutout on every read.
 */
package app.puzzle.layout

import android.net.Uri
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.GroupingConfig
import app.pattern.PatternShape
import app.scene.MenuData
import app.scene.TrayInfo
import com.rentania.mpuzzle.android.game.data.CutoutData
import com.rentania.mpuzzle.android.game.data.CutoutType
import background.wallpaper.BackgroundSettings
import java.io.File

class PuzzleLaunchParams(
    @JvmField var imageUri: Uri,
    @JvmField val difficulty: Difficulty,
    @JvmField val localizedName: String?,
    @JvmField val gameMode: PatternShape,
    @JvmField val trayInfo: TrayInfo,
    @JvmField val backgroundsData: BackgroundSettings,
    @JvmField val skin: File?,
    @JvmField val backgroundLoadingSkin: File?,
    @JvmField val menuData: MenuData,
    @JvmField val canShare: Boolean,
    @JvmField val cutout: CutoutData,
    @JvmField val isAfterCutPieces: Boolean,
    @JvmField val isVibrationAvailable: Boolean,
    @JvmField val piecesSortingData: GroupingConfig?,
    @JvmField val isTutorial: Boolean,
    @JvmField val isFixRightPiecesOnEdgeEnabled: Boolean
) {
    val difficultyLevel: DifficultyLevel
        get() = difficulty.difficultyLevel
    val rotation: Boolean
        get() = difficulty.rotation
    val isFreeform: Boolean
        get() = difficulty.patternType.isFreeform
    /**
     * True for every cutout type except CIRCLE, so a circle cutout reports no mask.
     */
    val isWithMask: Boolean
        get() = cutout.type != CutoutType.CIRCLE
}
