/*
 * Supplies puzzles for missions, works out the difficulty for a puzzle action, and writes
 * generated boards to disk together with their progress. Puzzle lookups wrap blocking repository
 * reads in Maybe callables exposed as Observables, so a missing puzzle completes without emitting.
 * When a mission is given a puzzle here, its puzzleId is set and it is registered with the mission
 * manager. Difficulty is computed in a coroutine bridged to a Single, and saving runs only when
 * the returned Completable is subscribed.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Observable
import dagger.internal.Provider

internal class MissionsInteractorImpl(
    private val missionsManager: MissionManager,
    private val packagesRepository: PuzzleRepository3,
    private val gameInteractor: DailyBonusProgressSource,
    private val puzzleSaver: Provider,
    private val behaviourManager: PlayerController2,
    private val appDataStore: AppDataStore
) : MissionsInteractor {

    override fun loadPuzzleForMission(mission: AmountMission): Observable<NorsaTia> {
        // Maybe.fromCallable completes empty when the callable returns null, so the Observable
        // then ends with no items.
        return Maybe.fromCallable { findPuzzleForMission(mission) }.toObservable()
    }

    private fun findPuzzleForMission(mission: AmountMission): NorsaTia? {
        val existingId = mission.puzzleId
        // A positive puzzleId means the mission already has a puzzle; zero or negative falls back
        // to the game interactor's current value.
        return if (existingId > 0L) {
            packagesRepository.loadNorsaTia(existingId)
        } else {
            val fallback = gameInteractor.currentValue
            if (fallback == null) {
                null
            } else {
                // The mission is bound and registered only when the fallback reports isAssigned
                // false; either way the fallback itself is returned.
                if (!fallback.isAssigned) {
                    mission.puzzleId = fallback.id
                    missionsManager.addMission(mission)
                }
                fallback
            }
        }
    }

    override fun generateActionDifficulty(action: PuzzleSpec): Single<Difficulty2> {
        return rxSingle {
            val actionPattern = action.patternType
            val actionLevel = action.difficultyLevel
            // Rotation comes from the action while behaviourManager.isClosed is false, otherwise
            // from the stored app setting.
            val rotation = if (!behaviourManager.isClosed) action.isRotation else appDataStore.getRotation()
            val currentDifficulty = gameInteractor.getCurrentDifficulty()

            // Whatever the action leaves open is taken from the current difficulty, falling back to the first allowed value.
            val result = if (actionPattern == null || actionLevel == null) {
                when {
                    // Pattern given, level missing: keep the current level if levelsFor(pattern)
                    // contains it, otherwise take that list's first entry.
                    actionPattern != null -> {
                        val level = currentDifficulty.difficultyLevel
                        val allowed = Difficulty2.levelsFor(actionPattern)
                        val safeLevel = if (allowed.contains(level)) level else allowed[0]
                        Difficulty2(actionPattern, safeLevel, rotation)
                    }
                    // Level given, pattern missing: the mirror case, checking the current pattern
                    // against patternsFor(level).
                    actionLevel != null -> {
                        val pattern = currentDifficulty.patternType
                        val allowed = Difficulty2.patternsFor(actionLevel)
                        val safePattern = if (allowed.contains(pattern)) pattern else allowed[0]
                        Difficulty2(safePattern, actionLevel, rotation)
                    }
                    else -> {
                        val pattern = currentDifficulty.patternType
                        val level = currentDifficulty.difficultyLevel
                        val allowed = Difficulty2.levelsFor(pattern)
                        val safeLevel = if (allowed.contains(level)) level else allowed[0]
                        Difficulty2(pattern, safeLevel, rotation)
                    }
                }
            } else {
                // Both given: used as they are, with no check against the allowed lists.
                Difficulty2(actionPattern, actionLevel, rotation)
            }
            result
        }
    }

    override fun saveGeneratedPuzzle(norsaTia: NorsaTia, fillPercentage: Int, difficulty: Difficulty2): Completable {
        return Completable.fromCallable { writePuzzleFile(difficulty, fillPercentage, norsaTia) }
    }

    /**
     * Order matters here: the board is written to its file first, then the file path and fill
     * percentage are recorded for this difficulty, and only then is the progress store persisted.
     */
    private fun writePuzzleFile(difficulty: Difficulty2, fillPercentage: Int, norsaTia: NorsaTia) {
        val snapshot = PuzzleGridGenerator.createBoardByPercent(difficulty, fillPercentage)
        // The file name is built from both the puzzle and the difficulty.
        val file = SaveFileUtils.saveFileFor(CacheFiles.buildFileName(norsaTia, difficulty))
        puzzleSaver.saveFile(file, snapshot, difficulty)
        val progressStore = norsaTia.progressStore
        progressStore.setSave(difficulty, file.absolutePath)
        progressStore.setProgress(difficulty, fillPercentage)
        packagesRepository.saveCompletenessRecord(progressStore)
    }

    override fun loadPuzzleForPuzzleMission(mission: FillPercentageMission): Observable<NorsaTia> {
        return Maybe.fromCallable { findFirstPuzzle(mission) }.toObservable()
    }

    /**
     * Always takes the first puzzle of the repository's next package, replacing any puzzleId the
     * mission already had; an empty package yields null and leaves the mission untouched.
     */
    private fun findFirstPuzzle(mission: FillPercentageMission): NorsaTia? {
        val firstPackage = packagesRepository.nextPackage
        val firstPuzzle = firstPackage.puzzles.getOrNull(0)
        if (firstPuzzle != null) {
            mission.puzzleId = firstPuzzle.id
            missionsManager.addMission(mission)
        }
        return firstPuzzle
    }
}
