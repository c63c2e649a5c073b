/*
 * Declares the single call for reporting one finished puzzle to analytics, taking the puzzle, a
 * source identifier, the sector scheme type, the difficulty and the timed-mode flag.
 */
package com.rentania.mpuzzle.android.interactor;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;

public interface AnalyticsGameInteractor {
    void sendPuzzleCompletedData(
            NorsaTia puzzle,
            String source,
            PiecesSectorsScheme.SectorSchemeType schemeType,
            DifficultyLevel difficultyLevel,
            boolean forTime);
}
