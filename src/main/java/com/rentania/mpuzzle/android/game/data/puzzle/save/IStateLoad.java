/*
 * Supplies a saved zoom factor for a given pieces sector scheme.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save;

import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;

public interface IStateLoad {
	float getSavedZoom(PiecesSectorsScheme scheme);
}
