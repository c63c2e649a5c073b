/*
 * Rebuilds each puzzle's completeness record from its piece progress and hands all records to the
 * database in one batch. importAll walks every puzzle of every package, fills its record in place
 * through setCompletenessPercent, then collects the records.
 */
package com.rentania.mpuzzle.android.game.utils;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Imports old progress for all packages
 */
public class DBPackagesCompletenessProgressImporter {
	
	public static void importAll() {
		DBPackageInfo db = DBPackageInfo.getInstance();
		List<PackageInfo> packages = db.getPackageInfos(null);
		List<PuzzleCompleteness> completenessList = new ArrayList<>();
		
		for (PackageInfo packageInfo : packages) {
			for (NorsaTia norsaTia : packageInfo.getPuzzles()) {
				setCompletenessPercent(norsaTia);
				completenessList.add(norsaTia.getCompleteness());
			}
		}
		
		// One save after both loops; with no packages an empty list is passed.
		db.savePuzzleCompleteness(completenessList);
	}
	
	private static void setCompletenessPercent(NorsaTia norsaTia) {
		PuzzleCompleteness completeness = norsaTia.getCompleteness();
		
		for (DifficultyLevel difficultyLevel : DifficultyLevel.values()) {
			for (int i = 0; i < 2; ++i) {
				// i of 0 means rotation on and 1 means off, so both modes get filled for each
				// difficulty level.
				boolean rotation = (i == 0);
				int progress = PuzzlePiecesUtils.getCompletenessPercent(norsaTia, difficultyLevel, rotation);
				// A zero percent is stored as NOT_STARTED instead of 0; any other value passes
				// through unchanged.
				if (progress == 0) {
					progress = PuzzleCompleteness.NOT_STARTED;
				}
				completeness.setProgress(difficultyLevel, rotation, progress);
			}
		}
	}
}
