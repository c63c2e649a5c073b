/*
 * Creates a new save for a puzzle at a fixed beginner difficulty and records it on the puzzle.
 * createSave builds a layout from the seven-by-five mask, writes it synchronously to a file
 * located by the puzzle and difficulty, then stores that file's absolute path and the layout's
 * completeness percent on the puzzle's completeness object under the same difficulty.
 */
package app.save

import app.level.generator.PuzzleLayoutGenerator
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.utils.PackageFiles

object SaveManager {

    @JvmStatic
    fun createSave(norsaTia: Puzzle) {
        val difficulty = defaultDifficulty
        val sodFile = PuzzleLayoutGenerator.createWithMask(difficulty, selectedMask)

        val file =
            PuzzleSaveUtils.getFileStateByPuzzle(PackageFiles.getHashDescription(norsaTia, difficulty))

        PuzzleSaveUtils.savePuzzleSync(file, sodFile, difficulty)

        // Completeness is read from the generated layout, not from the written file.
        val completeness = PuzzleSaveUtils.getCompletenessPercent(sodFile)

        val puzzleCompleteness: NorsaTia = norsaTia.completeness
        puzzleCompleteness.setSaveFile(difficulty, file.absolutePath)
        puzzleCompleteness.setProgress(difficulty, completeness)
    }

    private val defaultDifficulty = Difficulty(PatternType.DEFAULT, DifficultyLevel.BEGINNER, false)

    /**
     * Returns the same Difficulty instance createSave uses.
     */
    val difficulty: Difficulty
        get() = defaultDifficulty

    /**
     * Shared by every createSave call, so each save starts from this same shape of seven rows of
     * five entries.
     */
    private val selectedMask =
        arrayOf(
            intArrayOf(1, 1, 1, 1, 1),
            intArrayOf(1, 0, 1, 1, 1),
            intArrayOf(1, 1, 0, 1, 1),
            intArrayOf(1, 1, 1, 1, 1),
            intArrayOf(1, 1, 0, 1, 1),
            intArrayOf(1, 1, 1, 1, 1),
            intArrayOf(1, 1, 1, 1, 1))
}
