/*
 * Sends puzzle start and finish events to two analytics singletons and to an injected
 * BaseAnalyticsManager. sendPuzzleStarted works out a progress flag, stores it in a field and
 * sends it with the start events; sendPuzzleCompletedData later reads that same field when it
 * builds the finish events. The finish work is wrapped in a Completable: on subscription it sends
 * the finish events, a completed event, an assembled count read from SocialPuzzleStore and, on
 * restart, a possible first-puzzle event, then completes.
 */
package com.rentania.mpuzzle.android.interactor;

import app.game.board.GridType;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.PromoType;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.AppContext;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.FirebaseAnalyticsHelper;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import app.pattern.GroupingConfig;

import app.puzzle.mode.GameMode;

import app.analytics.EventAnalyticsData;

import app.pattern.Difficulty;

import com.rentania.mpuzzle.android.puzzle.Puzzle;

import app.pattern.DifficultyLevel;

/**
 * One instance holds the progress flag of the latest started session, so it should not serve two
 * overlapping sessions.
 */
public class PuzzleEventSenderImpl implements PuzzleEventSender {
    /**
     * Written by sendPuzzleStarted and read by trackGameFinished; it keeps its initial true until
     * the first start call.
     */
    private boolean wasInProgress = true;
    private com.rentania.mpuzzle.database.SocialPuzzleStore progressRepository;
    private GameSettings gameSettings;
    private BaseAnalyticsManager analytics;

    /**
     * All three dependencies are stored as given and dereferenced later, without null checks.
     */
    public PuzzleEventSenderImpl(com.rentania.mpuzzle.database.SocialPuzzleStore progressRepository,
                                 GameSettings gameSettings,
                                 BaseAnalyticsManager analytics) {
        this.progressRepository = progressRepository;
        this.gameSettings = gameSettings;
        this.analytics = analytics;
    }

    @Override
    public void sendPuzzleStarted(Puzzle puzzle,
                                  GameMode gameMode,
                                  GridType gameGrid,
                                  Difficulty difficulty,
                                  boolean restart,
                                  @Nullable EventAnalyticsData experimentData,
                                  int emptyHints,
                                  GroupingConfig pieceGroupingType,
                                  PromoType promoType,
                                  @Nullable Boolean rotationActive) {
        // Read on each call, so the event carries the background that is set when the puzzle
        // starts.
        String bgName = gameSettings.getGameBackground();
        // Reset on every call so the result of an earlier session cannot carry over.
        wasInProgress = true;
        // In Tutorial mode only the progress number decides: for example, a progress of 95 gives
        // false and a progress of 91 gives true, because the test is strictly greater than 91.
        if (gameMode == GameMode.Tutorial) {
            wasInProgress = !(puzzle.getCompleteness().getProgress(difficulty) > 91);
        } else if (puzzle.getCompleteness().isInProgress(difficulty)) {
            wasInProgress = false;
        }

        // The same flag value goes to both analytics targets, so their start events agree.
        EvritoAnalyticsManager.getInstance().sendGameStartedEvent(gameMode,
                puzzle.getParent().getPackageId(),
                puzzle.getPuzzleId(),
                bgName,
                difficulty,
                wasInProgress,
                gameGrid.getDescription(),
                restart,
                experimentData,
                emptyHints,
                pieceGroupingType,
                promoType,
                rotationActive);

        // This event gets a smaller subset of the fields: no experiment, hint, grouping, promo or
        // rotation data.
        FirebaseAnalyticsHelper.INSTANCE.sendGameStarted(
                puzzle.getParent().getPackageId(), puzzle.getPuzzleId(),
                gameMode, bgName,
                difficulty, wasInProgress,
                gameGrid.getDescription(), restart);

    }

