/*
 * Reports one finished puzzle to analytics by sending several events in a fixed order. First come
 * the per-game events, which describe the puzzle itself. Then come the aggregate events, whose
 * totals are read from DBPackageInfo at the moment of the call. The entry point is stateless; the
 * two thresholds are taken from DifficultyLevel values once, when the class loads.
 */
package com.rentania.mpuzzle.android.interactor;

import android.content.Context;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.utils.ResUtils;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsGameInteractorImpl implements AnalyticsGameInteractor {

	/**
	 * Piece counts of two reference difficulties, used as lower bounds (inclusive) when deciding
	 * whether the aggregate "large" and "medium or hard" events apply.
	 */
	private static final int LARGE_PUZZLE_PIECES_COUNT = DifficultyLevel.ADVANCED.getPieces();
	private static final int MEDIUM_OR_HARD_PUZZLE_PIECES_COUNT = DifficultyLevel.PROFESSIONAL.getPieces();

	/**
	 * The second argument is passed both as the event's package id and next to the puzzle parent's
	 * own package id, so both values reach the analytics backends. The last three calls depend
	 * only on the context and difficulty, not on the puzzle.
	 */
	public void sendPuzzleCompletedData(NorsaTia puzzle, String packageId, PiecesSectorsScheme.SectorSchemeType schemeType, DifficultyLevel difficultyLevel, boolean forTime) {
		Context context = ResUtils.getInstance().getAppContext();

		sendGameFinishedEvent(puzzle, packageId, schemeType, difficultyLevel, forTime);
		sendPuzzleCompletedEvent(context, puzzle, packageId, schemeType, difficultyLevel, forTime);
		sendPuzzlesAssembledEvent(context);
		sendLargePuzzlesAssembledEvent(context, difficultyLevel);
		sendMediumOrHardPuzzleAssembledEvent(context, difficultyLevel);
	}

	private void sendMediumOrHardPuzzleAssembledEvent(Context context, DifficultyLevel difficultyLevel) {
		// Compares piece counts, not enum identity, so any level with at least as many pieces as
		// PROFESSIONAL qualifies.
		if(difficultyLevel.getPieces() >= MEDIUM_OR_HARD_PUZZLE_PIECES_COUNT)
			BaseAnalyticsManager.sendMediumOrHardPuzzleAssembledEvent(context);
	}

	private void sendLargePuzzlesAssembledEvent(Context context, DifficultyLevel difficultyLevel) {
		// Collects every level whose piece count reaches the ADVANCED threshold and asks the
		// database for the completed total across all of them. For example, if ADVANCED and
		// PROFESSIONAL both qualify, the sum for both levels is reported.
		if(difficultyLevel.getPieces() >= LARGE_PUZZLE_PIECES_COUNT){
			List<DifficultyLevel> levels = new ArrayList<>();
			for(DifficultyLevel level: DifficultyLevel.values()){
				if(level.getPieces() >= LARGE_PUZZLE_PIECES_COUNT)
					levels.add(level);
			}
			BaseAnalyticsManager.sendLargePuzzlesAssembledEvent(context, DBPackageInfo.getInstance().getCompletedPuzzlesCountAtDifficulties(levels));
		}
	}

	private void sendPuzzlesAssembledEvent(Context context) {
		BaseAnalyticsManager.sendPuzzlesAssembledEvent(context, DBPackageInfo.getInstance().getCompletedPuzzlesCountAtAnyDifficulty());
	}

	private void sendGameFinishedEvent(NorsaTia puzzle, String packageId, PiecesSectorsScheme.SectorSchemeType schemeType, DifficultyLevel difficultyLevel, boolean forTime) {
		// The finished flag sent below is the negation of isInProgress for this difficulty and
		// timed mode.
		boolean inProgress = puzzle.getCompleteness().isInProgress(difficultyLevel, forTime);
		EvritoAnalyticsManager.getInstance().sendGameFinishedEvent(packageId, puzzle.getParent().getPackageId(),
				puzzle.getPuzzleId(), difficultyLevel, forTime, !inProgress, schemeType.getDescription());
	}

	private void sendPuzzleCompletedEvent(Context context, NorsaTia puzzle, String packageId, PiecesSectorsScheme.SectorSchemeType schemeType, DifficultyLevel difficultyLevel, boolean forTime) {
        BaseAnalyticsManager.sendPuzzleCompletedEvent(
                context,
                packageId,
                puzzle.getParent().getPackageId(),
                puzzle.getPuzzleId(),
                forTime,
                difficultyLevel.getPieces()
        );
    }
}
