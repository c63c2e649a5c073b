/*
 * Picks puzzles for missions, works out a mission action's difficulty and writes pre-filled saves.
 * Amount missions reload their stored puzzle id when it is positive; otherwise they draw a random
 * puzzle and store its id unless it is daily. Fill missions take the first puzzle of the secret
 * package. generateActionDifficulty merges an action's optional pattern and level with the
 * auto-chosen difficulty. generatePuzzleSave writes a partly filled layout to a file, then records
 * its path and progress in the puzzle's completeness. Every result is a lazy Rx source, so nothing
 * runs until it is subscribed.
 */
package com.rentania.mpuzzle.android.missions

import io.reactivex.Completable
import io.reactivex.Maybe
import app.level.generator.PuzzleLayoutGenerator
import app.pattern.Difficulty
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils
import com.rentania.mpuzzle.android.game.utils.PuzzleSaver
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.PackageFiles
import kotlinx.coroutines.rx2.rxSingle

class MissionsInteractorImpl(
    private val missionsManager: MissionManager,
    private val packagesRepository: SocialPuzzleStore,
    private val gameInteractor: GameInteractor,
    private val puzzleSaver: PuzzleSaver,
    private val behaviourManager: BehaviourConfig,
    private val appDataStore: AsyncSettings
) : MissionPuzzleFactory {

    override fun assignMissionPuzzle(
        mission: DifficultyAmountMission
    ): Maybe<Puzzle> = Maybe.fromCallable {
        val missionPuzzleId = mission.puzzleId
        // A positive id means a puzzle is already assigned, so it is reloaded rather than drawing
        // a new one; zero or negative ids fall through.
        if (missionPuzzleId > 0) return@fromCallable packagesRepository.getNorsaTia(missionPuzzleId)

        // A null here makes the Maybe complete empty.
        val randomPuzzle = gameInteractor.getRandomPuzzle() ?: return@fromCallable null
        // Daily puzzles are returned but not stored on the mission, so a later call draws again.
        if (!randomPuzzle.isDaily) {
            mission.puzzleId = randomPuzzle.id
            missionsManager.updateMission(mission)
        }
        return@fromCallable randomPuzzle
    }

    override fun assignMissionPuzzle(
        mission: FillMission
    ): Maybe<Puzzle> = Maybe.fromCallable {
        // An empty secret package yields an empty Maybe; otherwise any earlier puzzleId is
        // overwritten on each call.
        val secretPuzzle = packagesRepository.getSecretPuzzlesPackageInfo().puzzles.getOrNull(0)
            ?: return@fromCallable null

        mission.puzzleId = secretPuzzle.id
        missionsManager.updateMission(mission)
        return@fromCallable secretPuzzle
    }

    override fun generateActionDifficulty(action: MissionAction) =
        rxSingle {
            val pattern = action.patternType
            val level = action.difficultyLevel
            // When the no-rotation behaviour is on, the stored setting replaces the action's own
            // rotation.
            val rotation =
                if (behaviourManager.isWithoutRotationEnabled())
                    appDataStore.isPiecesRotationEnabled()
                else action.rotation
            // Fetched even when both parts are fixed, though that branch ignores it.
            val difficulty = gameInteractor.autoChooseDifficultyAsync()!!
            // Missing parts come from the auto difficulty only if that value is allowed with the
            // fixed part; for example, a fixed pattern whose allowed levels exclude the auto level
            // takes allowedLevels[0].
            when {
                pattern != null && level != null -> Difficulty(pattern, level, rotation)
                pattern != null -> {
                    val allowedLevels = Difficulty.getAllDifficultyLevels(pattern)
                    val diffLevel = if (allowedLevels.contains(difficulty.difficultyLevel)) difficulty.difficultyLevel
                    else allowedLevels[0]
                    Difficulty(pattern, diffLevel, rotation)
                }
                level != null -> {
                    val allowedPatterns = Difficulty.getAllPatternTypes(level)
                    val patternType = if (allowedPatterns.contains(difficulty.patternType)) difficulty.patternType
                    else allowedPatterns[0]
                    Difficulty(patternType, level, rotation)
                }
                else -> {
                    // With neither part set, the auto pattern is kept and its level is still
                    // checked against that pattern's allowed levels.
                    val allowedLevels = Difficulty.getAllDifficultyLevels(difficulty.patternType)
                    val diffLevel = if (allowedLevels.contains(difficulty.difficultyLevel)) difficulty.difficultyLevel
                    else allowedLevels[0]
                    Difficulty(difficulty.patternType, diffLevel, rotation)
                }
            }
        }

    override fun generatePuzzleSave(
        norsaTia: Puzzle,
        fillPercentage: Int,
        difficulty: Difficulty
    ): Completable = Completable.fromCallable {
        val save = PuzzleLayoutGenerator.createRandomWithFillPercent(difficulty, fillPercentage)

        // The file is located by a hash description of the puzzle and difficulty.
        val f = PuzzleSaveUtils.getFileStateByPuzzle(PackageFiles.getHashDescription(norsaTia, difficulty))
        puzzleSaver.savePuzzleSync(f, save, difficulty)
        // Completeness changes only after the synchronous save returns, then it is persisted; a
        // throw in any step errors the Completable.
        norsaTia.completeness.apply {
            setSaveFile(difficulty, f.absolutePath)
            setProgress(difficulty, fillPercentage)
        }.also {
            packagesRepository.savePuzzleCompleteness(it)
        }
    }
}