    /**
     * Nothing is sent when this method is called; each subscription to the returned Completable
     * runs the whole sequence again and sends every event again.
     */
    @Override
    public io.reactivex.Completable sendPuzzleCompletedData(Puzzle puzzle,
                                          GameMode gameMode,
                                          GridType gameGrid,
                                          GridType scoreGrid,
                                          Difficulty difficulty,
                                          long time,
                                          boolean restart,
                                          @Nullable EventAnalyticsData experimentData,
                                          int starsHint,
                                          int magnetsHint,
                                          int starsEmpty,
                                          GroupingConfig pieceGroupingType,
                                          @Nullable PromoType promoType,
                                          @Nullable Boolean rotationActive) {
        // An exception thrown inside this lambda reaches the subscriber through onError, and any
        // steps after the failing one are skipped.
        return io.reactivex.Completable.create(emitter -> {
            // The application Context is fetched when the Completable runs, not when it is
            // created.
            Context context = AppContext.getInstance().getAppContext();
            // Runs first and uses the wasInProgress value stored by the latest sendPuzzleStarted
            // call.
            trackGameFinished(puzzle, gameMode, gameGrid, scoreGrid, difficulty, time, experimentData, starsHint, magnetsHint, starsEmpty, pieceGroupingType, promoType, rotationActive);
            // Only the difficulty level and the rotation flag are passed here, not the whole
            // Difficulty.
            trackPuzzleCompleted(context, puzzle, gameMode, scoreGrid, difficulty.getDifficultyLevel(), difficulty.getRotation());
            // Reads the stored completed count when it runs, so the count reflects whatever the
            // store holds at that moment.
            trackPuzzlesAssembled(context);
            // The first-puzzle check runs only when restart is true.
            if (restart) {
                trackFirstPuzzleCompleted(context);
            }
            // Signals completion only after every step above has returned normally.
            emitter.onComplete();
        });
    }

    /**
     * Sends the first-puzzle event only when exactly one non-tutorial puzzle is recorded as
     * completed; a count of 0 or 2 sends nothing.
     */
    private void trackFirstPuzzleCompleted(Context context) {
        int completedCount = progressRepository.getCompletedPuzzlesCountExcludeTutorial();
        if (completedCount == 1) {
            analytics.sendFirstPuzzleCompleted(context);
        }
    }

    /**
     * Gets the used magnets and edges from the puzzle's completeness for this difficulty, while
     * the hint counts come from the caller.
     */
    private void trackGameFinished(Puzzle puzzle,
                                   GameMode gameMode,
                                   GridType gameGrid,
                                   GridType scoreGrid,
                                   Difficulty difficulty,
                                   long time,
                                   @Nullable EventAnalyticsData experimentData,
                                   int starsHint,
                                   int magnetsHint,
                                   int starsEmpty,
                                   GroupingConfig pieceGroupingType,
                                   @Nullable PromoType promoType,
                                   @Nullable Boolean rotationActive) {
        // The fifth argument is true only when gameGrid and scoreGrid are the same object, which
        // for enum constants means the same constant.
        EvritoAnalyticsManager.getInstance().sendGameFinishedEvent(gameMode,
                puzzle.getParent().getPackageId(),
                puzzle.getPuzzleId(), difficulty,
                time, wasInProgress,
                gameGrid == scoreGrid,
                scoreGrid.getDescription(),
                experimentData,
                starsHint,
                puzzle.getCompleteness().getUsedMagnets(difficulty),
                puzzle.getCompleteness().getUsedEdges(difficulty),
                magnetsHint,
                starsEmpty,
                pieceGroupingType,
                promoType,
                rotationActive);

        // Uses the score grid's description, whereas the start event used the game grid's
        // description.
        FirebaseAnalyticsHelper.INSTANCE.sendGameFinished(
                puzzle.getParent().getPackageId(), puzzle.getPuzzleId(),
                gameMode, difficulty,
                wasInProgress,
                scoreGrid.getDescription());
    }

    /**
     * The mode is sent as its toString() text, and the piece count comes from the difficulty
     * level.
     */
    private void trackPuzzleCompleted(Context context, Puzzle puzzle, GameMode gameMode, GridType scoreGrid, DifficultyLevel difficulty, boolean rotate) {
        analytics.sendPuzzleCompletedEvent(context, gameMode.toString(), puzzle.getParent().getPackageId(),
                puzzle.getPuzzleId(), rotate, difficulty.getPieces());
    }

    /**
     * Sends the total number of non-tutorial completed puzzles as it stands in the store when this
     * runs.
     */
    private void trackPuzzlesAssembled(Context context) {
        int completedCount = progressRepository.getCompletedPuzzlesCountExcludeTutorial();
        analytics.sendPuzzlesAssembledEvent(context, completedCount);
    }
}
