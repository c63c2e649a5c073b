/*
 * A loader whose groups store grid cells directly as integers, so no pixel-to-cell conversion or
 * zoom applies. Pieces and everything else load as in version 2.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.PuzzleConstantsState;
import com.rentania.mpuzzle.android.game.DifficultyLevel;

import java.io.File;

public class PuzzleLoaderV3 extends PuzzleLoaderV2 {

	public PuzzleLoaderV3(DifficultyLevel level, File file) {
		super(level, file);
	}
	
	@NonNull
	@Override
	public SaveGroup loadGroup(float zoom, int index) {
		// getPropertiesInt rejects decimal text such as "2.0", which falls back to 0. The zoom
		// argument is ignored, and all four cell values default to 0.
		int x = mController.getPropertiesInt(PuzzleConstantsState.genPropertyGroupX(index), 0);
		int y = mController.getPropertiesInt(PuzzleConstantsState.genPropertyGroupY(index), 0);
		int rotation = (int) mController.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupRotation(index), 0);
		String keyRotateX = PuzzleConstantsState.genPropertyGroupCenterRotateX(index);
		String keyRotateY = PuzzleConstantsState.genPropertyGroupCenterRotateY(index);
		int rotateX = mController.getPropertiesInt(keyRotateX, 0);
		int rotateY = mController.getPropertiesInt(keyRotateY, 0);
		return new SaveGroup(x, y, rotateX, rotateY, rotation);
	}
}
