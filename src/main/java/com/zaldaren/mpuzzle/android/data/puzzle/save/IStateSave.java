/*
 * Adds what saving needs: the group count, groups by number, a version, and pieces typed as
 * IPieceSave.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save;

import com.zaldaren.mpuzzle.android.data.puzzle.Puzzle;

public interface IStateSave extends IStateLoad{
	
	public int getCountGroup();
	
	public int getCountPieces();
	
	public IPieceSave getPiecesInfo(int index);
	
	public Puzzle getPuzzle();
	
	public IGroupSave getPuzzlePiecesGroup(int groupNumber);
	
	public int getVersion();
	
}
