/*
 * Loads a puzzle save into a PuzzleSave and writes one back.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save;

import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.PuzzleSave;

public interface IDataController {

	PuzzleSave load(IStateLoad stateLoad);

	void save(PuzzleSave saveInfo);
}
