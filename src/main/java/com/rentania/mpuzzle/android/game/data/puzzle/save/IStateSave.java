/*
 * Exposes a whole puzzle state for saving: piece and group counts with indexed access, whether
 * sectors are used and the current sector, a version number, and the Puzzle.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save;

import com.rentania.mpuzzle.android.game.data.puzzle.Puzzle;

public interface IStateSave extends IStateLoad {
	public int getCountPieces();
	public int getCountGroup();
	public IPieceSave getPiecesInfo(int pIndex);
	public IGroupSave getPuzzlePiecesGroup(int pIndex);

	public boolean useSectors();
	public int getCurrentSectorIdentifier();
	
	public int getVersion();
	
	public Puzzle getPuzzle();
}
