/*
 * Behaves like the version 1 loader except in two ways. Each piece keeps its own stored rotation
 * even inside a group. The zoom is fixed at 1, so group pixel positions become grid cells without
 * scaling.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.PuzzleConstantsState;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IStateLoad;

import java.io.File;
import java.util.List;

public class PuzzleLoaderV2 extends PuzzleLoaderV1 {

	public PuzzleLoaderV2(DifficultyLevel level, File file) {
		super(level, file);
	}

	@NonNull
	@Override
	public SavePiece loadPiece(List<SaveGroup> groups, int index) {
		int group = getPieceCountInGroup(index);
		int number = (int) mController.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesNumber(index), index);
		int z = (int) mController.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesZ(index), 0);
		int tray = (int) mController.getPropertiesFloat(PuzzleConstantsState.genPropertyPieceTray(index), 0);
		// The groups list is not consulted, so a group index out of range does not fail here.
		int rotation = (int) mController.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesRotation(index), 0);
		return new SavePiece(group, number, z, rotation, tray);
	}

	@Override
	protected float getSavedZoom(IStateLoad state, PiecesSectorsScheme scheme) {
		// With zoom 1, the divisions in loadGroup leave x and y unchanged, and the IStateLoad is
		// never asked.
		return 1f;
	}
}
