/*
 * Declares the analytics contract for a puzzle session: one call reports that a puzzle started and
 * another reports that it finished. Both take the puzzle, the game mode, the grid, the difficulty
 * and optional experiment, promo and rotation data, so that the start and finish events describe
 * the same session.
 */
package com.rentania.mpuzzle.android.interactor;

import app.game.board.GridType;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.PromoType;
import com.rentania.mpuzzle.android.puzzle.Puzzle;

import app.pattern.GroupingConfig;

import app.puzzle.mode.GameMode;

import app.analytics.EventAnalyticsData;

import app.pattern.Difficulty;

/**
 * Implementations may keep state from the start call and reuse it in the finish call, so callers
 * should send the start event for a session before its completion event.
 */
public interface PuzzleEventSender {

    /**
     * Reports the start of a session at once, on the calling thread; promoType, experimentData and
     * rotationActive may be null.
     */
    void sendPuzzleStarted(Puzzle puzzle,
                           GameMode gameMode,
                           GridType gameGrid,
                           Difficulty difficulty,
                           boolean restart,
                           @Nullable EventAnalyticsData experimentData,
                           int emptyHints,
                           GroupingConfig pieceGroupingType,
                           @Nullable PromoType promoType,
                           @Nullable Boolean rotationActive);

    /**
     * Returns a Completable instead of sending right away, so the caller decides when and on which
     * scheduler the finish events go out; scoreGrid may differ from gameGrid.
     */
    io.reactivex.Completable sendPuzzleCompletedData(Puzzle puzzle,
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
                                   @Nullable Boolean rotationActive);
}
