/*
 * Declares how a puzzle loader is wired to a data controller, builds a PuzzleSave from a state
 * source, and reports piece and group counts.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

import com.rentania.mpuzzle.android.game.data.puzzle.save.IDataController;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IStateLoad;

public interface IPuzzleLoader {
    int getGroupCount();

    void setDateController(IDataController dataController);

    PuzzleSave load(IStateLoad stateLoad);

    int getPieceCount();

    int getPieceCountInGroup(int groupNum);
}
